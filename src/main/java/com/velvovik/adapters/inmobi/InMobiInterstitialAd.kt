/*
 * Adapts an InMobi interstitial to the mediation core as a bidding ad. Construction wires the
 * request and this object into a shared InMobiInterstitialListener, creates the SDK interstitial
 * and starts one of three load paths straight away. Later SDK callbacks flow through that listener
 * back to the request. onBidWin swaps in the winning request and posts a task for the interstitial
 * on AdTasks.main.
 */
package com.velvovik.adapters.inmobi

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BidRequest
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.sdk.base.AdTasks
import com.inmobi.ads.InMobiInterstitial

internal class InMobiInterstitialAd(
    request: AdContentHolder,
    placementID: Long
) : AdMetadata(), BiddingAd, MediationAd2 {

    override val bidResponse: String
        get() = "Not used"

    private val listener = InMobiInterstitialListener()
    private val interstitial: InMobiInterstitial

    init {
        networkId = 10
        cpm = request.cpm()
        setUnitId(request.unitId())

        // These are set before the SDK object is created, so any callback it fires already finds
        // the request and this ad.
        listener.request = request
        listener.ad = this

        interstitial = InMobiInterstitial(request.context, placementID, listener)
        interstitial.setExtras(request.buildParams())

        val bidResponse = request.bidResponse
        // Branch order matters. A request carrying a bid response string is loaded from its UTF-8
        // bytes, even if it is also a BidRequest. Only a BidRequest without one preloads, and
        // every other request does a plain load.
        when {
            bidResponse != null -> {
                if (Services.debugMode) {
                    a_2.s(
                        StringBuilder().append(request.logTag).append(": ")
                            .append("Used bid response: $bidResponse"),
                        "", 3, "CAS.AI"
                    )
                }
                priceAccuracy = 1
                interstitial.load(bidResponse.toByteArray(charset = Charsets.UTF_8))
            }
            request is BidRequest -> {
                priceAccuracy = 1
                interstitial.preloadManager
                    .preload()
            }
            else -> {
                priceAccuracy = 2
                interstitial.load()
            }
        }
    }

    override fun onBidWin(request: AdRequest2, minPrice: Double, maxPrice: Int) {
        // The cast throws if the winning request is not an AdContentHolder. Replacing request lets
        // the listener's later load callbacks report to the winner.
        listener.request = request as AdContentHolder
        AdTasks.main.post(0, InMobiTaskRunnable(interstitial, 1))
    }

    override fun onBidLoss(rate: Int, total: Int, price: Double) {

    }
}
