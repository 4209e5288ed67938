/*
 * Wraps a loaded BIGO rewarded video as a full-screen mediation ad. show refuses expired ads with
 * AdError2.Expired. Otherwise it registers this wrapper for the SDK's reward-aware interaction
 * callbacks and displays the ad in the activity from the listener's context service. Callbacks are
 * mapped to opened, clicked, impression, dismissed, show-failed and rewarded events.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import errors.AdError2
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd

internal class RewardVideoAdWrapper(
    val rewardVideoAd: RewardVideoAd,
    placementId: String
) : AdMetadata(19, placementId), RewardAdInteractionListener, AdInstance {

    override val isExpired: Boolean
        get() = destroyed || rewardVideoAd.isExpired

    override fun show(listener: AdEventListener) {
        val rewardVideoAd = rewardVideoAd
        if (rewardVideoAd.isExpired) {
            // The SDK ad is not touched when expired; the failure goes straight to the show
            // listener.
            listener.onAdShowFailed(this, AdError2.Expired)
        } else {
            // Registered before show so that no display-time callback is missed.
            rewardVideoAd.setAdInteractionListener(this)
            rewardVideoAd.show(listener.getContextService<ActivityProvider>().activity)
        }
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd.destroy()
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdOpened() {
        listener?.onAdOpened(this)
    }

    override fun onAdClosed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, AdFormatHelper.toAdError(error))
    }

    /**
     * The reward is reported as its own event, separate from the close callback that maps to
     * dismissal.
     */
    override fun onAdRewarded() {
        listener?.onAdRewarded(this)
    }
}
