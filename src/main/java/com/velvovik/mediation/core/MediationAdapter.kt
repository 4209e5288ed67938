package com.velvovik.mediation.core

/** Base of every network adapter; the core creates one by class name. */
abstract class MediationAdapter {
    @get:Throws(ClassNotFoundException::class)
    open val activityClass: Class<*>? get() = null
    open val adapterVersion: String get() = ""
    open val sdkVersion: String get() = ""

    @Volatile
    private var initialized = false

    open fun isInitialized() = initialized

    abstract fun initAds(request: MediationInitRequest)

    /** Loads an ad of the request's format; a format the network lacks fails "not implemented". */
    open fun loadAd(request: BannerAd2): MediationAd2? = notImplemented(request)

    open fun loadAd(request: BannerRequest): MediationAd2? = notImplemented(request)

    open fun loadAd(request: NativeRequest): MediationAd2? = notImplemented(request)

    open fun loadAd(request: InterstitialRequest): MediationAd2? = notImplemented(request)

    open fun loadAd(request: FullscreenRequest): MediationAd2? = notImplemented(request)

    private fun notImplemented(request: MediationRequest): MediationAd2? {
        request.failNotImplemented()
        return null
    }

    /** Called by the init request once the network is ready. */
    fun onInitialized() {
        initialized = true
    }
}
