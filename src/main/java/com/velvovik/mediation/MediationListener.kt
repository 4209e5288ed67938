package com.velvovik.mediation

/** Anything that logs under a tag of its own. */
interface MediationListener {
    val logTag: String
}
