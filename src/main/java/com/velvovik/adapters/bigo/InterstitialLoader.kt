/*
 * Starts a BIGO interstitial load as soon as the loader is constructed. Once the SDK delivers an
 * ad, it is wrapped in InterstitialAdWrapper and stored in the request's full-screen slot.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

class InterstitialLoader @Throws(JSONException::class) constructor(request: AdContentHolder) : BigoAd(request) {

    init {
        val loadRequest = InterstitialAdRequest.Builder()
            .withSlotId(request.placementId)
            .apply {
                val bid = request.bidResponse
                // Bid data is attached only for a non-empty response; a null or empty one leaves a
                // plain slot request.
                if (bid != null && bid.isNotEmpty()) {
                    withBid(request.bidResponse)
                }
            }
            .build()
        // Because loadAd runs in init, creating the loader and loading the ad cannot be separated.
        InterstitialAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(AdFormatHelper.buildExt(request))
            .build()
            .loadAd(loadRequest)
    }

    override fun createLoadedAd(ad: Ad): MediationAd {
        // Throws ClassCastException if the delivered Ad is not an InterstitialAd.
        return InterstitialAdWrapper(ad as InterstitialAd, placementId)
    }

    override fun attachAd(request: MediationRequest, ad: MediationAd) {
        val adWrapper = ad as InterstitialAdWrapper
        request.fullscreen.setAd(adWrapper)
    }
}
