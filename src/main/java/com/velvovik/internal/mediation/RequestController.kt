/*
 * Runs one load for a format by combining a bidding coordinator with a waterfall. startLoading
 * stores the request and its floor, then startRequest posts the bidding task and, when retryable,
 * starts the waterfall. resolveWinner waits until neither is running, then passes the
 * higher-priced ready unit's ad to onAdLoaded or the highest-coded unit error to onError.
 * adContainer is cleared on each outcome, but a failed round with priority above zero restarts at
 * a lower priority instead of reporting.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.adapters.exchange.rendering.loading.LoadingRef as LoadingHolder
import com.velvovik.internal.bidding.BidCoordinator
import com.velvovik.internal.content.AdRequest2 as AdRequest
import com.velvovik.internal.services.Services
import com.velvovik.mediation.MediationListener as MediationLoadListener
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import p.b_2 as AdError

internal class RequestController(
    val format: AdFormat,
    val bidding: BidCoordinator,
    val waterfall: Waterfall,
    var priority: Int,
    val retryable: Boolean
) : MediationLoadListener, MediationLoader {

    var adContainer: AdRequest? = null
        private set

    private val weakHolder = LoadingHolder(null)

    /**
     * When above zero, Waterfall.run stops at the first unit priced below this value. applyFloor
     * only raises it, and resolveWinner resets it to 0.0.
     */
    var floorPrice: Double = 0.0
        private set

    private var biddingOnly = false

    override val logTag: String
        get() = adContainer?.logTag ?: format.label


    override fun startLoading(params: MediationRequest) {
        applyFloor(params.price)
        // Needs at least one bidding unit and a non-null value under cas_mediation_bid_only; the
        // value itself is never read.
        biddingOnly = bidding.units.isNotEmpty() && params["cas_mediation_bid_only"] != null
        if (biddingOnly && Services.debugMode) {
            Log.println(3, "CAS.AI", "$logTag: Request use Bidding Only mode")
        }
        this.adContainer = params as AdRequest
        startRequest()
    }

    /**
     * Only ever raises the floor: at 0.5, a price of 0.3 changes nothing while 0.8 sets it to 0.8.
     */
    fun applyFloor(price: Double) {
        if (floorPrice < price) {
            floorPrice = price
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "$logTag: Apply request floor $price")
            }
        }
    }

    /**
     * In other modes startRequest never starts the waterfall, so it begins here; bidding-only and
     * retryable modes only try to pick a winner.
     */
    fun tryRequest() {
        if (biddingOnly || retryable) resolveWinner()
        else waterfall.startRequest(this)
    }

    fun startRequest() {
        if (adContainer == null) return
        if (priority > 0) {
            if (biddingOnly) {
                bidding.priority = 0
                priority = 0
            } else if (Services.debugMode) {
                Log.println(2, "CAS.AI", "$logTag: Begin request with priority $priority")
            }
        }
        // Ads that are already loaded raise the floor first, so the waterfall stops at units that
        // could not beat them.
        bidding.findBestUnit()?.let {
            applyFloor(it.content.price)
        }
        if (!biddingOnly) {
            waterfall.findReadyUnit()?.let {
                applyFloor(it.content.price)
            }
            if (retryable) {
                waterfall.startRequest(this)
            }
        }
        bidding.owner = this
        if (bidding.isCompleted()) {
            if (Services.debugMode) {
                Log.println(2, "CAS.AI", "${bidding.logTag}: Begin request")
            }
            bidding.running = true
            AdTasks.post(bidding)
        }
    }

    fun resolveWinner() {
        if (!bidding.isCompleted()) {
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "${bidding.logTag}: Waiting for completion")
            }
            return
        }
        // The waterfall counts as running while nextIndex is inside its units; finishWaterfall
        // moves nextIndex to the end before calling here.
        if (!biddingOnly && waterfall.nextIndex < waterfall.units.size) {
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "${waterfall.logTag}: Waiting for completion")
            }
            return
        }
        val request = this.adContainer
        if (request?.getCallback() == null) {
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "$logTag: Ad Container is not exist")
            }
            this.adContainer = null
            request?.completeLoadQueue(null)
            return
        }

        val biddingLead = bidding.findBestUnit()
        val waterfallLead = if (biddingOnly) null else waterfall.findReadyUnit()

        val winUnit: MediationAdController?
        val freeUnit: MediationAdController?
        val winner: MediationAdapterHost
        val loser: MediationAdapterHost

        // The waterfall wins only when bidding has nothing or a strictly lower price: a bid of 1.2
        // against 1.5 picks the waterfall, and 1.5 against 1.5 picks bidding.
        if (biddingLead == null ||
            (waterfallLead != null && biddingLead.content.price < waterfallLead.content.price)
        ) {
            freeUnit = biddingLead
            winUnit = waterfallLead
            winner = this.waterfall
            loser = bidding
        } else {
            freeUnit = waterfallLead
            winUnit = biddingLead
            winner = this.bidding
            loser = waterfall
        }

        floorPrice = 0.0
        if (winUnit == null) {
            // The search starts from code 0, and a unit error replaces the current one only when
            // its code is higher, so the highest code across all units is reported.
            var error = AdError(0, null)
            for (unit in bidding.units) {
                val unitError = unit.lastError
                if (unitError != null && error.code < unitError.code) {
                    error = unitError
                }
            }
            for (unit in waterfall.units) {
                val unitError = unit.lastError
                if (unitError != null && error.code < unitError.code) {
                    error = unitError
                }
            }
            // A true result means priority was above zero, so the round is repeated at the lower
            // priority before any error reaches the request.
            if (decrementPriority()) {
                startRequest()
                return
            }
            if (Services.debugMode) {
                a_2.s(
                    StringBuilder().append(logTag).append(": ").append("Ads status: $error"),
                    "", 3, "CAS.AI"
                )
            }
            if (adContainer != null) {
                adContainer = null
                request.onError(error)
            }
            return
        }
        if (Services.debugMode) {
            Log.println(3, "CAS.AI", "$logTag: Ads status: Loaded")
        }
        // Success drops any remaining priority straight to zero.
        decrementPriority(true)
        val winAd = winUnit.takeAdToPresent()
        // If the winning unit gives no ad, the choice is made again from the current unit states.
        if (winAd == null) {
            Log.println(6, "CAS.AI", "$logTag: Win unit return null from free ad")
            resolveWinner()

            return
        }
        freeUnit?.let { queue ->
            val loseAd = queue.currentAd
            if (Services.debugMode) {
                val loseName = if (loseAd == null) "null"
                else if (loseAd.adType == 32) loseAd.adSourceName
                else MediationSettings.fromId(loseAd.adType).name
                val priceText = Services.priceFormat.format(queue.content.price)
                Log.println(3, "CAS.AI", "${loser.logTag} > $loseName: Loss with \$$priceText")
            }
            loser.removeAdapter(winUnit)
        }
        if (Services.debugMode) {
            val winName = if (winAd.adType == 32) winAd.adSourceName
            else MediationSettings.fromId(winAd.adType).name
            val priceText = Services.priceFormat.format(winAd.price)
            Log.println(3, "CAS.AI", "${winner.logTag} > $winName: Won with \$$priceText")
        }
        // Waterfall implements removeAdapter and swapAdapters as empty methods, so these calls
        // change nothing on the waterfall side.
        winner.swapAdapters(winUnit, freeUnit)
        adContainer = null
        // The controller is already cleared by this point, and an exception thrown by onAdLoaded
        // is only logged.
        try {
            request.onAdLoaded(winUnit.content, winAd)
        } catch (th: Throwable) {
            Log.println(6, "CAS.AI", "$logTag: On Load success callback failed" + a_2.g(": ", th))
        }
    }

    /**
     * Every unit of the host with a matching network type loses its ad and gets the penalty; units
     * of other networks are left as they are.
     */
    fun applyErrorPenalty(host: MediationAdapterHost, networkType: Int, error: AdError) {
        for (i in 0 until host.getAdapterCount()) {
            val adUnit = host.getAdapterAt(i)
            if (adUnit.data.network.type == networkType) {
                adUnit.releaseAd()
                adUnit.applyErrorPenalty(error, true)
                checkHolderReleased(adUnit, host)
                a_2.s(
                    StringBuilder().append(adUnit.logTag).append(": ")
                        .append("Ad Unit get penalty with error: $error"),
                    "", 5, "CAS.AI"
                )
            }
        }
    }

    fun checkHolderReleased(task: MediationAdController, adapter: MediationAdapterHost) {
        // Fails when the holder still references an object
        val reference = weakHolder.ref
        if (reference?.get() != null) {
            throw ClassCastException()
        }
    }

    /**
     * Returns whether priority was above zero: 3 becomes 2, 100 becomes 0, any value with
     * skipLowLevel becomes 0, and 0 returns false. Reaching zero also resets bidding priority and,
     * when baseIndex is not -1, the waterfall's baseIndex.
     */
    fun decrementPriority(skipLowLevel: Boolean = false): Boolean {
        if (priority > 0) {
            if (skipLowLevel || priority == 100) {
                priority = 0
            } else {
                priority--
            }
            if (priority == 0) {
                if (waterfall.baseIndex >= 0) {
                    waterfall.baseIndex = 0
                }
                bidding.priority = 0
            }
            return true
        }
        return false
    }
}
