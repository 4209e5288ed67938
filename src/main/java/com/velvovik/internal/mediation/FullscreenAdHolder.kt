/*
 * Exposes one interstitial and one rewarded ad, both built with this holder's label, through the
 * AdManager calls. Loading, readiness checks and showing go straight to the matching ad object,
 * and the label also serves as the manager ID. getOnAdLoadEvent returns the same list that the
 * init block gives to both ads, so a reader of it sees load events from either ad.
 */
package com.velvovik.internal.mediation

import android.app.Activity
import ads.AdManager
import ads.ContentCallback
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList
import com.velvovik.internal.content.screen.IntervalScreenAd
import com.velvovik.internal.content.screen.RewardedScreenAd
import com.velvovik.internal.content.screen.ScreenAdState
import com.velvovik.sdk.AdFormat

internal class FullscreenAdHolder(
    val level: Int,
    val label: String
): AdManager {

    /**
     * Remote and default interval of -1 are set so this holder's interstitial is held back only by
     * the interval of the remote configuration.
     */
    val interstitialAd = IntervalScreenAd(AdFormat.INTERSTITIAL, label).apply {
        remoteIntervalSec = -1
        defaultIntervalSec = -1
    }
    val rewardedAd = RewardedScreenAd(label)
    val browser = ListenerList(2)

    override fun getManagerID() = label

    override fun getOnAdLoadEvent() = browser

    override fun loadInterstitial() = interstitialAd.loadWithMode(0)

    override fun loadRewardedAd() = rewardedAd.loadWithMode(0)

    /**
     * Both ads share one event list.
     */
    init {
        interstitialAd.eventListeners = browser
        rewardedAd.eventListeners = browser
    }

    override fun isInterstitialReady(): Boolean {
        return interstitialAd.isReadyToShow()
    }

    override fun isRewardedAdReady(): Boolean {
        return rewardedAd.isReadyToShow()
    }

    fun closeInterstitial() {
        interstitialAd.clearCurrentAd(false)
    }

    fun closeRewarded() {
        rewardedAd.clearCurrentAd(false)
    }

    /**
     * The caller's callback is stored on the ad's current request before show runs, so it is in
     * place for that show. A null callback replaces any earlier listener with null, and the cast
     * throws if the request is not a ScreenAdState.
     */
    override fun showInterstitial(activity: Activity, callback: ContentCallback?) {
        (interstitialAd.request as ScreenAdState).listener = callback
        interstitialAd.show(activity, false)
    }

    override fun showRewardedAd(activity: Activity, callback: ContentCallback?) {
        (rewardedAd.request as ScreenAdState).listener = callback
        rewardedAd.show(activity, false)
    }
}
