/*
 * Adapts a Bigo ad load to the mediation core. The loader calls onAdLoaded or onError. On a
 * successful load, the subclass wraps the ad through createLoadedAd, and the price and creative id
 * are copied onto both this object and the wrapped ad. A bidding request then gets the bid through
 * onBidReady and waits for sendWin or sendLoss to notify Bigo. Any other request has the ad
 * attached at once. The request is dropped after the first callback, and the attached flag decides
 * whether destroy also destroys the wrapped ad.
 */
package com.velvovik.adapters.bigo

import android.util.Log
import com.velvovik.internal.content.AdRequest
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.BiddingRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdContent
import com.velvovik.mediation.core.MediationRequest
import errors.MediationError
import helpers.AdFormatHelper
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import utils.AdUtilities

abstract class BigoAd(request: MediationRequest)
    : AdMetadata(), AdLoadListener, BiddingAd, MediationAdContent {

    final override var bidResponse: String? = null
        private set

    /**
     * Nullable so that only the first load callback reaches the request; both callbacks clear it.
     */
    private var request: MediationRequest? = request
    private var loadedAd: MediationAd? = null
    private var bid: AdBid? = null
    /**
     * Becomes true once the wrapped ad has gone to attachAd; after that, destroy no longer
     * destroys it.
     */
    private var attached = false

    /**
     * Works only after onAdLoaded has stored both the bid and the wrapped ad; otherwise the
     * request gets an error with code 0.
     */
    final override fun sendWin(adRequest: AdRequest, price: Double, network: Int) {
        val bid = bid
        if (bid == null) {
            adRequest.onError(MediationError(0, "Bid client is null"))
            return
        }
        val loadedAd = loadedAd
        if (loadedAd == null) {
            adRequest.onError(MediationError(0, "Bid Ad is null"))
            return
        }
        bid.notifyWin(price, getNetworkName(network))
        // The flag is set before attachAd, so a destroy during or after attaching leaves the
        // wrapped ad alone.
        attached = true
        attachAd(adRequest, loadedAd)
    }

    final override fun sendLoss(code: Int, network: Int, price: Double) {
        val bid = bid
        if (bid == null) {
            Log.e("CAS.AI", "Bigo Bid client is null")
            return
        }
        // Maps the mediation loss code to the Bigo loss reason
        val reason = when (code) {
            100 -> 100
            // For example, code 102 becomes reason 101, and an unlisted code such as 5 becomes
            // reason 1.
            101, 102, 103 -> 101
            else -> 1
        }
        bid.notifyLoss(price, getNetworkName(network), reason)
    }

    protected abstract fun createLoadedAd(ad: Ad): MediationAd

    protected abstract fun attachAd(request: MediationRequest, ad: MediationAd)

    final override fun destroy() {
        super.destroy()
        bid = null
        // The safe cast skips wrapped ads that are not AdMetadata.
        if (!attached) (loadedAd as? AdMetadata)?.destroy()
        loadedAd = null
    }

    /**
     * Returns false only while not destroyed and holding a wrapped ad that is not itself expired.
     */
    final override fun isExpired(): Boolean {
        if (!isDestroyed) {
            val loadedAd = loadedAd
            if (loadedAd != null && !loadedAd.isExpired()) {
                return false
            }
        }
        return true
    }

    final override fun onAdLoaded(ad: Ad) {
        val request = request
        val price = ad.bid?.price
        // A bidding request is accepted only when Bigo returned a bid price; a non-bidding request
        // is accepted without one.
        if (request != null && (price != null || request !is BiddingRequest)) {
            bidResponse = "Not used"
            bid = ad.bid
            val loadedAd = createLoadedAd(ad)
            this.loadedAd = loadedAd
            // Price type 1 is taken from the bid, 2 from the request
            if (price != null) {
                priceType = 1
                this.price = price
            } else {
                priceType = 2
                this.price = request.price
            }
            casId = ad.creativeId
            (loadedAd as AdMetadata).let {
                it.casId = casId
                it.priceType = priceType
                it.price = this.price
            }

            if (request is BiddingRequest) {
                request.onBidReady(this)
            } else {
                attached = true
                attachAd(request, loadedAd)
            }

            // Dropping the request makes any later onAdLoaded or onError a no-op apart from the
            // cleanup below.
            this.request = null
            return
        }
        // Here the request is either null or a bidding request without a price, so the cast cannot
        // fail.
        val biddingRequest = request as BiddingRequest?
        try {
            ad.destroy()
        } catch (e: Throwable) {
            if (biddingRequest != null) {
                Log.println(
                    Log.WARN, "CAS.AI",
                    biddingRequest.logTag + ": Destroy ad failed" + ": " + Log.getStackTraceString(e)
                )
            }
        }
        // Only a bidding request is told; a late callback with no pending request just destroys
        // the ad.
        biddingRequest?.onError(MediationError(10, "Not bidding placement"))
    }

    final override fun onError(error: AdError) {
        request?.onError(AdFormatHelper.toAdError(error))
        request = null
    }

    companion object {
        @JvmStatic
        fun getNetworkName(adNetwork: Int): String? {
            return when (adNetwork) {
                1 -> "Liftoff"
                5 -> "Applovin"
                14 -> "ironSource"
                32 -> null
                else -> AdUtilities.networkName(adNetwork)
            }
        }
    }
}
