package com.velvovik.internal.threads

import android.os.Handler
import android.os.Looper
import com.velvovik.sdk.base.CancelableRunnable

/** Handler of one SDK thread; a posted [CancelableRunnable] learns the handler that can cancel it. */
class ThreadHandler(looper: Looper) : Handler(looper) {

    fun <T : Runnable> schedule(delayMs: Int, task: T): T {
        // The listener is set before posting, so the task can be cancelled from the moment it is
        // queued.
        if (task is CancelableRunnable) task.setListener(this)
        postDelayed(task, delayMs.toLong())
        return task
    }
}
