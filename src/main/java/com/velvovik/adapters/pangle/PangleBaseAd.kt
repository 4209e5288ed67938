/*
 * Shared loading and bidding logic for the Pangle loaders. prepareRequest keeps the request, and a
 * subclass then starts a Pangle load with this object as callback. onAdLoaded or onError answers
 * that request once and clears it. A loaded ad is wrapped by the subclass. A bidding request then
 * receives this loader and gets the ad only through win. Any other request gets the ad at once.
 */
package com.velvovik.adapters.pangle

import android.util.Log
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BidResultHandler
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.BiddingRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import errormapping.ErrorMapper
import errors.AdError2
import helpers.AdUtilities
import java.util.Locale

abstract class PangleBaseAd(
    placementId: String
) : AdMetadata(24, placementId), BidResultHandler, PAGLoadListener, BiddingAd {

    /**
     * Pending request. It is non-null only between prepareRequest and the first load or error
     * callback.
     */
    var loadRequest: AdRequest2? = null
    var loadedAd: MediationAd? = null

    /**
     * Set only when the loaded ad implements PAGClientBidding; win and loss need it.
     */
    var biddingClient: PAGClientBidding? = null
    var pagBidResponse: String? = null

    final override fun getBidResponse(): String? {
        return pagBidResponse
    }

    /**
     * Reports the winning price to Pangle before handing the stored wrapped ad to the request.
     */
    final override fun win(request: AdRequest2, price: Double, bidType: Int) {
        val client = biddingClient
        if (client == null) {
            request.onError(AdError2(0, "Bid client is null"))
            return
        }
        val ad = loadedAd
        if (ad == null) {
            request.onError(AdError2(0, "Bid Ad is null"))
            return
        }
        client.win(price)
        deliverAd(request, ad)
    }

    final override fun loss(lossReason: Int, winnerDsp: Int, winnerPrice: Double) {
        val client = biddingClient
        if (client == null) {
            Log.e("CAS.AI", "Bigo Bid client is null")
            return
        }
        // Winner name as reported to Pangle
        val dsp = when (winnerDsp) {
            0 -> "admob"
            5 -> "applovin"
            9 -> "fan"
            14 -> "is"
            else -> AdUtilities.networkName(winnerDsp).lowercase(Locale.ENGLISH)
        }
        // Codes 102 and 103 both map to "102"; any code not listed maps to "1".
        val reason = when (lossReason) {
            2 -> "2"
            100 -> "100"
            102, 103 -> "102"
            else -> "1"
        }

        client.loss(winnerPrice, reason, dsp)
    }

    override fun prepareRequest(request: AdRequest2) {
        loadRequest = request

        val pagUserData = request["pag_config_user_data"]
        if (pagUserData != null) {
            PAGConfig.setUserData(pagUserData.toString())
        }
    }

    final override fun isExpired(): Boolean {
        // Comparing with false also counts a missing loaded ad as expired.
        return isDestroyed || loadedAd?.isExpired() != false
    }

    final override fun onAdLoaded(ad: Any?) {
        setLoadedAdInstance(ad as PangleAd?)
    }

    private fun setLoadedAdInstance(ad: PangleAd?) {
        // A callback that arrives after the request was answered is ignored.
        val request = loadRequest ?: return
        if (ad == null) {
            request.onError(AdError2.NO_AD)
            return
        }
        // Example: an extra "price" of 1.5 gives price 1.5 and source 1. If there is no numeric
        // price and the request is not bidding with a request price of 0.8, price is 0.8 and
        // source 2.
        val bidPrice = (ad.getExtraInfo("price") as? Number)?.toDouble()
        // Price source: 1 when the ad reports its own price, 2 when the request price is used
        priceSource = when {
            bidPrice != null -> {
                this.price = bidPrice
                1
            }
            // A bidding request cannot fall back to the request price, so it fails with code 10.
            request is BiddingRequest -> {
                request.onError(AdError2(10, "Not bidding placement"))
                return
            }
            else -> {
                this.price = request.price
                2
            }
        }

        pagBidResponse = "Not used"
        biddingClient = ad as? PAGClientBidding

        val wrapped = wrapAd(ad)
        loadedAd = wrapped
        tagId = ad.getExtraInfo("tag_id")?.toString()
        // The wrapper carries the same tag, price and price source as this loader.
        val wrappedMetadata = wrapped as AdMetadata
        wrappedMetadata.tagId = tagId
        wrappedMetadata.priceSource = priceSource
        wrappedMetadata.price = price
        if (request is BiddingRequest) {
            // Delivery is deferred until win passes the stored wrapper to deliverAd.
            request.onBidAdLoaded(this)
        } else {
            deliverAd(request, wrapped)
        }
        loadRequest = null
    }

    abstract fun wrapAd(ad: PangleAd): MediationAd

    abstract fun deliverAd(request: MediationRequest, ad: MediationAd)

    final override fun onError(code: Int, message: String?) {
        // Pangle's numeric code is translated before the pending request is failed.
        loadRequest?.onError(ErrorMapper.toAdError(code, message))
        loadRequest = null
    }

    final override fun destroy() {
        // Dropping the client and ad makes isExpired true and win fail from now on.
        super.destroy()
        biddingClient = null
        loadedAd = null
    }
}
