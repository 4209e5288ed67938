package com.velvovik.mediation.core

/** An ad that exists once and stays with its unit while shown. */
interface SingleInstanceAd {
    /**
     * True while the ad is shown; the unit must not hand it elsewhere then.
     */
    fun isInUse(): Boolean
}
