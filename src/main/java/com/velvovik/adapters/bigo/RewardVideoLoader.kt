/*
 * Starts a BIGO rewarded video load on construction. Once the SDK returns an ad, it is wrapped in
 * RewardVideoAdWrapper and stored in the request's full-screen slot, the same slot the
 * interstitial and splash loaders use.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest

class RewardVideoLoader @Throws(JSONException::class) constructor(request: AdContentHolder) : BigoAd(request) {

    init {
        val loadRequest = RewardVideoAdRequest.Builder()
            .withSlotId(request.placementId)
            .apply {
                val bid = request.bidResponse
                // A null or empty bid response sends the request without bid data.
                if (bid != null && bid.isNotEmpty()) {
                    withBid(request.bidResponse)
                }
            }
            .build()
        // Loading begins inside init, so constructing the loader triggers the request.
        RewardVideoAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(AdFormatHelper.buildExt(request))
            .build()
            .loadAd(loadRequest)
    }

    override fun createLoadedAd(ad: Ad): MediationAd {
        // Throws ClassCastException if the SDK hands back any Ad other than a RewardVideoAd.
        return RewardVideoAdWrapper(ad as RewardVideoAd, placementId)
    }

    override fun attachAd(request: MediationRequest, ad: MediationAd) {
        val adWrapper = ad as RewardVideoAdWrapper
        request.fullscreen.setAd(adWrapper)
    }
}
