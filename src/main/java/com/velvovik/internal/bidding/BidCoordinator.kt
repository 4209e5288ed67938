/*
 * Runs one bidding round over a fixed array of bid units on behalf of a RequestController, acting
 * as their adapter host. The constructor points each unit's response handler weakly at this
 * coordinator. run then does one of three things: skips and hands control back through tryRequest,
 * reuses cached bids, or calls requestBid on each unit with a shared request id and the
 * controller's floor. As units report, setAdapterEnabled raises the floor; once nothing is
 * pending, it lets the controller continue on the main thread. swapAdapters and removeAdapter send
 * loss notices to the other units.
 */
package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.mediation.MediationAdController
import com.velvovik.internal.mediation.MediationAdapterHost
import com.velvovik.internal.mediation.RequestController
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.sdk.base.AdTasks
import java.lang.ref.WeakReference
import java.util.UUID

internal class BidCoordinator(
    val units: Array<BidAdBase>,
    var priority: Int
) : MediationAdapterHost, Runnable {

    var owner: RequestController? = null
    var running = false

    init {
        units.forEach {
            it.responseHandlerRef.ref = WeakReference(this)
        }
    }

    override fun getAdapterAt(index: Int): MediationAdController = units[index]

    override fun getAdapterCount(): Int = units.size

    override val logTag: String
        get() = (owner?.logTag ?: "Unlinked") + " > Bidding"

    /**
     * Picks the available unit with the highest price. On equal prices the later unit wins because
     * the test is "not greater"; for example, prices 1.0, 2.0, 2.0 select the third unit.
     */
    fun findBestUnit(): MediationAdController? {
        var best: MediationAdController? = null
        for (unit in units) {
            if (unit.isAdAvailable() && (best == null || !(best.content.price > unit.content.price))) {
                best = unit
            }
        }
        return best
    }

    override fun setAdapterEnabled(task: MediationAdController, loaded: Boolean) {
        val controller = owner ?: return
        controller.checkHolderReleased(task, this)
        controller.applyFloor(task.content.price)
        if (isCompleted()) {
            AdTasks.runOnMain { controller.tryRequest() }
        }
    }

    override fun swapAdapters(winner: MediationAdController, previous: MediationAdController?) {
        val winnerUnit = winner as BidAdBase

        // The second price starts from the previous winner's price and ad type, or 0.0 and 33 when
        // there is none. Any higher-priced available unit other than the winner raises it.
        var price = previous?.content?.price ?: 0.0
        var network = previous?.currentAd?.adType ?: 33

        for (unit in units) {
            if (unit === winner || !unit.isAdAvailable()) continue
            val unitPrice = unit.content.price
            if (price < unitPrice) {
                network = unit.getAdFormat()
                price = unitPrice
            }
            // Every other available unit gets loss reason 102 with the winner's format and price,
            // whether or not it raised the second price.
            unit.notifyLoss(102, winnerUnit.getAdFormat(), winnerUnit.content.price)
        }

        // The highest losing price becomes the winner's bidPrice, which notifyWin later compares
        // with its clearing price.
        winnerUnit.lossReason = network
        winnerUnit.bidPrice = price
    }

    /**
     * Sends loss reason 103 to every unit, the removed one included, with the removed unit's
     * format and price as the winning values.
     */
    override fun removeAdapter(unit: MediationAdController) {
        val price = unit.content.price
        val network = unit.getAdFormat()
        for (bidUnit in units) {
            bidUnit.notifyLoss(103, network, price)
        }
    }

    /**
     * A round is complete only when running is false and no unit still has state 10, the value
     * requestBid sets when it starts loading.
     */
    fun isCompleted(): Boolean {
        if (running) return false
        for (unit in units) {
            if (unit.state == 10) {
                return false
            }
        }
        return true
    }

    /**
     * Each skip path clears running and calls tryRequest so the controller can move on. A
     * postponed flow returns without doing either, leaving running as it was.
     */
    override fun run() {
        val controller = owner ?: return
        val request = controller.adContainer
        if (request == null) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Skipped with no load params")
            }
            running = false
            controller.tryRequest()
            return
        }

        if (units.isEmpty()) {
            if (Services.debugMode) {
                Log.println(Log.VERBOSE, "CAS.AI", "$logTag: Skip empty request")
            }
            running = false
            controller.tryRequest()
            return
        }
        if (priority != controller.priority) {
            if (Services.debugMode) {
                Log.println(Log.VERBOSE, "CAS.AI", "$logTag: Skip low priority request")
            }
            running = false
            controller.tryRequest()
            return
        }

        if (request is BannerAd2 && request.adSizeType == 3) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Skipped with no support THIN size banner")
            }
            running = false
            controller.tryRequest()
            return
        }

        if (Services.isRequestPostponed(this)) {
            if (Services.debugMode) {
                Log.println(Log.VERBOSE, "CAS.AI", "$logTag: Flow was postponed")
            }
            return
        }

        // One request id is shared by all units started in this round.
        val requestId = UUID.randomUUID().toString()
        for (unit in units) {
            if (unit.isAdShown()) continue
            if (unit.isAdAvailable()) {
                val content = unit.content
                // A cached bid that still fits the requested content is kept: its holder is
                // checked, its price feeds the floor, and no new bid is requested. A bid that no
                // longer fits is released and then bid again below.
                if (request.canReplaceQueued(content)) {
                    val ad = unit.currentAd
                    if (Services.debugMode) {
                        val name = if (ad == null) "null" else if (ad.adType == 32) ad.adSourceName else MediationSettings.fromId(ad.adType).name
                        val message = "Cached Bid " + "$".plus(Services.priceFormat.format(content.price))
                        Log.println(Log.DEBUG, "CAS.AI", "${unit.logTag} > $name: $message")
                    }
                    controller.checkHolderReleased(unit, this)
                    controller.applyFloor(content.price)
                    continue
                } else {
                    if (Services.debugMode) {
                        Log.println(Log.DEBUG, "CAS.AI",
                            "${unit.logTag}: The ad will be destroyed due to a change in the requested ad size.")
                    }
                    unit.releaseAd()
                }
            }
            unit.requestBid(request, requestId, controller.floorPrice)
            controller.checkHolderReleased(unit, this)
        }

        // Cleared only after every unit has been started. While running is true, isCompleted
        // reports false, so setAdapterEnabled does not hand control back early.
        running = false

        if (isCompleted()) {
            controller.tryRequest()
        }
    }
}
