/*
 * Loads Pangle interstitials for the base class. prepareRequest stores the request through the
 * base class and then starts the load with this loader as callback. The loaded ad is then wrapped
 * as a PangleInterstitialAd. deliverAd places it in the request's content holder.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest

class PangleInterstitialLoader(placementId: String)
    : PangleBaseAd(placementId), PAGInterstitialAdLoadListener {

    override fun prepareRequest(request: AdRequest2) {
        super.prepareRequest(request)
        val adRequest = PAGInterstitialRequest()
        // The request's bid response is passed to Pangle as the ad string for the load.
        adRequest.setAdString(request.bidResponse)
        PAGInterstitialAd.loadAd(placementId, adRequest, this)
    }

    override fun wrapAd(ad: PangleAd): MediationAd {
        return PangleInterstitialAd(ad as PAGInterstitialAd, placementId)
    }

    /**
     * The request must also be an AdContentHolder and the ad a PangleInterstitialAd; otherwise the
     * casts throw.
     */
    override fun deliverAd(request: MediationRequest, ad: MediationAd) {
        (request as AdRequest2 as AdContentHolder).setAd(ad as PangleInterstitialAd)
    }
}
