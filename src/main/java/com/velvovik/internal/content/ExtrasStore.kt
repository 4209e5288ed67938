/*
 * Provides a lazily loaded, lock-guarded key/value store behind MediationExtras. get and set
 * lower-case keys, keys() returns them as stored, and loadStore is called whenever the map is
 * null. Typed readers convert stored values into ints and booleans.
 */
package com.velvovik.internal.content

import com.velvovik.mediation.core.MediationExtras
import java.util.Locale

abstract class ExtrasStore(paramsMap: HashMap<String, Any>?) : MediationExtras {

    open fun loadStore() {}

    var map: HashMap<String, Any>? = paramsMap
        protected set

    fun isEnabled(short: String): Boolean {
        // True for a missing, negative or non-zero value; only an explicit 0 disables.
        return getInt(-1, short).let { it < 0 || it != 0 }
    }

    fun getBooleanOrNull(short: String): Boolean? {
        return getInt(-1, short).let {
            // A negative or missing value maps to null.
            if (it < 0) null else it != 0
        }
    }

    protected val lock = Any()

    override fun keys(): Set<String> = synchronized(lock) {
        if (map == null) loadStore()
        map?.keys ?: emptySet()
    }

    final override fun getString(key: String): String? = get(key)?.toString()

    final override fun getInt(defaultValue: Int, key: String): Int {
        return when (val value = get(key)) {
            is Int -> value
            is Number -> value.toInt()
            is String -> try {
                // "2.7" gives 2; a non-numeric string gives defaultValue.
                value.toDouble().toInt()
            } catch (e: NumberFormatException) {
                defaultValue
            }
            else -> defaultValue
        }
    }

    override operator fun get(key: String): Any? = synchronized(lock) {
        if (map == null) loadStore()
        map?.get(key.lowercase(Locale.ROOT))
    }

    final override fun set(value: Any?, key: String) {
        val short = key.lowercase(Locale.ROOT)
        synchronized(lock) {
            // Removing a key never triggers loadStore; storing one creates the map when loading
            // leaves it null.
            if (value == null) {
                map?.remove(short)
            } else {
                if (map == null) loadStore()
                if (map == null) map = HashMap()
                map?.put(short, value)
            }
        }
    }
}
