/*
 * Wraps an ironSource interstitial. This object listens to the load and, once the ad is shown, to
 * the ad itself. loadRequest must be set before loading; it receives one result and is then
 * cleared. The loaded InterstitialAd is kept for show. After show, SDK events map onto the
 * inherited listener, and the SDK's shown event is reported as an impression.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.interstitial.InterstitialAd
import com.unity3d.ironsourceads.interstitial.InterstitialAdListener
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoaderListener
import errors.AdError2

internal class IronSourceInterstitialAd : AdMetadata(), AdInstance, MediationAd2,
        InterstitialAdLoaderListener, InterstitialAdListener {

    var interstitialAd: InterstitialAd? = null
    var loadRequest: InterstitialRequest? = null

    override fun show(listener: AdEventListener) {
        val interstitialAd = interstitialAd
        // A missing or not-ready ad fails at once with AdError2.VISIBILITY, without calling the
        // SDK.
        if (interstitialAd == null || !interstitialAd.isReadyToShow) {
            listener.onAdFailedToShow(this, AdError2.VISIBILITY)
        } else {
            // If no activity is found, nothing is shown and no callback is sent.
            listener.findActivity(this)?.apply {
                // The listener is attached only here, so ad events that occur before show do not
                // reach this object.
                interstitialAd.listener = this@IronSourceInterstitialAd
                interstitialAd.show(this)
                // onAdShowed is reported right after the show call, not when the SDK confirms
                // display.
                listener.onAdShowed(this@IronSourceInterstitialAd)
            }
        }
    }

    override fun onInterstitialAdClicked(interstitialAd: InterstitialAd) {
        listener?.onAdClicked(this)
    }

    override fun onInterstitialAdDismissed(interstitialAd: InterstitialAd) {
        listener?.onAdDismissed(this)
    }

    override fun onInterstitialAdFailedToShow(
        interstitialAd: InterstitialAd,
        error: IronSourceError
    ) {
        listener?.onAdFailedToShow(this, com.facebook.appevents.g.v(error))
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        loadRequest?.onAdFailed(com.facebook.appevents.g.v(error))
        loadRequest = null
    }

    override fun onInterstitialAdLoaded(interstitialAd: InterstitialAd) {
        this.interstitialAd = interstitialAd
        creativeId = interstitialAd.adInfo.adId
        loadRequest?.onAdLoaded(this)
        loadRequest = null
    }

    override fun onInterstitialAdShown(interstitialAd: InterstitialAd) {
        listener?.onAdImpression(this)
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.apply {
            // The field is cleared first. Inside apply, listener refers to the SDK ad's listener,
            // so its events stop reaching this object before the ad is destroyed.
            interstitialAd = null
            listener = null
            destroy()
        }
    }
}
