package com.velvovik.mediation.core

import com.velvovik.mediation.api.AdEventListener

/** A loaded fullscreen ad: shown with [show], its events go to the listener. */
interface AdInstance {
    /**
     * Takes the listener at show time rather than at load.
     */
    fun show(listener: AdEventListener)
}
