package com.velvovik.mediation.core

/** Initialisation of one adapter: the adapter reports the result through it. */
interface MediationInitRequest : MediationExtras {
    /**
     * Reports success. A failure goes through onFailed with an ad error instead.
     */
    fun onInitFinished()

    fun onFailed(error: p.b_2)
}
