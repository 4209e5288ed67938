/*
 * Runs one of two jobs for a screen ad: mode 0 performs a show attempt, and any other mode passes
 * owner.listenerList to ReflectionUtils.runQueuedEvents. The show attempt must run on the main
 * thread. It logs a show analytics event, then rejects the show through owner.reportShowError for
 * a pending wait time, a paused app, a missing connection or a conflicting visible screen ad.
 * Otherwise it takes the owner's loaded ad, or one found in the global cache, marks the owner as
 * the active screen ad and calls show with the owner as event listener.
 */
package com.velvovik.internal.content.screen

import android.os.Looper
import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.AdapterInit
import com.velvovik.internal.content.CauseException
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.AdTasks
import com.velvovik.internal.mediation.MediationSettings
import p.b_2 as AdError2
import sensors.ReflectionUtils
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

internal class ScreenAdShowTask(
    val owner: ScreenAdContent,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                startShowTryLoop()
            }
            else -> {
                ReflectionUtils.runQueuedEvents(owner.listenerList)
            }
        }
    }

    private fun startShowTryLoop() {
        if (!AdTasks.isMainThread()) {
            throw IllegalStateException("Must be called on the Main application thread")
        }

        // Show ad analytics
        val request = owner.request as AdRequest2
        val adapter = Services.getMainAdapter(request.casId)
        adapter.pipeline?.services?.createEvent(7)?.apply {
            putFormat(request.format)
            val showMode = if (owner.manualShow) "A" else "M"
            val writer = json as JsonWriter
            writer.name("show_mode")
            writer.value(showMode)
            AdTasks.post(this)
        }

        // Check Throttle interval
        val waitTime = owner.waitTime
        if (waitTime > 0) {
            if (Services.debugMode) {
                // Integer division truncates, so a 4500 ms wait is logged as 4 seconds.
                a_2.s(
                    StringBuilder().append(owner.logTag).append(": ")
                        .append("Ad will be available in ${waitTime / 1000} seconds"),
                    "", 3, "CAS.AI"
                )
            }
            owner.reportShowError(null, AdError2(11, null))
        } else {
            val config = adapter?.config

            // Check Pause On Background
            if (Services.isAppPaused() && (config == null || config.getBooleanOrNull("screenad_check_app_pause") != false)) {
                owner.reportShowError(null, AdError2(13, null))
            } else if (
                !request.mediationName.startsWith("Core")
                && (config == null || config.getBooleanOrNull("screenad_check_connection") != false)
                && !Services.deviceInfo.isConnected()
            ) {
                owner.reportShowError(null, AdError2.NO_CONNECTION)
            } else {
                // Stop other visible screen ad if needed
                val visibleScreenAd = ScreenAdContent.activeScreen
                val activeAd = visibleScreenAd?.currentAd
                if (visibleScreenAd != null
                    && activeAd != null
                ) {
                    // A different screen ad of another format blocks this show outright when
                    // screenad_break_impr_samef is true, however long it has been visible.
                    if (visibleScreenAd !== owner
                        && (visibleScreenAd.request as AdRequest2).format != request.format
                        && config != null
                        && config.getBooleanOrNull("screenad_break_impr_samef") == true
                    ) {
                        owner.reportShowError(null, AdError2(12, null))
                        return
                    }

                    // screen_fail_after_sec comes from the visible ad's source config and defaults
                    // to 50. It bounds how long a visible ad is protected, and a negative value
                    // protects it indefinitely.
                    val defaultTimeoutSec = MediationSettings.fromId(activeAd.adType)
                        .createAdapter(false)?.config?.getInt(50, "screen_fail_after_sec") ?: 50
                    val activeTime = System.currentTimeMillis() - visibleScreenAd.lastLoadTime
                    // With 50 s and an ad shown 30 s ago, 30000 < 50000 so this show is refused;
                    // at 60 s the visible ad counts as timed out and is broken.
                    if (defaultTimeoutSec < 0
                        || activeTime < defaultTimeoutSec * 1000
                    ) {
                        // Do not break other active ads
                        if (visibleScreenAd === owner) {
                            Log.println(
                                Log.WARN, "CAS.AI",
                                owner.logTag + ": Ad show requested, but a screen ad is still being displayed"
                            )
                        } else {
                            owner.reportShowError(null, AdError2(12, null))
                        }
                        return
                    }

                    // Break overloaded timeout shows
                    val reason = "Visible ads skipped after timeout: $activeTime"
                    // When the timed-out ad belongs to this owner it is only logged and the owner
                    // goes on to show again; another owner gets a show error for its ad.
                    if (visibleScreenAd === owner) {
                        Log.println(Log.WARN, "CAS.AI", owner.logTag + ": " + reason)
                    } else {
                        visibleScreenAd.onAdShowError(activeAd, AdError2(0, reason))
                    }
                }

                // Prepare ad to show
                var ad = owner.currentAd
                if (ad == null && owner.allowGlobalCache) {
                    // Checking global Ad in cache
                    if (config != null && adapter != null) {
                        val controller = adapter.controllers[request.format.value]
                        if (controller != null) {
                            // screenad_show_mct, default 500 ms, limits the wait for the cache
                            // lookup; a negative value skips the lookup and 0 waits with no limit.
                            val timeout = config.getInt(500, "screenad_show_mct")
                            if (timeout >= 0) {
                                val timeoutMillis = timeout.toLong()
                                try {
                                    val lookup = GlobalCacheLookup(controller)
                                    val handler = AdTasks.main
                                    // If the handler's looper is the current thread's, the lookup
                                    // is called directly, since posting it and blocking on get
                                    // would wait for a task only this thread can run.
                                    val result = if (handler.looper == Looper.myLooper()) {
                                        lookup.call()
                                    } else {
                                        val task = FutureTask(lookup)
                                        handler.post(task)
                                        if (timeoutMillis <= 0L) task.get()
                                        else task.get(timeoutMillis, TimeUnit.MILLISECONDS)
                                    }
                                    val cachedAd = result as MediationAd?
                                    if (cachedAd != null) {
                                        owner.currentAd = cachedAd
                                    }
                                } catch (t: Throwable) {
                                    // A timeout, an interrupted wait or a lookup exception is only
                                    // logged. currentAd keeps its value, and the null check below
                                    // then reports the failure.
                                    Log.println(
                                        Log.ERROR, "CAS.AI",
                                        owner.logTag + ": Find ad in global cache" + a_2.g(": ", t)
                                    )
                                }
                            }
                        }
                    }
                }

                ad = owner.currentAd
                if (ad == null) {
                    owner.reportShowError(
                        null, if (Services.deviceInfo.isConnected()) {
                            AdError2.NO_FILL
                        } else {
                            AdError2.NO_CONNECTION
                        }
                    )
                } else {
                    // The owner becomes the active screen ad before the type and impression
                    // checks, so it is already set when any of the show errors below are reported.
                    ScreenAdContent.activeScreen = owner
                    if (ad !is AdInstance) {
                        owner.onAdShowError(
                            ad, AdError2(
                                0,
                                "" + ad::class + " must implement " + AdInstance::class.qualifiedName
                            )
                        )
                    } else {
                        val impression = owner.impression
                        if (impression == null) {
                            owner.onAdShowError(
                                ad, AdError2(
                                    0,
                                    "Invalid state, impression not created"
                                )
                            )
                        } else {
                            // The timed-out-ad check above measures activeTime from this show
                            // start.
                            owner.lastLoadTime = System.currentTimeMillis()
                            if (Services.debugMode) {
                                val sourceName = if (ad.adType == 32) ad.adSourceName
                                else MediationSettings.fromId(ad.adType).name
                                Log.println(Log.VERBOSE, "CAS.AI", owner.logTag + " > " + sourceName + ": Try show")
                            }

                            val currentActivity = Services.contextService.getCurrentActivity()
                            owner.adapterClass = currentActivity?.javaClass
                            owner.requiredClass = null

                            try {
                                // The listener is attached before show so that callbacks fired
                                // during show reach the owner. A throwing show is reported as a
                                // show error and skips the impression timeout.
                                ad.setEventListener(owner)
                                ad.show(owner)
                            } catch (t: Throwable) {
                                owner.onAdShowError(ad, CauseException("Show exception", t))
                                return
                            }
                            // If bit 1 of the impression flags is still unset after show, a
                            // timeout from screenad_break_dfs, default 4000, is scheduled on the
                            // owner.
                            if ((impression.flags and 1) != 1) {
                                ReflectionUtils.scheduleImpressionTimeout(
                                    adapter.config.getInt(4000, "screenad_break_dfs"),
                                    3,
                                    owner
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
