// Stand-in for the Facebook SDK's crash shield (renamed package guard): a class that threw once is
// marked crashing, and its guarded code is skipped from then on.
package guard

object CrashGuard {
    private val crashing = HashSet<Any>()

    @JvmStatic
    fun isCrashing(owner: Any): Boolean = synchronized(crashing) { owner in crashing }

    @JvmStatic
    fun isDisabled(owner: Any) = isCrashing(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, e: Throwable) {
        synchronized(crashing) { crashing.add(owner) }
    }
}
