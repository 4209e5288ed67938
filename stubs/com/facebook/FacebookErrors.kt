// Stand-in for the Facebook SDK's core classes (com.facebook, R8 names) that the ad SDK's task
// runners use: its exception types, a request error, and the access token manager.
package com.facebook

open class i_2(message: String?) : RuntimeException(message)

/** Failure answered by the service, with the [b] request error. */
class q_2(@JvmField val b: FacebookRequestError) : i_2(b.b())

/** [e] error type, [c] error code, [b] message. */
class FacebookRequestError(@JvmField val e: String?, @JvmField val c: Int, private val message: String?) {
    fun b() = message
}

/** A pending token refresh (flag [d]); [f] holds the current token [c]. */
class e {
    @JvmField
    val d = java.util.concurrent.atomic.AtomicBoolean()

    @JvmField
    var c: AccessToken? = null

    fun a() {}

    fun getManager() = this

    fun c(token: AccessToken?, save: Boolean) {
        c = token
    }

    companion object {
        @JvmField
        val f = e()
    }
}
