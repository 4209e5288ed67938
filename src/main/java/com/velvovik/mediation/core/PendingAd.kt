package com.velvovik.mediation.core

/** A network ad that stays pending until the SDK has started its load. */
interface PendingAd {
    var isPending: Boolean
}

/** A banner the network keeps between loads: before the next load its impression is ended and its view released. */
interface ReusableBannerAd {
    /**
     * Records whether the kept banner's impression was already reported before it is reused.
     */
    var impressionSent: Boolean

    fun releaseBanner()

    fun logEvent(level: Int, message: String)
}
