/*
 * Concrete bid unit that loads a bid through its own BidContentRequest and keeps the result until
 * it wins, loses or expires. requestBid seeds the floor price and starts loading. onAdResponse
 * validates the price and markup and stamps a five-minute expiry. The coordinator then calls
 * notifyWin or notifyLoss, and these detach or reset the held ad. isActive enforces the expiry
 * lazily: once the deadline has passed, it sends a loss notice and resets. expireAt, content.price
 * and content.bidResponse are the shared state these methods read and clear.
 */
package com.velvovik.internal.bidding

import adnetwork.NetworkNames
import android.util.Log
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.CauseException
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationRequest2
import com.velvovik.sdk.base.AdTasks
import errors.AdError2
import settings.SdkSettings
import sources.AdSourceRegistry
import java.text.NumberFormat

internal open class BidAdUnit(
    data: UnitConfig,
    request: AdRequest2
) : BidAdBase(data, BidContentRequest(request.format, request.casId)) {

    /**
     * Copies identity and options from the caller's request onto the private content request,
     * because the superclass received a new BidContentRequest built only from format and casId.
     */
    init {
        content.apply {
            unitId = request.unitId
            unitConfig = request.unitConfig
            loadOptions = request.loadOptions
            applyRequest(request)
        }
    }

    /**
     * Rejects the response before the superclass sees it. A non-positive cpm fails with reason 9,
     * and a null or empty bid response fails with reason 7. Ads that are not a BiddingAd get the
     * placeholder "Not Used", so they pass the markup check.
     */
    override fun onAdResponse(request: MediationRequest?, ad: MediationAd) {
        val cpm = ad.cpm()
        content.apply {
            // The price is stored before validation, so a rejected cpm stays on content until
            // reset.
            price = cpm
            if (cpm <= 0.0) {
                return failBid(9)
            }
            bidResponse = if (ad is BiddingAd)
                ad.bidResponse else "Not Used"
            if (bidResponse.isNullOrEmpty()) {
                return failBid(7)
            }
        }
        // 300_000 ms, so a valid bid stays usable for five minutes from now.
        expireAt = System.currentTimeMillis() + 300_000
        super.onAdResponse(request, ad)
    }

    /**
     * Clears bid data before the superclass reset and returns expireAt to 0, so isActive stops
     * checking a deadline.
     */
    final override fun reset() {
        content.apply {
            bidResponse = null
            price = 0.0
        }
        expireAt = 0L
        super.reset()
    }

    /**
     * The floor and the cleared response are applied even while a load is in flight. Errors and
     * the current ad are dropped, and loading restarts, only when state is not already 10, so
     * repeated calls do not start a second load.
     */
    override fun requestBid(mainRequest: AdRequest2, requestId: String, floorPrice: Double) {
        (content as BidContentRequest).apply {
            price = floorPrice
            bidResponse = null
        }
        if (state != 10) {
            // Reset all states before request
            lastError = null
            currentAd = null
            // Set before startLoading so the coordinator's isCompleted counts this unit as
            // pending.
            state = 10
            content.apply {
                applyRequest(mainRequest)
                bindUnit(this@BidAdUnit)
                startLoading()
            }
        }
    }

    /**
     * Fails the request if the unit was consumed or holds no ad. Otherwise it raises bidPrice to
     * the clearing price when that is higher and records network as the source. If bidPrice is
     * still below 0.0001, it falls back to 80% of the unit's own price; for example, a price of
     * 2.0 with no second bid gives 1.6.
     */
    final override fun notifyWin(request: AdRequest2, clearingPrice: Double, network: Int) {
        val ad = currentAd
        if (isConsumed() || ad == null) {
            return request.onFailure(AdError2(0,
            "Operation Load ad Content not applied"))
        }

        state = 10
        if (bidPrice < clearingPrice) {
            bidPrice = clearingPrice
            lossReason = network
        }
        if (bidPrice < 0.0001) {
            bidPrice = content.price * 0.8
        }

        if (Services.debugMode) {
            val name = if (ad.networkId() == 32) ad.networkName() else NetworkNames.nameOf(ad.networkId())
            val format: NumberFormat = Services.priceFormat
            val message = "Won notice " + "$".plus(format.format(content.price)) +
                    ", clearing price " + "$".plus(format.format(bidPrice)) +
                    " from " + AdSourceRegistry.byId(lossReason).name
            Log.println(Log.DEBUG, "CAS.AI", "$logTag > $name: $message")
        }
        // The ad is detached here and reattached only for MediationRequest2 ads, which stay held
        // with state 11; any other ad is handed over and the unit is reset at the end.
        expireAt = 0L
        currentAd = null

        var cleanRequest = false
        if (ad is MediationRequest2) {
            state = 11
            currentAd = ad
        } else {
            cleanRequest = true
        }

        request.unitConfig = unitConfig
        if (ad is BiddingAd) {
            // For bidding ads, the load is marked as started and the request is scheduled with
            // AdTasks after 50000 ms, then the ad itself is told it won; any throwable from this
            // becomes a request failure.
            request.markLoadStarted()
            AdTasks.runDelayed(50000, request)
            try {
                if (ad is MediationAd2) {
                    request.contentListener?.onAdContentCreated(request, ad)
                }
                ad.notifyWin(request, bidPrice, lossReason)
            } catch (e: Throwable) {
                request.onFailure(CauseException("Load ad content exception", e))
            }
        } else {
            // Non-bidding ads are delivered straight to the request as loaded.
            request.onAdLoaded(null, ad)
        }
        if (cleanRequest) {
            reset()
        }
    }

    /**
     * Acts only on a BiddingAd that has not been consumed. Reasons of 100 or more are ignored
     * while a set expiry still lies ahead, unless SdkSettings.mode is 8 or 1. Exceptions from the
     * ad's own notifyLoss are logged, and the unit is reset either way.
     */
    final override fun notifyLoss(reason: Int, winnerNetwork: Int, winnerPrice: Double) {
        val ad = currentAd as? BiddingAd ?: return
        if (isConsumed()) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Operation Notice Loss not applied")
            }
            return
        }
        if (reason >= 100) {
            val expiresAt = expireAt
            if (expiresAt != 0L) {
                val mode = SdkSettings.mode
                // A still valid bid keeps its ad unless the mode allows dropping it
                if (mode != 8 && mode != 1 && expiresAt >= System.currentTimeMillis()) {
                    return
                }
            }
        }
        if (Services.debugMode) {
            val name = if (ad.networkId() == 32) ad.networkName() else NetworkNames.nameOf(ad.networkId())
            val message = "Loss notice reason $reason, " +
                    "won ${AdSourceRegistry.byId(winnerNetwork).name}:" +
                    "$".plus(Services.priceFormat.format(winnerPrice))
            Log.println(Log.DEBUG, "CAS.AI", "$logTag > $name: $message")
        }
        try {
            ad.notifyLoss(reason, winnerNetwork, winnerPrice)
        } catch (e: Throwable) {
            Log.println(Log.ERROR, "CAS.AI", "$logTag: Loss notice: $e")
        }
        reset()
    }

    /**
     * Active when the superclass says so and the expiry is unset or still ahead. Once the deadline
     * has passed, it tells the ad's listener, sends loss reason 102 to a bidding ad, resets, and
     * returns false.
     */
    final override fun isActive(): Boolean {
        if (super.isActive()) {
            val expiresAt = expireAt
            if (expiresAt == 0L || expiresAt > System.currentTimeMillis()) {
                return true
            }
            val ad = currentAd
            if (ad != null) {
                ad.listener?.onAdExpired(ad)
                if (ad is BiddingAd) {
                    try {
                        ad.notifyLoss(102, 33, 0.0)
                    } catch (e: Throwable) {
                        Log.println(Log.ERROR, "CAS.AI", "$logTag: Notice loss on expire: $e")
                    }
                }
                reset()
            }
        }
        return false
    }

    final override val revenuePrecision: Int
        get() = currentAd?.revenuePrecision ?: 0

    final override fun updateState(value: Int) {
        currentAd?.updateState(value)
    }
}
