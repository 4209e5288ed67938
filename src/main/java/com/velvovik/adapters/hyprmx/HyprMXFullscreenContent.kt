/*
 * Wraps a HyprMX placement as a fullscreen ad. startLoading loads the placement and answers the
 * request with this ad or with NO_FILL. show plays it with this object as the show listener. The
 * placement's callbacks then reach the ad's listener as shown, reward, dismissed or show error.
 */
package com.velvovik.adapters.hyprmx

import com.hyprmx.android.sdk.placement.HyprMXRewardedShowListener
import com.hyprmx.android.sdk.placement.Placement
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError

/** An interstitial or rewarded ad of a HyprMX [placement]; a rewarded placement reports its reward. */
class HyprMXFullscreenContent(val placement: Placement, request: MediationRequest) : MediationAd(16, request.unitId),
    MediationLoader, AdInstance, HyprMXRewardedShowListener {

    override fun startLoading(request: MediationRequest) {
        // The cast throws if the request is not an AdRequest2.
        request as AdRequest2
        placement.loadAd { available ->
            if (available) request.onAdLoaded(request, this) else request.onError(AdError.NO_FILL)
        }
    }

    override fun show(listener: AdEventListener) {
        // An unavailable placement fails the show with NOT_READY without calling the SDK.
        if (placement.isAdAvailable()) placement.showAd(this)
        else listener.onAdShowError(this, AdError.NOT_READY)
    }

    override fun onAdStarted(placement: Placement) {
        listener?.onShown(this)
    }

    override fun onAdImpression(placement: Placement) {}

    /**
     * Any reward counts as completion; its name and value are not passed on.
     */
    override fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int) {
        listener?.onRewardCompleted(this)
    }

    override fun onAdClosed(placement: Placement, finished: Boolean) {
        listener?.onAdDismissed(this)
    }

    override fun onAdDisplayError(placement: Placement, error: String) {
        // Display errors become error code 14 with the SDK's message.
        listener?.onAdShowError(this, AdError(14, error))
    }
}
