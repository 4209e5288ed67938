/*
 * Runs one of two jobs chosen by constructor. Kind 0 calls startSettling on the sheet behavior
 * with a view and a value. Kind 1 holds a Request.Builder, enqueues it with this object as the
 * OkHttp callback and then forgets it. On failure it rebuilds the builder from the failed request
 * and schedules itself on the main thread with a delay four times longer each time. Responses are
 * only logged.
 */
package com.velvovik.internal.consent

import android.util.Log
import android.view.View
import com.velvovik.internal.services.Services
import com.velvovik.mediation.MediationListener
import com.velvovik.sdk.base.AdTasks
import app.util.addUserAgent
import app.util.enqueueRequest
import com.velvovik.internal.consent.ConsentBottomSheetDialog.Behavior as ConsentDialogPresenter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class RequestRetryTask : Runnable, Callback {
    // 0 - settle the sheet view, 1 - send the pending HTTP request
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any

    /**
     * Holds a View for kind 0 and a Request.Builder for kind 1; kind 1 sets it to null once the
     * request is enqueued.
     */
    @JvmField
    var target: Any?

    @JvmField
    var retryDelay: Int

    /**
     * For this kind, retryDelay is just the value passed on to startSettling, not a retry delay.
     */
    constructor(owner: ConsentDialogPresenter, target: View, millis: Int) {
        kind = 0
        this.owner = owner
        this.target = target
        retryDelay = millis
    }

    /**
     * The owner here is Services, which logs as "Service", and retries start at 2000 ms.
     */
    constructor(url: String) {
        kind = 1
        val builder = Request.Builder()
        builder.url(url)
        addUserAgent(builder)
        this.target = builder
        this.owner = Services
        this.retryDelay = 2000
    }

    constructor(builder: Request.Builder, owner: MediationListener, millis: Int) {
        kind = 1
        this.target = builder
        this.owner = owner
        this.retryDelay = millis
    }

    override fun onFailure(call: Call, exception: IOException) {
        if (Services.debugMode) {
            val stackTrace = ": " + Log.getStackTraceString(exception)
            val logTag = (owner as MediationListener).logTag
            val message = "Http response error from " + call.request().url().host()
            Log.println(Log.VERBOSE, "CAS.AI", "$logTag: $message$stackTrace")
        }

        // Retries continue while the delay stays within 1..150000 ms; zero or a negative delay
        // never retries. Starting at 2000 the delays are 2000, 8000, 32000 and 128000 ms; the
        // next value, 512000, stops retrying.
        val delay = this.retryDelay
        if (delay in 1..150_000) {
            // run() cleared the builder, so it is rebuilt from the failed request to let the next
            // run send it again.
            target = call.request().newBuilder()
            AdTasks.main.schedule(retryDelay, this)
            // The delay grows only after scheduling, so each attempt waits for the value from
            // before the multiplication.
            retryDelay *= 4
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (Services.debugMode) {
            val logTag = (owner as MediationListener).logTag
            // Any HTTP status, error codes included, is only logged and never retried.
            val message = "Http response ${response.code()} from " + call.request().url().host()
            Log.println(Log.VERBOSE, "CAS.AI", "$logTag: $message")
        }
    }


    override fun run() {
        val thisOwner = owner
        val thisTarget = target
        if (kind == 0) {
            (thisOwner as ConsentDialogPresenter).startSettling(
                thisTarget as View,
                retryDelay,
                false
            )
        } else {
            val builder = thisTarget as Request.Builder?
            if (builder != null) {
                // Cleared before enqueueing, so a later run without a new failure sends nothing.
                target = null
                enqueueRequest(builder, this, thisOwner as MediationListener)
            }
        }
    }
}
