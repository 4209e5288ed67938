// Stand-in for the AppLovin MAX SDK's internal full-screen and native ad loaders
// (com.applovin.impl.mediation.ads, not served): a served ad unit loads a placeholder ad, shown in
// AppLovinFullscreenActivity or bound into a native view; any other unit gets no fill. R8 names:
// a_2 (a_3 native ad listener), b_2 (native view tracker).
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.mediation.MaxAdImpl
import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.impl.sdk.k
import com.applovin.impl.u2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import placeholder.PlaceholderAdActivity

/**
 * Only ad units listed in AppLovinSdk.units get fill, with no network request. Extra parameters
 * are stored but never sent, unlike in MAX.
 */
open class MaxFullscreenAdImpl(
    val adUnitId: String, val adFormat: MaxAdFormat, private val activityProvider: a_2, val tag: String,
    val sdk: k, private val context: Context
) {
    /** Gives the activity to show in. */
    interface a_2 {
        fun getActivity(): Activity?
    }

    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private val extras = HashMap<String, String>()
    private var ad: MaxAd? = null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun setExtraParameter(key: String, value: String) {
        extras[key] = value
    }

    fun loadAd() {
        AppLovinSdk.post {
            if (adUnitId in AppLovinSdk.units) {
                val loaded = MaxAdImpl(adUnitId, adFormat)
                ad = loaded
                listener?.onAdLoaded(loaded)
            } else listener?.onAdLoadFailed(adUnitId, MaxError(204, "MAX: No Fill"))
        }
    }

    fun showAd(placement: String?, customData: String?, activity: Activity?) {
        val shown = ad ?: run {
            listener?.onAdDisplayFailed(MaxAdImpl(adUnitId, adFormat), MaxError(-24, "Ad not ready"))
            return
        }
        ad = null
        AppLovinFullscreenActivity.present(activity ?: activityProvider.getActivity() ?: context,
            object : PlaceholderAdActivity.Presentation {
                override fun shown() {
                    listener?.onAdDisplayed(shown)
                    revenueListener?.onAdRevenuePaid(shown)
                }

                override fun closed() {
                    // The reward always has an empty label and amount 0, where MAX passes the
                    // reward configured for the ad unit.
                    if (adFormat == MaxAdFormat.REWARDED) {
                        (listener as? MaxRewardedAdListener)?.onUserRewarded(shown, MaxRewardImpl.createDefault())
                    }
                    listener?.onAdHidden(shown)
                }
            })
    }

    fun destroy() {
        ad = null
        listener = null
        revenueListener = null
    }
}

class MaxRewardedAdImpl(adUnitId: String, adFormat: MaxAdFormat, activityProvider: a_2, tag: String, sdk: k, context: Context) :
    MaxFullscreenAdImpl(adUnitId, adFormat, activityProvider, tag, sdk, context)

class MaxNativeAdLoaderImpl(val adUnitId: String, val sdk: k) {
    private var listener: MaxNativeAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private val extras = HashMap<String, Any?>()

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun setExtraParameter(key: String, value: String) {
        extras[key] = value
    }

    fun setLocalExtraParameter(key: String, value: Any?) {
        extras[key] = value
    }

    /** The answer comes after a network's round trip of 50 ms. */
    fun loadAd(view: MaxNativeAdView?) {
        // The view argument is ignored and onNativeAdLoaded gets null, where MAX renders into the
        // given view and passes it back.
        Handler(Looper.getMainLooper()).postDelayed({
            if (adUnitId !in AppLovinSdk.units) {
                listener?.onNativeAdLoadFailed(adUnitId, MaxError(204, "MAX: No Fill"))
                return@postDelayed
            }
            val native = MaxNativeAd(MaxNativeAd.Builder().setAdFormat(MaxAdFormat.NATIVE)
                .setTitle("Placeholder ad").setBody("An ad of the placeholder network").setCallToAction("Open")
                .setIcon(MaxNativeAd.MaxNativeAdImage(ColorDrawable(Color.GRAY), null)).setMediaView(View(sdk.sdk.context)))
            listener?.onNativeAdLoaded(null, MaxAdImpl(adUnitId, MaxAdFormat.NATIVE, null, native))
        }, 50)
    }

    /** Fills the view's asset views with the ad's texts, makes them open the ad and counts the impression. */
    fun render(view: MaxNativeAdView, ad: MaxAd): Boolean {
        val native = ad.nativeAd ?: return false
        view.titleTextView?.text = native.title
        view.bodyTextView?.text = native.body
        view.callToActionButton?.text = native.callToAction
        for (asset in view.assetViews) asset.setOnClickListener { listener?.onNativeAdClicked(ad) }
        view.render(u2_2(), object : a_2.a_3 {}, sdk)
        revenueListener?.onAdRevenuePaid(ad)
        return true
    }

    fun destroy(ad: MaxAd) {}
}

class a_2 {
    /** Listener of a native ad view's tracker. */
    interface a_3
}

/** Tracks the impression of a native ad in its view; [a] stops tracking. */
class b_2(val ad: u2_2, val view: MaxNativeAdView, val listener: a_2.a_3, val sdk: k) {
    init {
        ad.p0().set(true)
    }

    fun a() {
        ad.n0().set(true)
    }
}
