// Stand-in for the Facebook SDK's access token and its refresh callbacks (com.facebook, R8 names).
package com.facebook

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/** Token [f_3] of user [j] for app [i], its permissions [c], [d], [e], source [g] and dates. */
class AccessToken(
    @JvmField val f_3: String,
    @JvmField val i: String,
    @JvmField val j: String,
    @JvmField val c: Collection<String>?,
    @JvmField val d: Collection<String>?,
    @JvmField val e: Collection<String>?,
    @JvmField val g: Any?,
    @JvmField val b: Date?,
    @JvmField val lastRefresh: Date?,
    @JvmField val k: Date?,
    @JvmField val l_3: String?
)

/** Refresh response: new token [a], absolute expiry [b] or relative [c] (seconds), data access expiry [d], graph domain [e]. */
class RefreshResponse {
    @JvmField var a: String? = null
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d: Long? = null
    @JvmField var e: String? = null
}

/** A refresh of token [b] with its response [a], permission results and manager [g]. */
class c(@JvmField val b: AccessToken, @JvmField val g: e) {
    @JvmField val a = RefreshResponse()
    @JvmField val c = AtomicBoolean()
    @JvmField var d: Collection<String>? = null
    @JvmField var e: Collection<String>? = null
    @JvmField var f: Collection<String>? = null
}

/** Settings callback. */
fun interface s_2 {
    fun a(value: y_2)
}

class y_2

/** Batch of refreshes [e]. */
class x_2(@JvmField val e: Any?)
