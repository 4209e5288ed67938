// Stand-in for WorkManager's SettableFuture (work-runtime is not in the build).
package androidx.work.impl.utils.futures

class SettableFuture<V>
