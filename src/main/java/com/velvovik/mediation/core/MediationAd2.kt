package com.velvovik.mediation.core

/** What an adapter's load call gives back: an ad, a [MediationLoader] or a [MediationWork]. */
interface MediationAd2

/** A load result that loads once started with the request. */
interface MediationLoader : MediationAd2 {
    /**
     * An adapter can return a loader instead of a finished ad when loading needs the request
     * first.
     */
    fun startLoading(request: MediationRequest)
}

/** A load result that is launched on the main thread with the request. */
interface MediationWork : MediationAd2 {
    fun launch(request: MediationRequest)
}
