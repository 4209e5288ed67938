/*
 * Shared helpers for the Google adapters: building an AdRequest from a mediation request, mapping
 * load errors to AdError2, and recording and reporting paid-event revenue on AdMetadata. The
 * loaders call buildRequest before each load and toLoadError on failure. AdEventListener calls
 * trackPaidEvent on a paid event and notifyImpression on an impression. notifyImpression reads the
 * precisionType that trackPaidEvent writes.
 */
package com.velvovik.adapters.google

import android.os.Bundle
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import model.AdError2
import java.lang.ref.WeakReference

/**
 * True when the unit id has a '/', e.g. "a/b"; callers use it to pick a ttl of 30 over 0 and to
 * report an impression on dismissal.
 */
internal fun AdMetadata.containsUnitIdSlash() = unitId.contains('/')

internal fun MediationRequest.buildRequest(format: AdFormat, withQueryInfo: Boolean): AdRequest {
    val builder = AdRequest.Builder()
    val extras = Bundle(6)

    val bid = bidResponse
    // Bidding extras are added only when query info is asked for or a bid response exists. With
    // withQueryInfo false, as the loaders pass it, a bid response is needed.
    if (withQueryInfo || bid != null) {
        getExtra("query_info_type")?.let {
            extras.putString("query_info_type", it)
        }
        // Banner requests pass their adaptive or inline size as extras; a fixed size adds none.
        if (format.isAdView() && this is BannerRequest) {
            val aSize = this.getSize()
            if (aSize.isAdaptive()) {
                extras.putInt("adaptive_banner_w", aSize.width)
                extras.putInt("adaptive_banner_h", aSize.height)
            } else if (aSize.isInline()) {
                extras.putInt("inlined_adaptive_banner_w", aSize.width)
                extras.putInt("inlined_adaptive_banner_h", aSize.height)
            }
        }
        // An empty bid response still adds the extras above but sets no ad string.
        if (bid != null && bid.isNotEmpty()) {
            builder.setAdString(bid)
        }
    }
    getExtra("gad_request_agent")?.let { builder.setRequestAgent(it) }
    getExtra("placement_req_id")?.let { extras.putString("placement_req_id", it) }
    // Each flag is set only on an explicit answer: npa when consent is known to be false, rdp when
    // do-not-sell is known to be true. A null answer leaves the flag unset.
    if (privacy.hasConsent(0) == false) extras.putString("npa", "1")
    if (privacy.isDoNotSell() == true) extras.putInt("rdp", 1)
    getExtra("max_ad_content_rating")?.let { extras.putString("max_ad_content_rating", it) }
    // Every request built here gets a 15,000 ms HTTP timeout.
    builder.setHttpTimeoutMillis(15_000)

    // The bundle is attached only if some key was put. For example, no extras, no consent data and
    // no bid leave the request without network extras.
    if (extras.size() > 0)
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

    return builder.build()
}

internal fun LoadAdError.toLoadError(): AdError2 {
    // Both no-fill codes become NoFill and network errors become NoConnection. Request and
    // ad-string problems become code 10 with the SDK message, and anything else becomes code 0
    // with the message.
    return when (code) {
        AdRequest.ERROR_CODE_NO_FILL,
        AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> {
            AdError2.NoFill
        }
        AdRequest.ERROR_CODE_NETWORK_ERROR -> {
            AdError2.NoConnection
        }
        AdRequest.ERROR_CODE_INVALID_REQUEST,
        AdRequest.ERROR_CODE_APP_ID_MISSING,
        AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH,
        AdRequest.ERROR_CODE_INVALID_AD_STRING -> {
            AdError2(10, message)
        }
        else -> {
            AdError2(0, message)
        }
    }
}

internal fun AdMetadata.notifyImpression() {
    // Does nothing when the metadata has no listener; otherwise the impression goes to the
    // metadata's own listener.
    listener?.let { l ->
        // 1 marks a precise revenue value, see trackPaidEvent
        if (precisionType == 1) {
            l.onAdImpression(this)
        } else {
            // Non-precise values are reported after a delay of 500 scheduled on AdTasks.base. The
            // weak reference lets the listener be collected meanwhile, in which case the report is
            // dropped.
            val weakRef = WeakReference(l)
            AdTasks.base.schedule(500) { weakRef.get()?.onAdImpression(this) }
        }
    }
}

internal fun AdMetadata.trackPaidEvent(value: AdValue) {
    // Only USD values with a known precision are stored; others leave precisionType and revenue
    // unchanged. Estimated maps to 3, precise to 1 and other types to 0. Revenue is valueMicros /
    // 1000.0, e.g. 2,500,000 micros gives 2500.0.
    if (value.currencyCode == "USD" && value.precisionType != AdValue.PrecisionType.UNKNOWN) {
        precisionType = when (value.precisionType) {
            AdValue.PrecisionType.ESTIMATED -> 3
            AdValue.PrecisionType.PRECISE -> 1
            else -> 0
        }
        revenue = value.valueMicros / 1000.0
    }
}
