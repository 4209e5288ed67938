/*
 * Runs a consent flow as a Runnable that only acts while Services.consentManager.currentFlow is
 * this object. On its first run it calls begin, and once pendingShow is set it calls showFlow
 * instead. resolveActivity picks a usable activity or ends the flow with result 12. finish either
 * schedules another run (result 11 while retries remain, or result 12 when cancelable) or
 * dispatches the result through the manager and then drops the activity and the callback.
 * upgradeToDialog swaps the current flow for a GdprDialogFlow with the same settings.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.util.Log
import com.velvovik.internal.content.screen.ScreenAdContent
import com.velvovik.internal.services.Services
import com.velvovik.sdk.base.AdTasks
import com.facebook.m

abstract class BaseConsentFlow : Runnable {

    /**
     * Result 11 reschedules only while this is above 1, taking one off each time, so a starting
     * value of 3 gives two more runs before 11 is dispatched.
     */
    @JvmField
    var retriesLeft = 0

    @JvmField
    var skipOnDismiss = false

    @JvmField
    var callback: m? = null

    @JvmField
    var activity: Activity? = null

    @JvmField
    var pendingShow = false

    @JvmField
    var cancelable = true

    @JvmField
    var geography = 1

    abstract fun begin()

    abstract fun showFlow()

    /**
     * Prefers the stored activity and caches whichever one passes the checks, so later calls reuse
     * it; each failure ends the flow through the overridable finish(12).
     */
    fun resolveActivity(): Activity? {
        var current = activity
        if (current == null) {
            current = Services.contextService.getCurrentActivity()
        }
        val activity = current
        if (activity == null) {
            Log.println(Log.ERROR, "CAS.AI", "Consent Flow: Activity is null")
            finish(12)
            return null
        }
        if (activity.window == null) {
            Log.println(Log.ERROR, "CAS.AI", "Consent Flow: Activity with null windows is passed in.")
            finish(12)
            return null
        }
        if (activity.isDestroyed) {
            Log.println(Log.ERROR, "CAS.AI", "Consent Flow: Activity is destroyed")
            finish(12)
            return null
        }
        // A visible fullscreen ad counts as unusable, so consent UI never opens over it.
        if (ScreenAdContent.activeScreen != null) {
            Log.println(Log.WARN, "CAS.AI", "Consent Flow: Fullscreen Ad is visible")
            finish(12)
            return null
        }

        this.activity = activity
        return activity
    }

    fun upgradeToDialog() {
        val platform = Services.consentManager
        // A flow that is no longer current does nothing, so a replaced flow cannot start a second
        // dialog.
        if (platform.currentFlow == this) {
            if (this is GdprDialogFlow) {
                platform.dispatch(10, callback)
            } else {
                platform.status = 1
                if (Services.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Create Simple GDPR platform")
                }
                val dialog = GdprDialogFlow()
                dialog.callback = callback
                dialog.activity = activity
                dialog.cancelable = cancelable
                dialog.skipOnDismiss = skipOnDismiss
                dialog.geography = geography
                dialog.retriesLeft = retriesLeft
                // The dialog must become current before run(), because run() ignores any flow that
                // is not current.
                platform.currentFlow = dialog
                dialog.run()
            }
        }
    }

    open fun finish(result: Int) {
        val platform = Services.consentManager
        // Stale flows that were replaced or already dispatched cannot report a second result.
        if (platform.currentFlow == this) {
            when (result) {
                11 -> {
                    // Retries stop once the audience value is 1, and the result then falls through
                    // to dispatch.
                    if (retriesLeft > 1 && Services.privacy.audience != 1) {
                        retriesLeft -= 1
                        AdTasks.schedule(1000, this)
                        return
                    }
                }

                // When cancelable, 12 only drops the activity. The flow stays current, nothing is
                // dispatched, and it runs again on the main thread when an activity resumes.
                12 -> if (cancelable) {
                    activity = null
                    Services.contextService.waitForActivity { AdTasks.main.schedule(0, this) }
                    return
                }
            }
            // After dispatch the activity and callback are cleared, so later finish calls on this
            // flow cannot reach the old listener.
            platform.dispatch(result, callback)
            activity = null
            callback = null
        }
    }

    /**
     * Scheduled runs land here; pendingShow decides whether the flow starts over or only shows its
     * UI again.
     */
    override fun run() {
        if (Services.consentManager.currentFlow == this) {
            if (pendingShow) {
                showFlow()
            } else {
                begin()
            }
        }
    }
}
