/*
 * Wraps one IntrstWrapper built at construction, marks its requests as non-local with the given ad
 * type, and forwards loading, showing, state queries and listener registration to it. After
 * destroy() the wrapper is released and set to null, so every later call does nothing and both
 * queries return false. loadAd() and show() are synchronized on the manager, so the two cannot
 * interleave on one instance.
 */
package com.cymevia.sdk.ads.fullscreen

import android.app.Activity

import com.cymevia.sdk.KPError
import com.cymevia.sdk.ads.AdType
import com.cymevia.sdk.ads.fullscreen.internal.IntrstWrapper
import com.cymevia.sdk.omid.OMService
import com.cymevia.sdk.server.APIManager

@Suppress("unused")
class FullScreenAdManager(
    activity: Activity,
    instanceId: String,
    apiManager: APIManager,
    omidService: OMService,
    adType: AdType,
) {
    private var mInterstitialView: IntrstWrapper? =
        IntrstWrapper(activity, instanceId, apiManager, omidService)

    companion object {
        @JvmField
        var TAG = "FullScreenAdManager"
    }

    init {
        mInterstitialView?.adType = adType
        mInterstitialView?.isLocalRequest = false
    }

    fun destroy() {
        mInterstitialView?.destroy()
        mInterstitialView = null
    }

    /**
     * Returns false once destroyed, so a destroyed manager never reports itself closed.
     */
    fun isClosed() = mInterstitialView?.isInterstitialClosed() ?: false

    fun isLoaded() = mInterstitialView?.isInterstitialLoaded() ?: false

    @Synchronized
    fun loadAd() {
        // Each load sets the request back to non-local, then loads with the wrapper's own adType.
        mInterstitialView?.isLocalRequest = false
        mInterstitialView?.let {
            val type = it.adType
            it.load(type)
        }
    }

    fun setOnInterstitialEventListener(listener: IOnInterstitialEventListener?) {
        // Listeners live on the wrapper's placementHelper; null is passed on, and nothing is
        // stored if the wrapper or helper is null.
        mInterstitialView?.placementHelper?.setExternalInterstitialListener(listener)
    }

    fun setOnInterstitialRewardedEventListener(listener: IOnInterstitialRewardedEventListener?) {
        mInterstitialView?.placementHelper?.setExternalRewardedListener(listener)
    }

    @Synchronized
    fun show() {
        mInterstitialView?.show()
    }

    interface IOnInterstitialEventListener {
        fun onAdFailedToShow(error: KPError)
        fun onAdImpression()
        fun onAdLoaded()
        fun onAdShown()
        fun onClosed()
        fun onErrorReceived(error: KPError)
        fun onFailedToLoad(error: KPError)
    }

    interface IOnInterstitialRewardedEventListener {
        fun onRewardReceived()
    }

}
