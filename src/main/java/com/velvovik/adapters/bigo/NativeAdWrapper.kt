/*
 * Holds a loaded BIGO native ad on top of the shared native-ad base and binds it to the host's
 * native layout. It supplies the SDK's own AdOptionsView and MediaView for the template, tags the
 * text asset views and hands the view hierarchy to the SDK for interaction tracking. The loader
 * attaches the SDK ad after construction, and destroy clears it. SDK interaction callbacks are
 * forwarded to the mediation listener.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.sdk.nativead.CASNativeView
import math.MathUtils
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd

internal class NativeAdWrapper(type: Int, placementId: String) :
    BaseNativeAd(type, placementId), AdInteractionListener {

    /**
     * nativeAd?.isExpired != false is true when nativeAd is null (null != false) or when the SDK
     * reports expiry, so a missing or destroyed ad counts as expired.
     */
    override val isExpired: Boolean
        get() = destroyed || nativeAd?.isExpired != false

    var nativeAd: NativeAd? = null

    override fun destroy() {
        super.destroy()

        // Clearing the reference makes isExpired report true and makes any later registerView
        // throw.
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun createAdOptionsView(context: Context): View {
        val adsView = AdOptionsView(context)
        // A 20 dp square, converted to pixels for the layout params.
        val sizePx = MathUtils.dpToPx(20f)
        adsView.layoutParams = FrameLayout.LayoutParams(sizePx, sizePx)
        return adsView
    }

    override fun createMediaView(context: Context): View {
        return MediaView(context)
    }

    override fun registerView(
        enclosing: FrameLayout,
        mainView: FrameLayout,
        settings: CASNativeView,
        listener: AdEventListener
    ) {
        // Registering without an attached SDK ad, for example after destroy, throws
        // UnsupportedOperationException.
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        if (nativeAd.isExpired) {
            listener.onAdExpired(this)
            return
        }
        // Bigo identifies the native asset views by their tags
        settings.headlineView?.tag = 2
        settings.bodyView?.tag = 6
        settings.callToActionView?.tag = 7
        // The advertiser view gets tag 8 when the ad carries a non-empty warning and 10 otherwise,
        // which matches how the loader fills the warning text from either the warning or the
        // advertiser.
        settings.advertiserView?.tag =
            if (!nativeAd.warning.isNullOrEmpty()) 8 else 10

        nativeAd.registerViewForInteraction(
            enclosing,
            settings.mediaView?.getChildAt(0) as? MediaView,
            settings.iconView,
            settings.adChoicesView?.getChildAt(0) as? AdOptionsView,
            settings.clickableViews
        )
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdOpened() {
        // Not used
    }

    override fun onAdClosed() {
        // Not used
    }

    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, AdFormatHelper.toAdError(error))
    }
}
