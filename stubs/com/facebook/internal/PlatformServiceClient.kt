// Stand-in for the Facebook SDK's internal helpers (com.facebook.internal, R8 names) that a task
// runner calls: a service client that hands its result to its callback.
package com.facebook.internal

class n_2 { companion object { fun g(a: n_2) {} } }

class q_2(@JvmField val a: Callback, @JvmField val b: Any?) {
    fun interface Callback { fun b(result: Any?) }
}

class r_2 { companion object { fun b(value: Any?) = value } }
