/*
 * Starts a BIGO native ad load on construction. When the SDK returns an ad, its text, media and
 * creative details are copied into a NativeAdWrapper, the SDK ad is attached to it, and the
 * wrapper is bound into the request's native config. The wrapper is also made the SDK's
 * interaction listener at this point, so click and impression callbacks go to it before any view
 * is registered.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import android.graphics.drawable.ColorDrawable
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationRequest2
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

class NativeLoader @Throws(JSONException::class) constructor(request: MediationRequest2) : BigoAd(request) {

    init {
        val loadRequest = NativeAdRequest.Builder()
            .withSlotId(request.placementId)
            .apply {
                val bid = request.bidResponse
                // Bid data is added only when present and non-empty.
                if (bid != null && bid.isNotEmpty()) {
                    withBid(request.bidResponse)
                }
            }
            .build()
        NativeAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(AdFormatHelper.buildExt(request))
            .build()
            .loadAd(loadRequest)
    }

    override fun createLoadedAd(ad: Ad): MediationAd {
        val nativeAd = ad as NativeAd
        val native = NativeAdWrapper(19, placementId)
        native.nativeAd = nativeAd
        native.title = nativeAd.title
        native.description = nativeAd.description
        native.callToAction = nativeAd.callToAction
        // Warning text takes the SDK warning when it is non-empty, otherwise the advertiser name,
        // otherwise null. For example, warning "" with advertiser "abc" gives "abc", and both
        // empty gives null.
        native.warning = when {
            !nativeAd.warning.isNullOrEmpty() -> nativeAd.warning
            nativeAd.advertiser.isNotEmpty() -> nativeAd.advertiser
            else -> null
        }
        // Only the VIDEO creative type is flagged as video; every other type counts as non-video.
        native.isVideo = nativeAd.creativeType == NativeAd.CreativeType.VIDEO

        // When the ad has no icon, the wrapper's icon is not assigned here.
        if (nativeAd.hasIcon()) {
            // Placeholder drawable, the icon view itself is passed to the SDK on registration
            native.icon = ColorDrawable(0)
        }

        native.adChoicesPlacement = 0
        native.mediaAspectRatio = nativeAd.mediaContentAspectRatio
        native.creativeId = nativeAd.creativeId
        nativeAd.setAdInteractionListener(native)
        return native
    }

    override fun attachAd(request: MediationRequest, ad: MediationAd) {
        val adWrapper = ad as NativeAdWrapper
        // The cast assumes this request carries a NativeAdRequestConfig; any other config type
        // throws ClassCastException.
        val config = request.nativeConfig as NativeAdRequestConfig
        config.bindAd(adWrapper)
    }
}
