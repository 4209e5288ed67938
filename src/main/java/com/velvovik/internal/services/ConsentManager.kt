package com.velvovik.internal.services

import E3.D
import com.facebook.m
import com.velvovik.internal.consent.ConsentStatusTask
import com.velvovik.sdk.base.AdTasks

/**
 * The consent flow state: the flow presented after initialisation ([pendingFlow], null turns
 * automatic presentation off), the one running, its [mode] (0 = no dialog, 1 = the built-in dialog, 2 = Google's
 * platform when the app has it, else the built-in dialog) and the last [status].
 */
class ConsentManager {
    @JvmField
    var pendingFlow: D? = D()

    @JvmField
    var currentFlow: Runnable? = null

    @JvmField
    var mode = 2

    @JvmField
    var status = 0

    @JvmField
    var loading = false

    /** The result of the last flow. */
    @JvmField
    var result = 0

    /** Ends the running flow with [result] and applies it on this thread. */
    fun dispatch(result: Int, callback: m?) {
        // Cleared first, so no flow counts as running while the result is applied.
        currentFlow = null
        ConsentStatusTask(result, this, callback).run()
    }

    /** Tells [callback] on the main thread that the flow ended with [status]. */
    fun complete(status: Int, callback: m?) {
        // Without a callback nothing is scheduled; unlike dispatch, the status is not applied
        // here.
        if (callback != null) AdTasks.main.schedule(0, ConsentStatusTask(this, callback, status))
    }
}
