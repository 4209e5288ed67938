package com.velvovik.internal.services

import android.content.Context
import android.net.ConnectivityManager

/** The device's network state, given to adapters with each request. */
class DeviceInfo {
    private val connectivity
        get() = Services.application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /** True unless the system reports no active network. */
    @Suppress("DEPRECATION")
    fun isConnected() = connectivity?.activeNetworkInfo?.isConnected ?: true

    /** The OpenRTB connection type: 0 unknown, 2 wifi, 3 cellular. */
    @Suppress("DEPRECATION")
    fun getConnectionType() = when (connectivity?.activeNetworkInfo?.type) {
        ConnectivityManager.TYPE_WIFI -> 2
        ConnectivityManager.TYPE_MOBILE -> 3
        else -> 0
    }

    /** The device's country code, from its locale; null when the locale has none. */
    val country: String? get() = java.util.Locale.getDefault().country.ifEmpty { null }

    /** The system's HTTP user agent. */
    val userAgent: String? get() = System.getProperty("http.agent")
}
