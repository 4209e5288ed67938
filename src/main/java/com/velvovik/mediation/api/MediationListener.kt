/*
 * Three callbacks of a network load: its start, with the object mediating it or null, and a loaded
 * ad or an error, each with a request that may be null.
 */
package com.velvovik.mediation.api

import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError

/** Receives the result of a network load request. */
interface MediationListener : com.velvovik.mediation.MediationListener {
    fun onLoadStarted(request: AdRequest2, result: MediationAd2?)

    fun onLoaded(request: MediationRequest?, ad: MediationAd)

    fun onLoadFailed(request: MediationRequest?, error: AdError)
}
