/*
 * Public handle for one full-screen ad. It owns a FullScreenAdManager and also carries the
 * creating Activity's hash and the instance id, which the loader uses to find and drop instances.
 * destroy() nulls the manager, and every later call falls back to a default.
 */
package com.cymevia.sdk.ads.fullscreen

import android.app.Activity

import com.cymevia.general.utils.KPLogger
import com.cymevia.sdk.ads.AdType
import com.cymevia.sdk.omid.OMService
import com.cymevia.sdk.server.APIManager

@Suppress("unused", "MemberVisibilityCanBePrivate")
open class KPFullScreenAd internal constructor(
    activity: Activity,
    instanceId: String,
    apiManager: APIManager,
    omidService: OMService,
    private val adType: AdType,
) {
    private var fullScreenAdManager: FullScreenAdManager? =
        FullScreenAdManager(activity,
            instanceId,
            apiManager,
            omidService,
            adType)

    /**
     * Compared against the value passed to clearActivitySession to find ads created from that
     * Activity.
     */
    val contextId = activity.hashCode()

    val instanceId = instanceId

    fun destroy() {
        fullScreenAdManager?.destroy()
        fullScreenAdManager = null
    }

    /**
     * Unlike the manager, a destroyed ad reports true, so loadFullScreenAd treats it as
     * replaceable.
     */
    internal fun isClosed() = fullScreenAdManager?.isClosed() ?: true

    fun isLoaded() = fullScreenAdManager?.isLoaded() ?: false

    fun isRewarded() = AdType.Rewarded == adType

    internal fun load() {
        fullScreenAdManager?.loadAd()
    }

    internal fun setInternalFullScreenEventListener(listener: FullScreenAdManager.IOnInterstitialEventListener?) {
        fullScreenAdManager?.setOnInterstitialEventListener(listener)
    }

    internal fun setRewardedEventListener(listener: FullScreenAdManager.IOnInterstitialRewardedEventListener?) {
        fullScreenAdManager?.setOnInterstitialRewardedEventListener(listener)
    }

    fun show() {
        // show() returns Unit, so the log only fires when the manager is null.
        fullScreenAdManager?.show() ?: KPLogger.e("Show called on a destroyed ${this::class.java.simpleName}")
    }
}
