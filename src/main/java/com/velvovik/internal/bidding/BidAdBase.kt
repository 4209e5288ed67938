/*
 * Shared base for bid-driven ad controllers that puts the bidding interface on top of the
 * mediation controller. The unit id and bid response are read from the controller's content
 * request, and the creative id comes from the ad that is currently loaded. The listener is held
 * only weakly inside a loading holder, so this object does not keep the listener alive. Subclasses
 * supply requestBid. failBid is the common exit when a bid response is unusable: it sets state 2,
 * sends a loss notice and then reports the load failure.
 */
package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.adapters.exchange.rendering.loading.LoadingRef as LoadingHolder
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.mediation.MediationAdController
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationExtras as AdExtras
import com.velvovik.mediation.core.MediationBidAd as BiddingAd
import com.velvovik.mediation.core.MediationAd
import p.b_2 as AdError2
import java.lang.ref.WeakReference

abstract class BidAdBase(data: UnitConfig, request: AdRequest2)
    : MediationAdController(data, request), BiddingAd {

    /**
     * Deadline for the cached bid, in wall-clock milliseconds; 0 means no deadline is set, and
     * subclasses then treat the bid as not expiring.
     */
    var expireAt = 0L
    override var bidPrice = 0.0
    /**
     * Source id stored next to bidPrice; swapAdapters and notifyWin overwrite it with the network
     * or format of the best losing bid.
     */
    var lossReason = 33
    val listenerRef = LoadingHolder(null)

    final override var extras: AdExtras? = null

    /**
     * Reads through the weak reference, so it yields null once the listener has been collected;
     * assigning null clears the reference instead of wrapping null.
     */
    final override var listener: AdEventListener?
        get() = listenerRef.ref?.get() as AdEventListener?
        set(value) {
            listenerRef.ref = value?.let {
                WeakReference<AdEventListener>(it)
            }
        }

    /**
     * Hands out this controller itself as the ad to present, and only while an ad is available.
     */
    final override fun takeAdToPresent(): MediationAd? = if (isAdAvailable()) this else null

    final override val floorPenaltySec: Int
        get() = data.getInt(0, "bid_penalty_sec")

    final override var unitId: String
        get() = content.unitId
        set(value) {
            content.unitId = value
        }

    final override val bidResponse: String?
        get() = content.bidResponse

    override var creativeId: String?
        get() = currentAd?.creativeId
        set(value) { currentAd?.creativeId = value }

    /**
     * Expiry is defined only as the absence of an available ad, so whatever availability check
     * applies also decides this.
     */
    override val isExpired: Boolean
        get() = !isAdAvailable()

    abstract fun requestBid(mainRequest: AdRequest2,
                            requestId: String,
                            floorPrice: Double)

    /**
     * Maps the reason code to a log message, with a generic text for unknown codes; for example,
     * failBid(9) logs "Missing bid price". The order is: set state, send the loss notice with the
     * same reason, then pass the failure to onLoadFailed.
     */
    fun failBid(reason: Int) {
        val message: String = when (reason) {
            3 -> "Invalid Bid response"
            7 -> "Missing ad markup"
            9 -> "Missing bid price"
            10 -> "Missing minimum data, or invalid currency"
            else -> "Invalid bid with reason $reason"
        }
        state = 2
        notifyLoss(reason, 33, 0.0)
        if (Services.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI", "$logTag: Failed: $message")
        }
        onLoadFailed(content, AdError2(0, message))
    }

    override fun reportFailure(s: String) {
        currentAd?.reportFailure(s)
    }
}
