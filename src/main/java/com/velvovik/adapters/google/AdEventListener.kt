/*
 * Bridges Google full-screen ad callbacks to the mediation layer in one of two modes, chosen by
 * the constructor. Mode 0 holds a MediationAdListener and the AdMetadata of the shown ad.
 * FullScreenAd.show registers it in that mode as content callback, paid-event listener and, for
 * rewarded ads, reward listener. Mode 1 holds an AbstractAdViewAdapter and a
 * MediationInterstitialListener, forwards only open and close, and leaves click, failed-show and
 * impression callbacks to the FullScreenContentCallback defaults. Paid events store revenue on the
 * AdMetadata before an impression is reported.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdMetadata
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.rewarded.RewardItem
import model.AdError2

internal class AdEventListener : FullScreenContentCallback, OnPaidEventListener, OnUserEarnedRewardListener {

    /**
     * Set to 0 by the MediationAdListener constructor and to 1 by the AbstractAdViewAdapter one;
     * each callback that branches on it casts listener and owner to the matching pair of types.
     */
    val mode: Int
    val listener: Any
    val owner: Any

    constructor(listener: MediationAdListener, owner: AdMetadata) {
        mode = 0
        this.listener = listener
        this.owner = owner
    }

    constructor(listener: AbstractAdViewAdapter, owner: MediationInterstitialListener) {
        mode = 1
        this.listener = listener
        this.owner = owner
    }

    override fun onAdClicked() {
        when (mode) {
            0 -> {
                (listener as MediationAdListener).onAdClicked(owner as AdMetadata)
            } else ->
                super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                owner as AdMetadata
                listener as MediationAdListener
                // When the unit id contains a '/', an impression is reported before the dismissal,
                // so the listener sees onAdImpression and then onAdDismissed.
                if (owner.containsUnitIdSlash()) {
                    listener.onAdImpression(owner)
                }
                listener.onAdDismissed(owner)
            }
            else -> {
                (owner as MediationInterstitialListener).onAdClosed(listener as AbstractAdViewAdapter)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (mode) {
            0 -> {
                // Reused and not-ready errors both become AdError2.NotReady, an
                // app-not-in-foreground error becomes code 13 with no message, and any other code
                // becomes code 0 with the SDK's message.
                val type = when (error.code) {
                    FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                    FullScreenContentCallback.ERROR_CODE_NOT_READY -> {
                        AdError2.NotReady
                    }
                    FullScreenContentCallback.ERROR_CODE_APP_NOT_FOREGROUND -> {
                        AdError2(13, null)
                    }
                    else -> {
                        AdError2(0, error.message)
                    }
                }
                (listener as MediationAdListener).onAdFailedToShow(owner as AdMetadata, type)
            } else ->
                super.onAdFailedToShowFullScreenContent(error)
        }
    }

    override fun onAdImpression() {
        when (mode) {
            // Goes through notifyImpression, which reports at once for precise revenue and after a
            // delay otherwise.
            0 -> {
                (owner as AdMetadata).notifyImpression()
            } else ->
                super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                (listener as MediationAdListener).onAdShowed(owner as AdMetadata)
            }
            else -> {
                (owner as MediationInterstitialListener).onAdOpened(listener as AbstractAdViewAdapter)
            }
        }
    }

    /**
     * trackPaidEvent runs first, so precisionType and revenue are already stored on the AdMetadata
     * when the listener's onAdImpression receives it.
     */
    override fun onPaidEvent(value: AdValue) {
        (owner as AdMetadata).apply {
            trackPaidEvent(value)
            (listener as MediationAdListener).onAdImpression(this)
        }
    }

    /**
     * Reports the reward against the shown AdMetadata; the RewardItem's type and amount are not
     * passed on.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        (listener as MediationAdListener).onUserEarnedReward(owner as AdMetadata)
    }
}
