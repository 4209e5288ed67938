/*
 * Loads a fixed, ordered array of ad units one at a time for a RequestController, posting itself
 * as a task through AdTasks. nextIndex marks the unit being worked on and equals units.size when
 * no run is in progress. run skips units below the controller's priority or already ready, starts
 * loading the first unit that needs it, and returns until setAdapterEnabled posts it again.
 * Reaching the end, hitting a unit below the floor or keeping a loaded unit ends the run in
 * finishWaterfall, which hands control to resolveWinner.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationBidAd as BiddingAd
import com.velvovik.sdk.base.AdTasks
import java.lang.ref.WeakReference
import p.b_2 as AdError

internal class Waterfall(
    val units: Array<MediationAdController>,
    usePriority: Boolean
) : Runnable, MediationAdapterHost {

    var controller: RequestController? = null

    /**
     * A value of -1 turns priority tracking off; otherwise it holds the position of the last unit
     * that was kept.
     */
    var baseIndex: Int = if (usePriority) 0 else -1
    var nextIndex = units.size

    override val logTag: String
        get() = "${controller?.logTag ?: "Unlinked"} > Waterfall"

    init {
        for (unit in units) {
            unit.responseHandlerRef.ref = WeakReference(this)
        }
    }

    override fun getAdapterCount(): Int {
        return units.size
    }

    override fun getAdapterAt(index: Int): MediationAdController {
        return units[index]
    }

    override fun removeAdapter(unit: MediationAdController) {}

    override fun swapAdapters(unit: MediationAdController, other: MediationAdController?) {}

    /**
     * With toEnable true, a bid ad gets error code 10, is released and penalised, while any other
     * ad raises the floor to its unit's price. With toEnable false, only the unit at nextIndex
     * moves the run forward. Reposting depends on the index read first, so a call made after the
     * run ended does not restart it.
     */
    override fun setAdapterEnabled(task: MediationAdController, toEnable: Boolean) {
        val queue = controller ?: return
        val index = nextIndex
        val queueData = units
        if (toEnable) {
            val currentAd = task.currentAd
            if (currentAd is BiddingAd) {
                val error = AdError(10, "Bid Ad not supported in the processing")
                val adName = if (currentAd.adType == 32) currentAd.adSourceName
                else MediationSettings.fromId(currentAd.adType).name
                Log.println(6, "CAS.AI", "${task.logTag} > $adName: $error")
                task.releaseAd()
                task.applyErrorPenalty(error, true)
                queue.checkHolderReleased(task, this)
            } else {
                queue.applyFloor(task.content.price)
            }
        } else if (index < queueData.size &&
            queueData.get(index) === task
        ) {
            nextIndex = index + 1
            queue.checkHolderReleased(task, this)
        }
        if (index < queueData.size) {
            AdTasks.post(this)
        }
    }

    /**
     * Returns the first unit in array order that has an ad available, not the highest-priced one.
     */
    fun findReadyUnit(): MediationAdController? {
        for (unit in units) {
            if (unit.isAdAvailable()) {
                return unit
            }
        }
        return null
    }

    /**
     * An idle waterfall restarts at half of baseIndex by integer division, so -1 gives 0 and 6
     * gives 3. A run already in progress keeps its place.
     */
    fun startRequest(controller: RequestController) {
        this.controller = controller
        if (nextIndex >= units.size) {
            nextIndex = baseIndex / 2
            if (Services.debugMode) {
                Log.println(2, "CAS.AI", "$logTag: Begin request from place $nextIndex")
            }
        }
        AdTasks.post(this)
    }

    override fun run() {
        val queue = controller ?: return
        if (Services.isRequestPostponed(this)) {
            if (Services.debugMode) {
                Log.println(2, "CAS.AI", "$logTag: Request was postponed")
            }
            return
        }
        val request = queue.adContainer
        if (request == null) {
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "$logTag: Skipped with no load params")
            }
            finishWaterfall(queue)
            return
        }
        val queueData = this.units
        while (nextIndex < queueData.size) {
            val task = queueData[nextIndex]
            // Units below the priority level are skipped. A unit priced under a positive floor
            // stops the walk, and a unit that is already loading makes run return and wait for it.
            if (task.data.level < queue.priority) nextIndex++
            else if (queue.floorPrice > 0.0 && task.content.price < queue.floorPrice) {
                if (Services.debugMode) {
                    Log.println(3, "CAS.AI", "$logTag: Skipped with floor ${queue.floorPrice}")
                }
                break
            } else if (task.state == 10) {
                return
            } else if (task.checkAdReady()) {
                nextIndex++
            } else {
                if (task.isAdAvailable()) {
                    // A ready ad is kept only if the request can use its content: the floor rises
                    // to its price, baseIndex records this position and the walk ends. If the
                    // request cannot use it, the ad is released and the unit loads again.
                    if (request.canReplaceQueued(task.content)) {
                        queue.checkHolderReleased(task, this)
                        queue.applyFloor(task.content.price)
                        if (baseIndex >= 0) {
                            baseIndex = nextIndex
                        }
                        break
                    }
                    if (Services.debugMode) {
                        Log.println(
                            3, "CAS.AI",
                            "${task.logTag}: The ad will be destroyed due to a change in the requested ad size."
                        )
                    }
                    task.releaseAd()
                }
                // 10 marks a unit that is loading
                if (task.state != 10) {
                    task.lastError = null
                    task.currentAd = null
                    task.state = 10
                    task.content.also {
                        it.setParentRequest(request)
                        it.setCallback(task)
                        it.initAdapter()
                    }
                }
                queue.checkHolderReleased(task, this)

                return
            }
        }
        // A run that reached the end resets baseIndex so that the next run starts from the top.
        if (baseIndex >= 0 && nextIndex >= queueData.size) {
            baseIndex = 0
        }
        finishWaterfall(queue)
    }

    /**
     * nextIndex must be moved to the end before resolveWinner runs, because that method waits
     * while nextIndex is inside the array. The debug line shows one character per unit: '_' for
     * states 1 and 15, '~' for loading, '>' for state 16, then '+' for an available ad, '*' for no
     * error and '-' for a failure.
     */
    fun finishWaterfall(controller: RequestController) {
        nextIndex = units.size
        if (Services.debugMode) {
            val statusText = StringBuilder().append(logTag).append(": ")
            if (units.isNotEmpty()) {
                val states = StringBuilder()
                for (unit in units) {
                    states.append(
                        when (unit.state) {
                            1, 15 -> '_'
                            10 -> '~'
                            16 -> '>'
                            else -> {
                                if (unit.isAdAvailable()) '+'
                                else if (unit.lastError == null) '*'
                                else '-'
                            }
                        }
                    )
                }
                Log.println(2, "CAS.AI", statusText.append(states.toString()).toString())
            }
        }
        controller.resolveWinner()
    }

}
