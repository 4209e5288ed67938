/*
 * Listens to the Ogury interstitial held in ad. A load answers the pending request only when it is
 * an AdRequest2, then clears it. show plays the ad once it is loaded. Impressions and closes go to
 * the ad's listener.
 */
package com.velvovik.adapters.ogury

import com.ogury.ad.OguryInterstitialAd
import com.ogury.ad.OguryInterstitialAdListener
import com.ogury.core.OguryError
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import mappers.ErrorMapper
import p.b_2 as AdError

/** An Ogury interstitial: its load answers [request], its show the ad's listener. */
class OguryInterstitialContent : MediationAd(20), AdInstance, OguryInterstitialAdListener {
    var ad: OguryInterstitialAd? = null
    var request: MediationRequest? = null

    override fun show(listener: AdEventListener) {
        val ad = ad
        // A missing or unloaded ad fails the show with NOT_READY.
        if (ad?.isLoaded == true) ad.show() else listener.onAdShowError(this, AdError.NOT_READY)
    }

    override fun onAdLoaded(ad: OguryInterstitialAd) {
        (request as? AdRequest2)?.let { it.onAdLoaded(it, this) }
        request = null
    }

    override fun onAdImpression(ad: OguryInterstitialAd) {
        listener?.onShown(this)
    }

    override fun onAdClosed(ad: OguryInterstitialAd) {
        listener?.onAdDismissed(this)
    }

    /**
     * The request is taken and cleared first. An error while a load is pending fails that load,
     * and any error after it is reported as a show error instead.
     */
    override fun onAdError(ad: OguryInterstitialAd, error: OguryError) {
        val request = request
        this.request = null
        if (request != null) request.onError(ErrorMapper.toAdError(error))
        else listener?.onAdShowError(this, ErrorMapper.toAdError(error))
    }

    override fun destroy() {
        // Detaches this listener before dropping the ad.
        ad?.setListener(null)
        ad = null
        request = null
    }
}
