/*
 * Wraps a loaded BIGO interstitial as a full-screen mediation ad. show checks expiry, attaches
 * this wrapper as the SDK interaction listener and displays the ad in the activity supplied by the
 * listener's context service. The SDK callbacks are then translated into opened, clicked,
 * impression, dismissed and show-failed events. destroy tears down both the wrapper state and the
 * SDK ad.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import errors.AdError2
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.InterstitialAd

internal class InterstitialAdWrapper(
    val interstitialAd: InterstitialAd,
    placementId: String
) : AdMetadata(19, placementId), AdInteractionListener, AdInstance {

    override val isExpired: Boolean
        get() = destroyed || interstitialAd.isExpired

    override fun show(listener: AdEventListener) {
        val interstitialAd = interstitialAd
        // An expired ad fails at once with AdError2.Expired and is never handed to the SDK.
        if (interstitialAd.isExpired) {
            listener.onAdShowFailed(this, AdError2.Expired)
        } else {
            // Set before show so that callbacks raised during display reach this wrapper.
            interstitialAd.setAdInteractionListener(this)
            interstitialAd.show(listener.getContextService<ActivityProvider>().activity)
        }
    }

    override fun destroy() {
        super.destroy()
        interstitialAd.destroy()
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdOpened() {
        listener?.onAdOpened(this)
    }

    override fun onAdClosed() {
        // The SDK's close callback is reported as a dismissal.
        listener?.onAdDismissed(this)
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, AdFormatHelper.toAdError(error))
    }
}
