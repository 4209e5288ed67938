/*
 * Starts a BIGO splash load on construction and brands the request with the app's logo resource
 * and name. On success, the SDK ad is wrapped in SplashAdWrapper and placed into the request's
 * full-screen slot.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.SplashAd
import sg.bigo.ads.api.SplashAdLoader
import sg.bigo.ads.api.SplashAdRequest

internal class SplashLoader @Throws(JSONException::class) constructor(request: AdContentHolder) : BigoAd(request) {

    init {
        val loadRequest = SplashAdRequest.Builder()
            .withSlotId(request.placementId)
            .withAppLogo(request.context.applicationInfo.logo)
            .withAppName(request.networkService.appName)
            .apply {
                val bid = request.bidResponse
                // Bid data is added only when the response is non-null and non-empty.
                if (bid != null && bid.isNotEmpty()) {
                    withBid(request.bidResponse)
                }
            }
            .build()
        // The load runs in init, so creating the loader triggers it.
        SplashAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(AdFormatHelper.buildExt(request))
            .build()
            .loadAd(loadRequest)
    }

    override fun createLoadedAd(ad: Ad): MediationAd {
        // Throws ClassCastException if the delivered Ad is not a SplashAd.
        return SplashAdWrapper(ad as SplashAd, placementId)
    }

    override fun attachAd(request: MediationRequest, ad: MediationAd) {
        val adWrapper = ad as SplashAdWrapper
        request.fullscreen.setAd(adWrapper)
    }
}
