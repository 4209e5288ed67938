package com.velvovik.mediation.core

import android.content.pm.PackageManager
import com.velvovik.internal.content.AdapterInit
import com.velvovik.internal.services.Services
import com.velvovik.mediation.AdContextService

/** Base of every network adapter; the core creates one by class name. */
abstract class MediationAdapter {
    @get:Throws(ClassNotFoundException::class)
    open val activityClass: Class<*>? get() = null
    open val adapterVersion: String get() = ""
    open val sdkVersion: String get() = ""

    /** The adapter's init transaction and settings; source 33 is the main adapter. */
    @JvmField
    internal val config = AdapterInit().also { it.setAdapter(33, this) }

    /**
     * Reads config, which is built at construction, so any later call can use it.
     */
    open val logTag: String get() = config.logTag

    val contextService: AdContextService get() = Services.contextService

    /** The app's manifest meta-data value of [key]. */
    fun getMetaData(key: String): String? = contextService.getContext().run {
        // A manifest without meta-data gives null here, not an exception.
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString(key)
    }

    /** The value of the network SDK's static constant [name] in [type], read by reflection. */
    fun getConstValue(type: Class<*>, name: String) = type.getField(name).get(null).toString()

    /**
     * Volatile so that a write on one thread is seen by isInitialized on another without locking.
     */
    @Volatile
    private var initialized = false

    /**
     * Starts false and is set only by onInitialized. Nothing here sets it back to false.
     */
    open fun isInitialized() = initialized

    /** Called on a started adapter when the user's privacy answer changes. */
    open fun onUserPrivacyChanged(privacy: com.velvovik.internal.services.ConsentData) {}

    /**
     * The adapter must report the result through the request's onInitFinished or onFailed.
     */
    abstract fun initAds(request: MediationInitRequest)

    /** Loads an ad of the request's format; a format the network lacks fails "not implemented". */
    open fun loadAd(request: BannerAd2): MediationAd2? = notImplemented(request)

    open fun loadAd(request: BannerRequest): MediationAd2? = notImplemented(request)

    open fun loadAd(request: NativeRequest): MediationAd2? = notImplemented(request)

    open fun loadAd(request: InterstitialRequest): MediationAd2? = notImplemented(request)

    open fun loadAd(request: FullscreenRequest): MediationAd2? = notImplemented(request)

    /** Collects the network's bid signals for [request]; a network without a signals API has none to give. */
    open fun collectSignals(request: MediationRequest) {
        (request as com.velvovik.internal.content.AdRequest2).onSignalsReceived("")
    }

    /**
     * Fails the request itself and then returns null. A null from loadAd is therefore a finished
     * failure, not a pending load.
     */
    private fun notImplemented(request: MediationRequest): MediationAd2? {
        request.failNotImplemented()
        return null
    }

    /** Called by the init request once the network is ready. */
    fun onInitialized() {
        initialized = true
    }
}
