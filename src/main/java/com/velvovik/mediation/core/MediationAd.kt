package com.velvovik.mediation.core

/**
 * A loaded ad of a network: [adType] is its network id (33 = not known yet, 32 = custom network
 * named [adSourceName]), [price] its CPM with [revenuePrecision].
 */
open class MediationAd(
    @JvmField var adType: Int = 33,
    open var unitId: String = ""
) : MediationAd2 {
    @JvmField
    var adSourceName: String? = null

    /**
     * Stays 0.0 until the network or the request sets a price.
     */
    @JvmField
    var price = 0.0

    /** 0 undisclosed, 1 bid, 2 floor, 3 estimated; an ad that tells no price takes its request's. */
    open var revenuePrecision = 3

    open var creativeId: String? = null

    open var extras: MediationExtras? = null

    /**
     * This class never reports an ad as expired; only an override can.
     */
    open val isExpired: Boolean get() = false

    /** The listener of the ad's events. */
    open var listener: com.velvovik.mediation.api.AdEventListener? = null

    open fun setEventListener(listener: com.velvovik.mediation.api.AdEventListener?) {
        this.listener = listener
    }

    open fun destroy() {}

    open fun setVolume(volume: Int) {}

    open fun setExtra(extra: String?) {}

    /** Tells the network that the ad failed in a way the SDK noticed. */
    open fun reportFailure(message: String) {}
}
