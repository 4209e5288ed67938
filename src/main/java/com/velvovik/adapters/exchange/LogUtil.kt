// The exchange renderer's logger.
package com.velvovik.adapters.exchange

import android.util.Log

/**
 * Writes through Log.println, so every call takes an explicit priority.
 */
object LogUtil {
    @JvmStatic
    fun log(priority: Int, tag: String?, message: String) {
        // A null tag falls back to "LogUtil".
        Log.println(priority, tag ?: "LogUtil", message)
    }

    @JvmStatic
    fun error(tag: String?, message: String) = log(Log.ERROR, tag, message)
}
