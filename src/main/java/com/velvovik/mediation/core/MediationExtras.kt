package com.velvovik.mediation.core

/** Key/value settings of a unit, request or adapter. */
interface MediationExtras {
    val mediationName: String get() = ""

    fun keys(): Set<String>

    /**
     * Gives null for a missing key. Note that getInt takes the fallback value first and the key
     * second.
     */
    fun getString(key: String): String?

    fun getInt(defaultValue: Int, key: String): Int

    operator fun get(key: String): Any?

    fun set(value: Any?, key: String)
}
