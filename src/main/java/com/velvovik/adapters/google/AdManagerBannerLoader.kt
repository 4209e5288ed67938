/*
 * Loads an Ad Manager banner for a mediation request and hands the loaded view back as a
 * BannerAd2. load builds and configures the AdManagerAdView, registers this object as its ad and
 * paid-event listener and starts loading. onAdLoaded later wraps the view and notifies the
 * request. The adView and request fields carry state between the two calls and are cleared once
 * the result is delivered.
 */
package com.velvovik.adapters.google

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import model.AdError2

internal class AdManagerBannerLoader : AdListenerBase() {

    /**
     * Holds the view only between load and onAdLoaded; it is null before and after.
     */
    var adView: AdManagerAdView? = null

    override fun load(request: MediationRequest) {
        val bannerRequest = request.getBannerRequest()
        this.request = request
        val context = request.context
        val adView = AdManagerAdView(context).apply {
            visibility = View.VISIBLE
        }
        // If the view does not keep VISIBLE right after it was set, the request fails with code 2
        // and nothing is loaded.
        if (adView.visibility != View.VISIBLE) {
            request.onError(
                AdError2(
                    2,
                    "Ad blocked by OS"
                )
            )
            return
        }

        // Adaptive sizes use the requested width for the current orientation, and inline sizes use
        // width and height. Fixed sizes go by size type: 1 gives a leaderboard, 2 a medium
        // rectangle, and any other value the standard banner.
        val adSize = bannerRequest.getSize().let {
            when {
                it.isAdaptive() -> {
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, it.width)
                }
                it.isInline() -> {
                    AdSize.getInlineAdaptiveBannerAdSize(it.width, it.height)
                }
                else -> {
                    when (bannerRequest.getSizeType()) {
                        1 -> {
                            AdSize.LEADERBOARD
                        }
                        2 -> {
                            AdSize.MEDIUM_RECTANGLE
                        }
                        else -> {
                            AdSize.BANNER
                        }
                    }
                }
            }
        }
        adView.setBackgroundColor(Color.TRANSPARENT)
        adView.setAdSize(adSize)
        adView.adUnitId = request.getUnitId()
        adView.adListener = this
        adView.setOnPaidEventListener(this)
        // Stops the banner's child views from taking focus.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        this.adView = adView
        adView.loadAd(request.buildRequest(request.format, false))
    }

    override fun onAdLoaded() {
        // Needs both the view and a BannerRequest. Both are cleared before notifying, so a second
        // onAdLoaded call returns here without reporting again.
        val adView = adView ?: return
        val request = this.request as? BannerRequest ?: return
        this.adView = null
        val bannerAd = BannerAd2(adView, request.getUnitId())
        ad = bannerAd
        this.request = null
        request.onAdViewLoaded(bannerAd)
    }
}
