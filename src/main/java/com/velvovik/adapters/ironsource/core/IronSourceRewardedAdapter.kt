/*
 * Wraps one LevelPlayRewardedAd for a single request. The constructor builds the config, attaches
 * this object as the listener and starts loading; onAdLoaded or onAdLoadFailed then answers the
 * pending request once and clears it. show displays the ad only when it is ready. Display, click,
 * close and reward callbacks forward to the inherited listener. auctionId is refreshed from each
 * callback that carries ad info and is sent with impression events, whose listener is added in
 * show and removed in destroy.
 */
package com.velvovik.adapters.ironsource.core

import ads.AdError
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationAd2
import com.facebook.appevents.g
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

internal class IronSourceRewardedAdapter : AdMetadata, MediationAd2, AdInstance,
    LevelPlayRewardedAdListener,
    LevelPlayImpressionDataListener {

    @JvmField
    val rewardedAd: LevelPlayRewardedAd
    @JvmField
    var request: AdContentHolder?
    @JvmField
    var auctionId = ""

    constructor(request: AdContentHolder) {

        // A bid floor of 1.5 gives a config with that floor, while 0.0 or a negative floor gives
        // an empty config.
        val config = if (request.bidFloor() > 0.0) {
            LevelPlayRewardedAd.Config.Builder()
                .setBidFloor(request.bidFloor())
                .build()
        } else {
            LevelPlayRewardedAd.Config.empty()
        }

        this.request = request

        val rewardedAd = LevelPlayRewardedAd(request.adUnitId(), config)
        this.rewardedAd = rewardedAd
        // Set before loadAd so the load result reaches this instance.
        rewardedAd.setListener(this)
        rewardedAd.loadAd()
    }

    override fun show(listener: AdEventListener) {
        // An ad that is not ready fails the show with NoFill; a missing activity returns without
        // any callback.
        if (rewardedAd.isAdReady) {
            val activity = listener.findActivity(this)
                ?: return
            LevelPlay.addImpressionDataListener(this)
            rewardedAd.setListener(this)
            rewardedAd.showAd(activity)
        } else listener.onAdFailedToShow(this, AdError.NoFill)
    }

    override fun destroy() {
        super.destroy()
        // Removes the impression listener that show added.
        LevelPlay.removeImpressionDataListener(this)
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        // The pending request is passed along only here; display and info-change updates pass
        // null.
        g.D(this, adInfo, request)
        request?.onSuccess(this)
        // Cleared so later load callbacks do not answer the same request again.
        request = null
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        request?.onFailure(g.B(error))
        request = null
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        g.D(this, adInfo, null)
        listener?.onAdShowed(this)
    }

    override fun onAdDisplayFailed(
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {
        listener?.onAdFailedToShow(this, g.B(error))
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        g.D(this, adInfo, null)
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        listener?.onAdClicked(this)
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        listener?.onAdDismissed(this)
    }

    /**
     * Each reward callback is forwarded as onUserEarnedReward; the reward itself is not passed on.
     */
    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        listener?.onUserEarnedReward(this)
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        g.E(this, impressionData, auctionId)
    }
}
