package com.velvovik.internal.services

import android.app.Application
import com.velvovik.internal.main.MainAdAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/** The SDK's global state: settings, the application, and one main adapter per CAS ID. */
object Services {
    @JvmField
    @Volatile
    var debugMode = false

    @JvmField
    var testMode = false

    @JvmField
    val privacy = ConsentData()

    @JvmField
    val consentManager = ConsentManager()

    /** Mediation extras of the manager builder. */
    @JvmField
    val mediationExtras = HashMap<String, String>()

    @JvmField
    var application: Application? = null

    lateinit var contextService: ContextService

    @JvmField
    val deviceInfo = DeviceInfo()

    /** Prices in logs: a dollar value to three decimals. */
    @JvmField
    val priceFormat: NumberFormat = DecimalFormat("0.000", DecimalFormatSymbols(Locale.US))

    private val mainAdapters = HashMap<String, MainAdAdapter>()

    val isInitialized get() = application != null

    @JvmStatic
    fun initialize(app: Application) {
        if (application == null) contextService = ContextService(app)
        application = app
    }

    @JvmStatic
    fun findMainAdapter(casId: String): MainAdAdapter? = synchronized(mainAdapters) { mainAdapters[casId] }

    @JvmStatic
    fun getMainAdapter(casId: String): MainAdAdapter =
        synchronized(mainAdapters) { mainAdapters.getOrPut(casId) { MainAdAdapter(casId) } }
}
