package com.velvovik.internal.services

import android.app.Application
import com.velvovik.internal.main.MainAdAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class IntervalTimer {
    @JvmField
    @Volatile
    var lockedUntil = 0L
}

/** The SDK's global state: settings, the application, and one main adapter per CAS ID. */
object Services : com.velvovik.mediation.MediationListener {
    override val logTag get() = "Service"

    @JvmField
    @Volatile
    var debugMode = false

    @JvmField
    var testMode = false

    /** A resumed single-task launcher activity (a restart that closes a shown ad) is checked for. */
    @JvmField
    var checkLauncherRestart = true

    @JvmField
    val privacy = ConsentData()

    @JvmField
    val consentManager = ConsentManager()

    /** The IAB consent strings a consent platform stored. */
    @JvmField
    val iabPreferences = com.velvovik.internal.consent.IabConsentPreferences()

    /** Work held back until a consent flow has ended. */
    @JvmField
    var pendingAction: Runnable? = null

    /** A GDPR or CCPA status is stored. */
    @JvmStatic
    fun isConsentStored() = privacy.gdprStatus != 0 || privacy.ccpaStatus != 0

    /** Mediation extras of the manager builder. */
    @JvmField
    val mediationExtras = HashMap<String, String>()

    @JvmField
    var application: Application? = null

    lateinit var contextService: ContextService

    @JvmField
    val deviceInfo = DeviceInfo()

    /** The connection, geo and install-time facts are the device's. */
    val network get() = deviceInfo
    val geoInfo get() = deviceInfo
    val firstInstallTime get() = deviceInfo.firstInstallTime
    val iabConsent get() = iabPreferences

    /** A random id of this install, kept in the preferences. */
    val installId: String by lazy {
        getPreferences().run {
            getString("cas_install_id", null) ?: java.util.UUID.randomUUID().toString().also { edit().putString("cas_install_id", it).apply() }
        }
    }

    /** Prices in logs: a dollar value to three decimals. */
    @JvmField
    val priceFormat: NumberFormat = DecimalFormat("0.000", DecimalFormatSymbols(Locale.US))

    @JvmField
    val httpClient = okhttp3.OkHttpClient()

    /** The SDK's own preferences file. */
    @JvmStatic
    fun getPreferences(): android.content.SharedPreferences =
        application!!.getSharedPreferences("com.cleversolutions.ads.file", 0)

    /** The suffix of the preference keys kept per CAS ID. */
    @JvmStatic
    fun casSuffix(casId: String) = "_$casId"

    /** Drops what is stored of the remote config of the CAS ID of [suffix], so that it is asked for again. */
    @JvmStatic
    fun dropStoredConfig(editor: android.content.SharedPreferences.Editor, preferences: android.content.SharedPreferences, suffix: String) {
        for (key in preferences.all.keys) if (key.startsWith("adsremote") && key.endsWith(suffix)) editor.remove(key)
    }

    /** The time a loaded ad waits before it is delivered. */
    @JvmStatic
    fun loadWaitTime() = 0

    @JvmStatic
    fun isAppPaused() = isInitialized && contextService.paused

    /** While the app is paused, [task] waits for the next resumed activity. */
    @JvmStatic
    fun isRequestPostponed(task: Runnable) = isAppPaused() && contextService.waitForActivity(task)

    /** Fullscreen ads are held back until [IntervalTimer.lockedUntil]. */
    @JvmField
    val intervalTimer = IntervalTimer()

    @JvmStatic
    fun minIntervalMillis() = (intervalTimer.lockedUntil - System.currentTimeMillis()).coerceAtLeast(0).toInt()

    /** Ads shown and their revenue in thousandths, kept in the preferences. */
    @JvmField
    var impressionDepth = 0

    @JvmField
    var impressionRevenue = 0L

    @JvmField
    val impressionHistory = ImpressionHistory()

    @JvmField
    var tenjinService: com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MultiModeService? = null

    @JvmField
    var analyticsSink: AnalyticsSink? = null

    private val mainAdapters = HashMap<String, MainAdAdapter>()

    val isInitialized get() = application != null

    @JvmStatic
    fun initialize(app: Application) {
        if (application == null) contextService = ContextService(app)
        application = app
        // The consent statuses a flow stored at an earlier start.
        getPreferences().run { privacy.gdprStatus = getInt("privacy_gdpr", 0); privacy.ccpaStatus = getInt("privacy_ccpa", 0) }
        // The IAB consent strings a consent platform keeps in the app's default preferences.
        app.getSharedPreferences(app.packageName + "_preferences", 0).run {
            registerOnSharedPreferenceChangeListener(iabPreferences)
            all.keys.forEach { iabPreferences.onSharedPreferenceChanged(this, it) }
        }
    }

    @JvmStatic
    fun findMainAdapter(casId: String): MainAdAdapter? = synchronized(mainAdapters) { mainAdapters[casId] }

    @JvmStatic
    fun getMainAdapter(casId: String): MainAdAdapter =
        synchronized(mainAdapters) { mainAdapters.getOrPut(casId) { MainAdAdapter(casId) } }
}
