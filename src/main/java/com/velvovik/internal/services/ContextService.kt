/*
 * Follows the app's activities through lifecycle callbacks, registered as soon as it is built. A
 * resume records the activity weakly, clears paused and posts every task queued by
 * waitForActivity. A pause sets paused, which Services checks before queueing a request here.
 */
package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.velvovik.mediation.AdContextService
import com.velvovik.sdk.base.AdTasks
import java.lang.ref.WeakReference

/** Tracks the resumed activity of the application. */
class ContextService(private val app: Application) : AdContextService, Application.ActivityLifecycleCallbacks {
    private var activity = WeakReference<Activity>(null)

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    private val waiting = ArrayList<Runnable>()

    /**
     * A finishing activity counts as none.
     */
    override fun getCurrentActivity(): Activity? = activity.get()?.takeUnless { it.isFinishing }

    /** Runs [task] when the next activity resumes. */
    fun waitForActivity(task: Runnable): Boolean {
        synchronized(waiting) { waiting.add(task) }
        return true
    }

    override fun getContext() = app

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
        paused = false
        // The queue is copied and emptied under its lock and posted after it, so tasks added later
        // wait for the next resume.
        val tasks = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        tasks.forEach(AdTasks::post)
    }

    /** Set while the app's activities are paused, until one resumes. */
    @Volatile
    var paused = false

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity clears the reference, so destroying an older one keeps the
        // newer.
        if (this.activity.get() === activity) this.activity = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        paused = true
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
