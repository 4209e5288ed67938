// Stand-in for WorkManager's WorkForegroundRunnable (work-runtime is not in the build): its
// R8-synthetic lambda body, which hands the foreground info future on; here nothing to hand on.
package androidx.work.impl.utils

import androidx.work.impl.utils.futures.SettableFuture

class WorkForegroundRunnable {
    companion object {
        @JvmStatic
        fun a(runnable: WorkForegroundRunnable?, future: SettableFuture<*>?) {}
    }
}
