package com.velvovik.internal.mediation

/** A mediation controller that takes an ad bundle's value ([f]) and then continues ([a]). */
interface a_2 {
    fun f(value: Any?)

    fun a()
}
