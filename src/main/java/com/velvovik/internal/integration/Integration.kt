package com.velvovik.internal.integration

import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.j

/** Receives integration info [b_2]. */
interface c {
    /**
     * The info may be null, so implementations must accept a null argument.
     */
    fun a(info: b_2?)
}

/** Integration info. */
interface b_2

/** An ad built from the integration [source], loaded into a request. */
class h(@JvmField val source: j?) : MediationAd()
