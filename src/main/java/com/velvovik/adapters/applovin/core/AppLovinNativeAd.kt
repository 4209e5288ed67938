/*
 * Adapts a MAX native ad to the mediation BaseNativeAd. The constructor copies assets from
 * MaxNativeAd, and a CasNativeAd wrapper overrides media and labeling values. m moves the caller's
 * content view into an AppLovinNativeAdView bound by view ids and has the loader render it, while
 * k reverses that move. Expiry and destroy both go through adInfo, which destroy clears once.
 */
package com.velvovik.adapters.applovin.core

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.velvovik.adapters.applovin.wrapper.CasNativeAd
import com.velvovik.adapters.applovin.wrapper.NativeAdBridge
import com.velvovik.internal.services.Services
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.sdk.nativead.CASNativeView
import p.b_2 as AdError
import com.velvovik.adapters.applovin.AppLovinInternals as AdUtilities
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

internal class AppLovinNativeAd(
    alNative: MaxNativeAd,
    info: MaxAd,
    val loader: NativeAdLoader2
) : BaseNativeAd(5, "") {

    /**
     * destroy sets this to null; i, j, m and isExpired then treat the ad as gone.
     */
    var adInfo: MaxAd? = info

    /**
     * The MAX assets are copied onto inherited fields. mediaType starts at 0, and hasMediaView
     * follows MAX's media view until a CasNativeAd replaces both with the wrapped ad's values.
     */
    init {
        j = alNative.title
        k = alNative.body
        r = alNative.advertiser
        l_3 = alNative.callToAction
        q_3 = alNative.starRating
        adLabel = "Ad"

        x = alNative.mediaContentAspectRatio
        mediaType = 0
        hasMediaView = alNative.mediaView != null

        val icon = alNative.icon
        if (icon != null) {
            iconDrawable = icon.drawable
            n = icon.uri
        }
        val image = alNative.mainImage
        if (image != null) {
            mainImageDrawable = image.drawable
            p_3 = image.uri
        }
        if (alNative is CasNativeAd) {
            val casAd = alNative.casNative
            hasMediaView = casAd.hasMediaView
            mediaType = casAd.mediaType
            privacyLink = casAd.privacyLink
            adLabel = casAd.adLabel
            privacyText = casAd.privacyText
            sponsoredLabel = casAd.sponsoredLabel
        }
    }

    override fun destroy() {
        super.destroy()
        // adInfo is nulled before the loader destroys it, so a second destroy call does nothing.
        val ad = adInfo
        if (ad != null) {
            adInfo = null
            loader.loader.destroy(ad)
        }
    }

    /**
     * Returns the MAX options view inside a new square container 15 dp wide. For example, density
     * 2.625 gives 39.375, rounded to 39 px. The view is detached from any previous parent first,
     * since addView needs it parentless.
     */
    override fun i(context: Context): View? {
        val ad = adInfo?.nativeAd ?: return null
        val view = ad.optionsView ?: return null
        try {
            (view.parent as? ViewGroup)?.removeView(view)
        } catch (ignore: Throwable) {
        }
        val adChoiceContainer = FrameLayout(context)
        adChoiceContainer.addView(view)

        val sized = (context.resources.displayMetrics.density * 15f).roundToInt()
        adChoiceContainer.layoutParams = FrameLayout.LayoutParams(sized, sized)

        return adChoiceContainer
    }

    override val isExpired: Boolean get() {
        // While h is set the ad counts as expired, whatever the MAX ad reports.
        if (h) return true

        val wrapper = adInfo?.nativeAd
        // A destroyed or incomplete ad counts as expired, and the log says which part was missing.
        if (wrapper == null) {
            logDebug(if (adInfo == null) "AL Ad Info not found" else "AL Native Ad not found")
            return true
        }
        if (wrapper.isExpired) return true

        if (wrapper is CasNativeAd && wrapper.casNative.isExpired) {
            logDebug("Content in Wrapper is Expired")
            return true
        }
        return false
    }

    private fun logDebug(message: String) {
        // Logs only when a listener is attached and debug mode is on.
        val listener = listener ?: return
        if (Services.debugMode) {
            val network = if (adType == 32) adSourceName else AdUtilities.getNetworkName(adType)
            Log.println(Log.DEBUG, "CAS.AI", listener.logTag + " > " + network + ": " + message)
        }
    }

    override fun j(context: Context): View? {
        // MAX's media view is preferred; the base implementation is used only when there is none.
        return adInfo?.nativeAd?.mediaView ?: super.j(context)
    }

    override fun k(rootView: FrameLayout, contentView: FrameLayout, assets: CASNativeView) {
        // Undoes m. It finds the AppLovinNativeAdView at index 0 of rootView, lets a wrapped ad
        // clean up on it, then puts contentView back directly under rootView. If child 0 is not
        // that view, nothing changes.
        val alView = rootView.getChildAt(0) as? AppLovinNativeAdView ?: return
        val alNative = adInfo?.nativeAd
        if (alNative is CasNativeAd) {
            try {
                alNative.casNative.k(alView, contentView, assets)
            } catch (ignored: Throwable) {
            }
        }
        rootView.removeView(alView)
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        rootView.addView(contentView)
    }

    override fun m(
        rootView: FrameLayout,
        contentView: FrameLayout,
        assets: CASNativeView,
        listener: AdEventListener
    ) {
        // contentView is taken out of rootView and bound through the binder by its asset views'
        // ids. The new AppLovinNativeAdView then takes its place in rootView.
        val ad = adInfo
        val alNative = ad?.nativeAd
        if (alNative == null) {
            listener.onAdShowError(this, AdError.NOT_READY)
            return
        }
        rootView.removeView(contentView)

        val alViews = MaxNativeAdViewBinder.Builder(contentView)
            .setTitleTextViewId(ensureViewId(assets.headlineView))
            .setBodyTextViewId(ensureViewId(assets.bodyView))
            .setCallToActionButtonId(ensureViewId(assets.callToActionView))
            .setAdvertiserTextViewId(ensureViewId(assets.advertiserView))
            .setIconImageViewId(ensureViewId(assets.iconView))
            .setMediaContentViewGroupId(ensureViewId(assets.mediaView))
            .setOptionsContentViewGroupId(ensureViewId((assets.adChoicesView as? ViewGroup)?.getChildAt(0)))
            .build()

        val alView = AppLovinNativeAdView(alViews, rootView.context)
        rootView.addView(alView)
        // A wrapped ad gets the event listener through a weak reference on its bridge and runs its
        // own m on the same views before MAX renders.
        if (alNative is CasNativeAd) {
            val casAd = alNative.casNative
            (casAd.listener as? NativeAdBridge)?.apply {
                wrappedBridge = WeakReference(listener)
            }
            casAd.m(alView, contentView, assets, listener)
        }
        // A failed render is thrown rather than reported to the listener.
        val isSuccess = loader.loader.render(alView, ad)
        if (!isSuccess) {
            throw Exception("Internal AppLovinSdk native ad render exception")
        }
    }

    companion object {
        @JvmStatic
        fun ensureViewId(view: View?): Int {
            if (view == null) return -1
            return view.id.takeIf { it != View.NO_ID } ?: run {
                view.setId(View.generateViewId())
                view.id
            }
        }
    }
}
