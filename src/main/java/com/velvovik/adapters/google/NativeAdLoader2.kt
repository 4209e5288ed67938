/*
 * Loads one Google native ad for a mediation request and turns it into a NativeAdAdapter. loadAd
 * stores the request, fills native and video options from it when it has the matching types, and
 * starts an AdLoader. The AdLoader reports both the loaded ad and errors back to this object. On
 * success, onNativeAdLoaded copies the assets into the adapter, keeps it as the current ad, clears
 * the request and binds the adapter to the load request. Failures reach the request through the
 * shared base listener.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationRequest2
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

internal class NativeAdLoader2 : AdListenerBase(), NativeAd.OnNativeAdLoadedListener {

    override fun loadAd(request: MediationRequest) {
        this.request = request

        val options = NativeAdOptions.Builder()
        val videoOptions = VideoOptions.Builder()
        if (request is MediationRequest2) {
            // In the options, priority sets the AdChoices placement and enabled sets whether video
            // starts muted.
            val res = request as NativeAdRequestConfig
            options.setAdChoicesPlacement(res.priority)
            videoOptions.setStartMuted(res.enabled)
        }

        if (request is BannerAd2) {
            // Multiple images are requested only when imageCount is exactly 2.
            options.setRequestMultipleImages(request.imageCount == 2)
        }

        val builder = AdLoader.Builder(request.context, request.unitId)
            .withNativeAdOptions(
                options
                    .setVideoOptions(videoOptions.build())
                    .build()
            )
            .forNativeAd(this)
            .withAdListener(this)

        builder.build().loadAd(AdUtils.buildRequest(request, request.format, false))
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Does nothing once the request has been cleared, for example after a load failure.
        val r = request ?: return
        val loadRequest = r.loadRequest
        val adUnit = loadRequest.unitId
        val ad = NativeAdAdapter().apply {
            this.nativeAd = nativeAd
            unitId = adUnit
            // Priority is 30 when AdUtils.containsUnitIdSlash returns true for the adapter, and 0
            // otherwise.
            priority = if (AdUtils.containsUnitIdSlash(this)) 30 else 0
            responseId = nativeAd.responseInfo?.responseId
            headline = nativeAd.headline
            body = nativeAd.body
            callToAction = nativeAd.callToAction
            starRating = nativeAd.starRating
            advertiser = nativeAd.advertiser
            store = nativeAd.store
            price = nativeAd.price
            sponsoredLabel = "Ad"

            nativeAd.icon?.let {
                iconDrawable = it.drawable
                iconUri = it.uri
            }
            // Media content supplies the ratio, the video flag and the main image. Without it, the
            // first image is used and the ratio comes from its intrinsic size, so 1200 × 600 gives
            // 2.0.
            nativeAd.mediaContent?.let {
                aspectRatio = it.aspectRatio
                hasVideo = it.hasVideoContent()
                mainImage = it.mainImage
            } ?: run {
                nativeAd.images.firstOrNull()?.let {
                    mainImage = it.drawable
                    imageUri = it.uri
                }
                mainImage?.let {
                    aspectRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
                }
            }
            // mediaType is 120 when video is present and 0 otherwise.
            mediaType = if (hasVideo) 120 else 0
        }
        // The adapter receives paid events itself, so it records revenue and reports impressions.
        nativeAd.setOnPaidEventListener(ad)

        // The ad is kept for the base listener's click and impression callbacks. The request is
        // cleared so later failures go to the ad's listener.
        this.ad = ad
        request = null
        (loadRequest as NativeAdRequestConfig).bindAd(ad)
    }
}
