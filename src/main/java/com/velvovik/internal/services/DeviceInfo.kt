package com.velvovik.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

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

    /** The advertising, app set and secondary ids, the public and fallback ip, the city: unknown until told. */
    var deviceId: String? = null
    var appSetId: String? = null
    var secondaryId: String? = null
    var ipAddress: String? = null
    var fallbackIp: String? = null
    var city: String? = null

    /** The OpenRTB device type: 5 tablet, 4 phone. */
    val deviceType get() = if ((Services.application?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600) 5 else 4

    val carrierName: String?
        get() = (Services.application?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName

    /**
     * Null without an application.
     */
    val appVersion: String? get() = Services.application?.run { packageManager.getPackageInfo(packageName, 0).versionName }

    /**
     * 0 without an application.
     */
    val firstInstallTime get() = Services.application?.run { packageManager.getPackageInfo(packageName, 0).firstInstallTime } ?: 0L
}
