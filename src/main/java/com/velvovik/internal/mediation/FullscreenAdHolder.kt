package com.velvovik.internal.mediation

import android.app.Activity
import p.j
import ads.ContentCallback
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList
import com.velvovik.internal.content.screen.IntervalScreenAd
import com.velvovik.internal.content.screen.RewardedScreenAd
import com.velvovik.internal.content.screen.ScreenAdState
import com.velvovik.sdk.AdFormat

internal class FullscreenAdHolder(
    val level: Int,
    val label: String
): j {

    /**
     * Interval and its timer of -1 are set so this holder's interstitial is not held back by a
     * show interval.
     */
    val interstitialAd = IntervalScreenAd(AdFormat.INTERSTITIAL, label).apply {
        interval = -1
        intervalTimer = -1
    }
    val rewardedAd = RewardedScreenAd(label)
    val browser = ListenerList(2)

    override fun getManagerID() = label

    override fun getOnAdLoadEvent() = browser

    override fun loadInterstitial() = interstitialAd.loadWithMode(0)

    override fun loadRewardedAd() = rewardedAd.loadWithMode(0)

    /**
     * Both ads share one BrowserView.
     */
    init {
        interstitialAd.browserView = browser
        rewardedAd.browserView = browser
    }

    override fun isInterstitialReady(): Boolean {
        return interstitialAd.isReadyToShow()
    }

    override fun isRewardedAdReady(): Boolean {
        return rewardedAd.isReadyToShow()
    }

    fun closeInterstitial() {
        interstitialAd.destroy(0)
    }

    fun closeRewarded() {
        rewardedAd.destroy(0)
    }

    override fun showInterstitial(activity: Activity, callback: ContentCallback?) {
        (interstitialAd.state as ScreenAdState).contentCallback = callback
        interstitialAd.show(activity, false)
    }

    override fun showRewardedAd(activity: Activity, callback: ContentCallback?) {
        (rewardedAd.state as ScreenAdState).contentCallback = callback
        rewardedAd.show(activity, false)
    }
}
