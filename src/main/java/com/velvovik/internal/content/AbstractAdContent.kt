/*
 * Base class for ad content that answers mediation callbacks from the shared Services objects,
 * measures elapsed time from startTime, and also serves as a timeout task. cancel() removes this
 * runnable from the ThreadHandler given through setListener. run() reports the timeout error, and
 * onError() logs by severity and then always cancels.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.app.Application
import android.util.Log
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.ConsentData
import com.velvovik.internal.services.DeviceInfo
import com.velvovik.internal.services.Services
import com.velvovik.internal.threads.ThreadHandler
import com.velvovik.mediation.AdContextService
import com.velvovik.mediation.core.MediationCallback
import com.velvovik.sdk.base.CancelableRunnable
import p.b_2 as AdError

abstract class AbstractAdContent(override var casId: String) : ExtrasStore(null), CancelableRunnable, MediationCallback {
    var mediationUnit: UnitConfig? = null
    var startTime: Long = 0L
    private var handler: ThreadHandler? = null
    override val isSdkInitialized: Boolean
        get() = Services.isInitialized

    /**
     * Unlike getCurrentActivity(), a missing activity is also reported through onError before null
     * is returned.
     */
    override fun getActivity(): Activity? =
        Services.contextService.getCurrentActivity() ?: run {
            onError(AdError(13, null))
            null
        }

    override fun getCurrentActivity(): Activity? = Services.contextService.getCurrentActivity()

    override fun setListener(listener: ThreadHandler?) {
        handler = listener
    }

    override fun getNetworkService(): DeviceInfo = Services.deviceInfo

    override fun hasListener(): Boolean {
        return handler != null
    }

    fun getElapsedTime(): Long {
        // A startTime of 0 or less means timing never started, so 0 is returned instead of the
        // current epoch time.
        return if (startTime > 0L) {
            System.currentTimeMillis() - startTime
        } else 0L
    }

    override fun keys(): Set<String> {
        val externalSet = super.keys()
        // With no mediation unit the external keys are returned as they are; otherwise both sets
        // are merged into a new HashSet.
        val appSet = mediationUnit?.keys() ?: return externalSet
        return HashSet<String>(externalSet).apply { addAll(appSet) }
    }

    override fun getContext(): Application {
        return Services.contextService.getContext()
    }

    override fun getContextService(): AdContextService = Services.contextService

    override fun getPrivacy(): ConsentData = Services.privacy

    override val mediationName: String
        get() = mediationUnit?.label ?: ""

    override fun run() {
        // The handler is cleared first, so the cancel() inside onError finds nothing to remove.
        handler = null
        onError(AdError.TIMEOUT)
    }

    override fun cancel() {
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun onError(error: AdError) {
        // Codes 10, 8 and 2 and any CauseException log at WARN. The rest log at VERBOSE, which is
        // at or below DEBUG and so is printed only in debug mode.
        val logLevel = when (error.code) {
            10, 8 -> Log.WARN
            else -> {
                if (error.code == 2 || error is CauseException) Log.WARN else Log.VERBOSE
            }
        }
        if (logLevel <= Log.DEBUG && !Services.debugMode) {
            cancel()
            return
        }
        Log.println(logLevel, "CAS.AI", "$logTag: Failed: $error [${getElapsedTime()} ms]")
        cancel()
    }
}
