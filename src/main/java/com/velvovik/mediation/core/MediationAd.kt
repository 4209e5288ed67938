package com.velvovik.mediation.core

/**
 * A loaded ad of a network: [adType] is its network id (33 = not known yet, 32 = custom network
 * named [adSourceName]), [price] its CPM with [revenuePrecision].
 */
open class MediationAd(
    @JvmField var adType: Int = 33,
    @JvmField var unitId: String = ""
) : MediationAd2 {
    @JvmField
    var adSourceName: String? = null

    @JvmField
    var price = 0.0

    @JvmField
    var revenuePrecision = 0

    @JvmField
    var creativeId: String? = null

    @JvmField
    var extras: MediationExtras? = null

    open val isExpired: Boolean get() = false

    /** The listener of the ad's events. */
    @JvmField
    var eventListener: com.velvovik.mediation.api.AdEventListener? = null

    open fun setEventListener(listener: com.velvovik.mediation.api.AdEventListener?) {
        eventListener = listener
    }

    open fun destroy() {}

    open fun setVolume(volume: Int) {}

    open fun setExtra(extra: String?) {}
}

/** An ad that is a bid of a network, loaded when it wins. */
open class MediationBidAd(adType: Int, unitId: String) : MediationAd(adType, unitId)
