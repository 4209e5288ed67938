package com.velvovik.mediation

/** One ad unit of a network in the mediation config. */
interface MediationUnit {
    val label: String
}
