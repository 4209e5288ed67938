/*
 * Forwards rewarded ad events to an AppLovin MAX rewarded listener, adding reward bookkeeping on
 * top of AdapterBridge. A completed reward only sets a flag. The reward is paid when the ad is
 * hidden, so MAX receives onUserRewarded and then onRewardedAdHidden, in that order.
 */
package com.velvovik.adapters.applovin.wrapper

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.velvovik.adapters.applovin.core.AppLovinAdHelper
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat

internal class RewardedAdBridge(
    private val listener: MaxRewardedAdapterListener
) : AdapterBridge(AdFormat.REWARDED){

    /**
     * Cleared on each load and set when the ad's reward is completed, so a reward is paid only for
     * an ad that was watched to the end.
     */
    private var rewardGranted = false

    override fun onLoaded(request: MediationRequest, ad: MediationAd) {
        super.onLoaded(request, ad)
        // Reset after registering the listener, so a reward from an earlier ad cannot carry over
        // to this one.
        rewardGranted = false
        listener.onRewardedAdLoaded(buildExtras(ad))
    }

    override fun onRewardCompleted(ad: MediationAd) {
        rewardGranted = true
    }

    override fun onHidden(ad: MediationAd) {
        if (rewardGranted) {
            // Paid with the helper's default reward, not an amount taken from the ad.
            listener.onUserRewarded(AppLovinAdHelper.defaultReward)
        }
        // Reported whether or not a reward was paid.
        listener.onRewardedAdHidden()
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        listener.onRewardedAdLoadFailed(error)
    }

    override fun onDisplayFailed(error: MaxAdapterError) {
        listener.onRewardedAdDisplayFailed(error, null)
    }

    override fun onClicked(ad: MediationAd) {
        listener.onRewardedAdClicked()
    }

    override fun onDisplayed(ad: MediationAd) {
        listener.onRewardedAdDisplayed(buildExtras(ad))
    }
}
