package com.velvovik.mediation.core

/** Initialisation of one adapter: the adapter reports the result through it. */
interface MediationInitRequest : MediationExtras {
    fun onSuccess()

    fun onFailure(error: p.b_2)
}
