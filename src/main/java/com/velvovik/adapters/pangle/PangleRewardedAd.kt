/*
 * Shows a loaded Pangle rewarded ad and relays its events. show registers this object as the
 * interaction listener and shows the ad on the activity from the listener's context service.
 * Click, show, dismiss and reward callbacks then go to the base listener, and a failed reward
 * produces no event.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.BaseMediationAd

internal class PangleRewardedAd(
    private val rewardedAd: PAGRewardedAd,
    unitId: String
) : BaseMediationAd(24, unitId), AdInstance, PAGRewardedAdInteractionListener {

    override fun show(listener: AdEventListener) {
        rewardedAd.apply {
            setAdInteractionListener(this@PangleRewardedAd)
            // The listener's context service must be an ActivityProvider, or the cast throws
            // before anything is shown.
            show((listener.contextService as ActivityProvider).activity)
        }
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdShowed() {
        listener?.onAdShown(this)
    }

    override fun onUserEarnedReward(p0: PAGRewardItem?) {
        listener?.onRewarded(this)
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
    }
}
