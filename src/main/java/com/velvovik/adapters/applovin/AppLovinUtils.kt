/*
 * Translates AppLovin MAX results into this mediation layer's types. It reads per-format extra key
 * lists from the request, maps MaxError codes to AdError2 values, and maps a loaded MaxAd to an
 * integer network id. The network id comes from an adapter class name, found first through
 * AppLovinInternals.getAdImpl and otherwise from the first loaded waterfall entry. That name loses
 * its package and suffix and is then looked up in a fixed table. No state is kept between calls.
 */
package com.velvovik.adapters.applovin

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxNetworkResponseInfo
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError2
import com.velvovik.adapters.applovin.AppLovinInternals as AdUtilities

/**
 * Reads the string stored under the format label plus "_extra_keys_true" and splits it on
 * semicolons; a missing key gives null rather than an empty list.
 */
internal fun getExtraKeysTrue(request: MediationRequest): List<String>? {
    return request.getString(request.format.label +  "_extra_keys_true")?.split(";")
}

/**
 * Same lookup as getExtraKeysTrue, using the "_extra_keys_false" suffix.
 */
internal fun getExtraKeysFalse(request: MediationRequest): List<String>? {
    return request.getString(request.format.label +  "_extra_keys_false")?.split(";")
}

/**
 * Maps by error.code; any code not listed falls to the else branch, which uses the mediated
 * network's message when it is non-empty and the MAX message otherwise.
 */
internal fun mapAdError(error: MaxError): AdError2 {
    return when (error.code) {
        -5603 -> AdError2(10, "Ad Unit ID is invalid or disabled")
        -5602 -> AdError2(1, error.message)
        -5214 -> AdError2.SHOW_FAILED
        -5213, -5205, -24 -> AdError2.NOT_READY
        -5001 -> {
            // Code -5001 counts as no fill only when the message starts with "MAX"; other -5001
            // errors keep their message with code 0.
            if (error.message.startsWith("MAX"))
                AdError2.NO_FILL
            else AdError2(0, error.message)
        }
        -1009, -1000 -> AdError2.NO_CONNECTION
        -1 -> {
            val message = error.message

            // For -1, a message starting with "Disabled ad format" gets code 10, the same code
            // given to an invalid ad unit above; any other -1 message gets code 0.
            AdError2(
                if (message.startsWith("Disabled ad format")) 10 else 0,
                error.mediatedNetworkErrorMessage.ifEmpty { error.message })
        }
        204 -> AdError2.NO_FILL
        -1001 -> AdError2.TIMEOUT
        -23 -> AdError2(12, null)

        else -> AdError2(0, error.mediatedNetworkErrorMessage.ifEmpty { error.message })
    }
}

internal fun getAdNetworkId(ad: MaxAd): Int {
    var adapterClassName: String? = null
    val adClass = AdUtilities.getAdImpl(ad)

    if (adClass != null) {
        try {
            val mediationAdapter = adClass.b()
            // A value is kept only if it ends with "MediationAdapter", the suffix the substring
            // below strips. Any throw is swallowed so the waterfall fallback still runs.
            if (mediationAdapter != null && mediationAdapter.endsWith("MediationAdapter")) {
                adapterClassName = mediationAdapter
            }
        } catch (ignored: Throwable) { }
        if (adapterClassName == null && Services.debugMode) {
            Log.e("CAS.AI_C", "Failed to get adapter class name")
        }
    }

    if (adapterClassName == null) {
        // Fallback to the first AD_LOADED waterfall entry. first() throws if the list is non-null
        // but has no loaded entry, so firstOrNull() is used and a missing entry gives null.
        adapterClassName = ad.waterfall?.networkResponses
            ?.firstOrNull { it.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED }
            ?.mediatedNetwork?.adapterClassName
        if (adapterClassName == null) {
            if (Services.debugMode) {
                Log.w("CAS.AI_C", "(D) Not found adapter for loaded ad: " + ad.networkName)
            }
            // With no adapter name from either source, the ad gets 5, the same id the table gives
            // "AppLovin".
            return 5
        }
    }

    // Simple class name without the "MediationAdapter" suffix
    val adNetworkName = adapterClassName.substring(
        adapterClassName.lastIndexOf('.') + 1, adapterClassName.length - 16)
    if (Services.debugMode) {
        Log.d("CAS.AI_C", "(D) Found network: $adNetworkName")
    }
    // The 16 trimmed above is the length of "MediationAdapter", so
    // "com.applovin.mediation.adapters.GoogleMediationAdapter" becomes "Google" and returns 0.
    // Some names share one id, such as ByteDance and Pangle (24) or BigoAds and MDBigoAds (19).
    return when (adNetworkName) {
        "AppLovin" -> 5
        "GoogleAdManager" -> 30
        "Facebook" -> 9
        "StartApp" -> 7
        "Vungle" -> 1
        "Google" -> 0
        "IronSource" -> 14
        "Inneractive" -> 11
        "OguryPresage" -> 20
        "BigoAds" -> 19
        "Mintegral" -> 23
        "Chartboost" -> 3
        "UnityAds" -> 4
        "InMobi" -> 10
        "Smaato" -> 18
        "HyprMX" -> 16
        "MyTarget" -> 12
        "Yandex" -> 15
        "ByteDance" -> 24
        "Pangle" -> 24
        "MDBigoAds" -> 19
        "Madex" -> 21
        "Ogury" -> 20
        "YsoNetwork" -> 25
        "ALYsoNetwork" -> 25
        else -> {
            // Names outside the table are logged even when debug mode is off, and all of them
            // return 32.
            Log.w("CAS.AI_C", "Loaded custom network: $adNetworkName")
            32
        }
    }
}
