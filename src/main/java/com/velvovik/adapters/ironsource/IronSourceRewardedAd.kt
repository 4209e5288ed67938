/*
 * Wraps an ironSource rewarded ad in the same way as the interstitial wrapper: this object listens
 * to the load, then to the ad once it is shown. The load result goes once to loadRequest, which is
 * then cleared, and the loaded RewardedAd stays held until destroy. isExpired combines the
 * inherited invalidated flag with the SDK's readiness, so the ad counts as expired before load and
 * after it stops being ready.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.RewardedRequest
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.rewarded.RewardedAd
import com.unity3d.ironsourceads.rewarded.RewardedAdListener
import com.unity3d.ironsourceads.rewarded.RewardedAdLoaderListener
import errors.AdError2

internal class IronSourceRewardedAd : AdMetadata(), AdInstance, MediationAd2,
        RewardedAdLoaderListener, RewardedAdListener {

    var rewardedAd: RewardedAd? = null
    var loadRequest: RewardedRequest? = null

    /**
     * For example, before load rewardedAd is null, so null != true makes this true. A loaded,
     * ready and valid ad gives false.
     */
    override val isExpired: Boolean
        get() = invalidated || rewardedAd?.isReadyToShow != true

    override fun show(listener: AdEventListener) {
        val rewardedAd = rewardedAd
        // This is the same readiness check as isExpired, but without invalidated. A failure is
        // reported immediately with AdError2.VISIBILITY.
        if (rewardedAd == null || !rewardedAd.isReadyToShow) {
            listener.onAdFailedToShow(this, AdError2.VISIBILITY)
        } else {
            // A null activity skips showing and sends no callback.
            listener.findActivity(this)?.apply {
                rewardedAd.listener = this@IronSourceRewardedAd
                rewardedAd.show(this)
                // The ad is reported as showed as soon as show is called. The SDK's own shown
                // event later becomes an impression.
                listener.onAdShowed(this@IronSourceRewardedAd)
            }
        }
    }

    override fun onRewardedAdClicked(rewardedAd: RewardedAd) {
        listener?.onAdClicked(this)
    }

    override fun onRewardedAdDismissed(rewardedAd: RewardedAd) {
        listener?.onAdDismissed(this)
    }

    override fun onRewardedAdFailedToShow(rewardedAd: RewardedAd, error: IronSourceError) {
        listener?.onAdFailedToShow(this, com.facebook.appevents.g.v(error))
    }

    override fun onRewardedAdLoadFailed(error: IronSourceError) {
        loadRequest?.onAdFailed(com.facebook.appevents.g.v(error))
        loadRequest = null
    }

    override fun onRewardedAdLoaded(rewardedAd: RewardedAd) {
        this.rewardedAd = rewardedAd
        creativeId = rewardedAd.adInfo.adId
        loadRequest?.onAdLoaded(this)
        loadRequest = null
    }

    override fun onRewardedAdShown(rewardedAd: RewardedAd) {
        listener?.onAdImpression(this)
    }

    /**
     * The reward is forwarded only through the inherited listener; if that listener is null, the
     * reward event is dropped.
     */
    override fun onUserEarnedReward(rewardedAd: RewardedAd) {
        listener?.onUserEarnedReward(this)
    }

    override fun destroy() {
        super.destroy()
        rewardedAd?.apply {
            // Clearing the field first makes isExpired true at once. Inside apply, listener refers
            // to the SDK ad's listener, so this object is detached before the ad is destroyed.
            rewardedAd = null
            listener = null
            destroy()
        }
    }
}
