/*
 * Loads Pangle native ads for the base class. prepareRequest stores the request through the base
 * class and then starts the load with this loader as callback. The loaded ad is then wrapped as a
 * PangleNativeAd. deliverAd binds it to the request's native configuration.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationRequest2

class PangleNativeLoader(placementId: String)
    : PangleBaseAd(placementId), PAGNativeAdLoadListener {

    override fun prepareRequest(request: AdRequest2) {
        super.prepareRequest(request)
        val adRequest = PAGNativeRequest()
        // The request's bid response is passed to Pangle as the ad string for the load.
        adRequest.setAdString(request.bidResponse)
        PAGNativeAd.loadAd(placementId, adRequest, this)
    }

    override fun wrapAd(ad: PangleAd): MediationAd {
        return PangleNativeAd(ad as PAGNativeAd, placementId)
    }

    /**
     * The request must also implement MediationRequest2 and NativeAdRequestConfig, and the ad must
     * be a PangleNativeAd; otherwise the casts throw.
     */
    override fun deliverAd(request: MediationRequest, ad: MediationAd) {
        (request as AdRequest2 as MediationRequest2 as NativeAdRequestConfig).bindAd(ad as PangleNativeAd)
    }
}
