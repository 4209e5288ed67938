/*
 * Builds a BIGO banner request and starts loading it as soon as the loader is constructed. When
 * the SDK delivers an ad, it becomes a BannerAdWrapper placed into the request's banner slot. The
 * loader registers itself as the SDK load listener.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

internal class BannerLoader @Throws(JSONException::class) constructor(request: BannerAd2) : BigoAd(request) {

    init {
        val loadRequest = BannerAdRequest.Builder()
            .withSlotId(request.placementId)
            .withAdSizes(
                if (request.adType == 2) AdSize.MEDIUM_RECTANGLE
                else AdSize.BANNER
            )
            .apply {
                val bid = request.bidResponse
                // A null or empty bid leaves the request without bid data.
                if (bid != null && bid.isNotEmpty()) {
                    withBid(request.bidResponse)
                }
            }
            .build()
        // The load starts inside init, so constructing the loader is enough to trigger the network
        // request.
        BannerAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(AdFormatHelper.buildExt(request))
            .build()
            .loadAd(loadRequest)
    }

    override fun createLoadedAd(ad: Ad): MediationAd {
        // The cast assumes the SDK delivers a BannerAd to a banner loader; any other Ad type
        // throws ClassCastException.
        return BannerAdWrapper(ad as BannerAd, placementId)
    }

    override fun attachAd(request: MediationRequest, ad: MediationAd) {
        val adWrapper = ad as BannerAdWrapper
        request.banner.setAd(adWrapper)
    }
}
