/*
 * Runs SDK tasks either on the main looper or on one background handler thread started at first
 * use; post and schedule queue on that thread, while runOnMain runs the task at once when already
 * on the main thread and queues it otherwise.
 */
package com.velvovik.sdk.base

import android.os.HandlerThread
import android.os.Looper
import com.velvovik.internal.threads.ThreadHandler

/** The SDK's threads: the main thread and one background thread for its own work. */
object AdTasks {
    @JvmField
    val main = ThreadHandler(Looper.getMainLooper())

    @JvmField
    val executor = ThreadHandler(HandlerThread("CAS.AI").apply { start() }.looper)

    @JvmStatic
    fun post(task: Runnable) = executor.schedule(0, task)

    @JvmStatic
    fun schedule(delayMs: Int, task: Runnable) = executor.schedule(delayMs, task)

    @JvmStatic
    fun runOnMain(task: Runnable) {
        if (isMainThread()) task.run() else main.schedule(0, task)
    }

    @JvmStatic
    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
}
