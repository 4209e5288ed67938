package com.velvovik.mediation.core

import com.velvovik.sdk.AdFormat

/** One load of one network unit, as the adapter sees it. */
interface MediationRequest : MediationCallback, MediationExtras, PriceProvider {
    val format: AdFormat
    val bidResponse: String?
    val unitId: String

    /**
     * Each as... call views this request as one facet; use the one that matches format.
     */
    fun asBannerAd(): BannerAd2

    fun asContentRequest(): AdContentRequest

    fun asFullscreenRequest(): FullscreenRequest

    /**
     * The adapter's default loadAd calls this for a format the network lacks.
     */
    fun failNotImplemented()
}

/** The price the request asks of the network. */
interface PriceProvider {
    val price: Double
}

/** The request facets the adapter's load calls take, one per [AdFormat.typeId]. */
interface BannerAd2 : MediationRequest {
    var adSize: com.cleversolutions.ads.AdSize
    var adSizeType: Int
    val layoutParams: android.view.ViewGroup.LayoutParams
    val fallbackLayoutParams: android.view.ViewGroup.LayoutParams

    fun setBannerAd(ad: MediationAd)
}

/**
 * These facets have no members of their own; they only select which loadAd overload runs.
 */
interface BannerRequest : MediationRequest

interface NativeRequest : MediationRequest

interface InterstitialRequest : MediationRequest

interface FullscreenRequest : MediationRequest

interface AdContentRequest : MediationRequest
