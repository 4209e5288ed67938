/*
 * Wraps one mediation unit: it holds the loaded ad and a numeric state, stores a penalty window in
 * content.startTime, and reports load results to a host reached through a reference holder. Both
 * load callbacks run applyErrorPenalty and then enable or disable this adapter in the host.
 * checkAdReady reads the state and the window, takeAdToPresent hands the ad out, and releaseAd
 * destroys the ad and cancels the request content. Price, source and format queries fall back to
 * the request content or the unit config.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.adapters.exchange.rendering.loading.LoadingRef as WeakReferenceHolder
import com.velvovik.mediation.core.PendingAd
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.CauseException
import com.velvovik.internal.services.ImpressionEventTask
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.MediationListener
import com.velvovik.mediation.core.MediationBidAd as BiddingAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.SingleInstanceAd
import com.velvovik.sdk.base.AdTasks
import kotlin.math.min
import p.b_2 as AdError

open class MediationAdController(
    @JvmField val data: UnitConfig,
    @JvmField val content: AdRequest2,
) : MediationAd(), MediationListener {

    /**
     * While this holds no host, load callbacks only log a warning and logTag starts with
     * "Unlinked".
     */
    @JvmField val responseHandlerRef = WeakReferenceHolder(null)

    /**
     * A value of -1 means the penalty is not yet seeded from floorPenaltySec. It grows over
     * consecutive default errors and returns to -1 after a success or a null error.
     */
    @JvmField var penaltySec = -1

    /**
     * Values of 10 and above count as shown, and 11 marks a single-instance ad that was handed out
     * but is still held. applyErrorPenalty keeps 16 and sets every other state to 2.
     */
    @JvmField var state = 1

    @JvmField var lastError: AdError? = null
    @JvmField var currentAd: MediationAd? = null

    override fun onLoaded(request: MediationRequest?, ad: MediationAd) {
        applyErrorPenalty(null, false)
        // The controller never stores itself as its own current ad.
        currentAd = if (ad !== this) ad else null
        penaltySec = -1

        val handler = responseHandlerRef.ref?.get() as MediationAdapterHost?
        if (handler == null) {
            Log.println(Log.WARN, "CAS.AI", logTag + ": Response Handler not set")
            return
        }
        handler.setAdapterEnabled(this, true)
    }

    final override fun onLoadFailed(request: MediationRequest?, error: AdError) {
        // Error code 8 keeps the current ad, and every other error destroys it before the penalty
        // is set.
        if (error.code != 8) releaseAd()
        applyErrorPenalty(error, false)

        val handler = responseHandlerRef.ref?.get() as MediationAdapterHost?
        if (handler == null) {
            Log.println(Log.WARN, "CAS.AI", logTag + ": Response Handler not set")
            return
        }
        handler.setAdapterEnabled(this, false)
    }

    final override fun onLoadStarted(adRequest: AdRequest2, ad: MediationAd2?) {
        if (ad is PendingAd) {
            ad.isPending = false
        }
        // While the state is 10, the request content is cancelled and rescheduled to run 10000 ms
        // later.
        if (state == 10) {
            content.cancel()
            AdTasks.schedule(10000, content)
        }
    }

    /**
     * Seeds penaltySec on the first default error, and a value of 0 turns that penalty off.
     */
    open val floorPenaltySec: Int
        get() = data.getInt(30, "floor_penalty_sec")

    open fun takeAdToPresent(): MediationAd? {
        val ad = currentAd
        if (Services.debugMode) {
            val sourceName = if (ad == null) "null"
            else if (ad.adType == 32) ad.adSourceName
            else MediationSettings.fromId(ad.adType).name
            Log.println(Log.VERBOSE, "CAS.AI", logTag + " > " + sourceName + ": Prepare Ad to present")
        }
        // A single-instance ad stays held with state 11 so checkAdReady can check whether it is
        // still in use. Any other ad is handed over and the field is cleared.
        if (ad is SingleInstanceAd) {
            state = 11
        } else {
            currentAd = null
            state = 2
        }
        lastError = null
        content.bidResponse = null
        return ad
    }

    fun isAdShown(): Boolean {
        return state >= 10
    }

    /**
     * A true result means a new request should be skipped: a single-instance ad is still in use,
     * an ad is shown, or the penalty window is still open. State 11 with a free ad releases it and
     * returns false.
     */
    fun checkAdReady(): Boolean {
        if (state == 11) {
            val ad = currentAd
            if (ad !is SingleInstanceAd || !ad.isInUse()) {
                releaseAd()
                return false
            }
            if (Services.debugMode) {
                val sourceName = if (ad.adType == 32) ad.adSourceName
                else MediationSettings.fromId(ad.adType).name
                Log.println(Log.VERBOSE, "CAS.AI", logTag + " > " + sourceName + ": Skipped as Single Ad in use")
            }
            return true
        }
        if (isAdShown()) {
            return true
        }

        val waitMillis = content.startTime
        if (waitMillis == 0L) {
            return false
        }
        // With startTime 5000 ms ahead of now, wait is 5000, so the request is skipped and the
        // delay is logged.
        val wait = waitMillis - System.currentTimeMillis()
        if (wait <= 0) {
            // Ready to Ad Request
            return false
        }
        if (Services.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI", logTag + ": Skipped with penalty " + wait + " ms")
        }
        return true
    }

    open fun isAdAvailable(): Boolean {
        // A missing ad makes the comparison null, so the result is false.
        return !isAdShown() && currentAd?.isExpired == false
    }

    /**
     * Stores the error and sets the time until which new requests are skipped, based on the error code.
     */
    fun applyErrorPenalty(error: AdError?, retry: Boolean) {
        lastError = error
        if (state != 16) {
            state = 2
        }
        val content = content
        if (error == null) {
            content.startTime = 0 // reset
            penaltySec = -1
            return
        }
        // Codes 2, 6 and 10 wait 10 minutes; code 8 waits 10 minutes online and 10 seconds
        // offline; code 9 waits 10 seconds; code 1 leaves no wait.
        content.startTime = when (error.code) {
            2, 6 -> System.currentTimeMillis() + 600_000
            8 -> System.currentTimeMillis() + if (Services.deviceInfo.isConnected()) 600_000 else 10_000
            9 -> System.currentTimeMillis() + 10_000
            10 -> {
                AdTasks.post(
                    ImpressionEventTask(
                        4,
                        content.casId,
                        error,
                        getAdFormat(),
                        content.format,
                        data
                    )
                )
                System.currentTimeMillis() + 600_000
            }
            1 -> 0L
            else -> {
                // A retry, or an error of type CauseException, takes the same 10-minute wait.
                if (retry || error is CauseException) {
                    System.currentTimeMillis() + 600_000
                } else {
                    // Default error
                    if (penaltySec == -1) {
                        penaltySec = floorPenaltySec
                    }
                    if (penaltySec == 0) {
                        // Disabled by config
                        0L
                    } else {
                        // Increase the penalty by a third on every error.
                        // The maximum penalty time is limited to 500 sec
                        penaltySec = min(penaltySec / 3 + penaltySec, 500)
                        System.currentTimeMillis() + penaltySec * 1000L
                    }
                }
            }
        }
    }

    final override val logTag: String get() {
        // Builds text such as "HostTag > unitId", using the host's tag when linked.
        val handler = responseHandlerRef.ref?.get() as MediationAdapterHost?
        return (handler?.logTag ?: "Unlinked") + " > " + data.unitId
    }

    open fun releaseAd() {
        currentAd?.let { currentAd ->
            if (Services.debugMode) {
                val sourceName = if (currentAd.adType == 32) currentAd.adSourceName
                else MediationSettings.fromId(currentAd.adType).name
                Log.println(
                    Log.VERBOSE, "CAS.AI",
                    logTag + " > " + sourceName + ": Destroy " +
                            if (currentAd is BiddingAd) "Bid" else "Ad"
                )
            }
            // The field is cleared before destroy runs, so even if destroy throws, the field stays
            // null and the error is only logged.
            this.currentAd = null
            try {
                currentAd.destroy()
            } catch (e: Throwable) {
                Log.println(
                    Log.ERROR, "CAS.AI",
                    logTag + ": On Destroy" +
                            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                )
            }
        }
        // The state reset and the content cancel run even when no ad is held.
        state = 2
        lastError = null
        content.cancel()
    }

    override fun destroy() {
        releaseAd()
    }

    override fun setVolume(volume: Int) {
        currentAd?.setVolume(volume)
    }

    override fun setExtra(newExtra: String?) {
        currentAd?.setExtra(newExtra)
    }

    fun setPrice(price: Double) {
        content.price = price
    }

    fun getPrice(): Double {
        return content.price
    }

    fun getAdSourceName(): String {
        // With no ad held, the name and format come from the network in the unit config.
        return currentAd?.adSourceName ?: data.network.name
    }

    fun getAdFormat(): Int {
        return currentAd?.adType ?: data.network.type
    }
}
