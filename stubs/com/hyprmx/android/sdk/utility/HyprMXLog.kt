// Stand-in for the HyprMX SDK's utilities (com.hyprmx.android.sdk.utility, not served): the debug log
// switch and the SDK's properties (its version, read by reflection).
package com.hyprmx.android.sdk.utility

object HyprMXLog {
    var debugLogs = false
        private set

    @JvmStatic
    fun enableDebugLogs(enabled: Boolean) {
        debugLogs = enabled
    }
}

object HyprMXProperties {
    @JvmField
    val version = "6.4.2"
}
