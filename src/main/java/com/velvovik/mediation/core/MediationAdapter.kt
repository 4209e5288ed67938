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

    /** Called by the init request once the network is ready. */
    fun onInitialized() {
        initialized = true
    }
}
