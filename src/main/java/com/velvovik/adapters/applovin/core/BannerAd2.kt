/*
 * Wraps an AppLovin MAX ad view as a banner for the mediation layer. startLoading maps the
 * request's size type to a MAX format, builds a view with an adaptive configuration and extra
 * parameters, and starts one load with auto refresh stopped; MAX then calls back into this object.
 * onAdLoaded consumes the stored request once, rejects a format mismatch, resizes the view to the
 * loaded ad and hands itself to the request, after which createView returns that view. destroy
 * schedules the view's teardown and clears the reference, so a late load reports an error instead
 * of using a dead view.
 */
package com.velvovik.adapters.applovin.core

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.adapters.applovin.getExtraKeysFalse
import com.velvovik.adapters.applovin.getExtraKeysTrue
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd2 as BannerAdRequest
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationBannerAd as BannerViewProvider
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import p.b_2 as AdError2
import com.velvovik.adapters.applovin.AppLovinInternals

internal class BannerAd2(adUnitId: String) : AppLovinAdapterAd(adUnitId), BannerViewProvider, MaxAdViewAdListener {

    private var adView: MaxAdView? = null

    /**
     * Throws if called before startLoading created the view or after destroy cleared it.
     */
    override fun createView(request: BannerAdRequest, listener: AdEventListener): View = adView!!

    override fun startLoading(request: MediationRequest) {
        // Kept in adContent until the first load callback, which reads and clears it so later
        // callbacks are ignored.
        adContent = request as AdRequest2
        val bannerRequest = request as BannerAdRequest
        // Size types 0, 1 and 2 map to BANNER, LEADER and MREC; any other value fails the request
        // with code 10 and returns before a view exists.
        val adFormat = when (bannerRequest.adSizeType) {
            0 -> MaxAdFormat.BANNER
            1 -> MaxAdFormat.LEADER
            2 -> MaxAdFormat.MREC
            else -> {
                request.onError(AdError2(10, "Not supported ad size ${bannerRequest.adSize}"))
                return
            }
        }

        val cas_size = bannerRequest.adSize
        // The inline maximum height is passed only for inline sizes, otherwise -1.
        val configuration =
            MaxAdViewConfiguration.builder()
                .setAdaptiveType(
                    when {
                        // Adaptive wins over inline when a size has both flags.
                        cas_size.isAdaptive -> MaxAdViewConfiguration.AdaptiveType.ANCHORED
                        cas_size.isInline -> MaxAdViewConfiguration.AdaptiveType.INLINE
                        else -> MaxAdViewConfiguration.AdaptiveType.NONE
                    }
                )
                .setAdaptiveWidth(cas_size.width)
                .setInlineMaximumHeight(if (cas_size.isInline) cas_size.height else -1)
                .build()

        val view = MaxAdView(adUnitId, adFormat, configuration)
        view.setListener(this)
        view.setRevenueListener(this)
        view.setBackgroundColor(0)
        view.layoutParams = bannerRequest.layoutParams
        view.setExtraParameter("force_banner", "true")
        view.setExtraParameter("disable_auto_retries", "true")
        view.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        view.setExtraParameter("disable_precache", "true")
        // Each key list may be null, in which case it is skipped; these run after the fixed
        // parameters above.
        getExtraKeysTrue(request)?.forEach { key ->
            view.setExtraParameter(key, "true")
        }
        getExtraKeysFalse(request)?.forEach { key ->
            view.setExtraParameter(key, "false")
        }
        // Stored before loadAd so the load callbacks can find the view.
        adView = view
        // Auto refresh is stopped before the first load, so each startLoading triggers a single
        // load.
        view.stopAutoRefresh()
        view.loadAd()
    }

    override fun destroy() {
        super.destroy()
        // let makes a second destroy a no-op; the reference is cleared at once while the view
        // itself is destroyed in a task scheduled on the main queue with zero delay.
        adView?.let { view ->
            AdTasks.main.schedule(0, Runnable { view.destroy() })
            adView = null
        }
    }

    override fun onAdCollapsed(ad: MaxAd) {
        listener?.onAdCollapsed(this)
    }

    override fun onAdExpanded(ad: MaxAd) {
        listener?.onAdExpanded(this)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // The parent handler runs first, before the request is consumed.
        super.onAdLoaded(ad)
        // Returns when another callback already took the request; clearing it makes this path run
        // at most once.
        val request = adContent ?: return
        adContent = null
        // Fails when exactly one side is a medium rectangle, e.g. an MREC ad loaded for a banner
        // request gives true != false.
        if ((ad.format == MaxAdFormat.MREC) != (request.format == AdFormat.MEDIUM_RECTANGLE)) {
            AppLovinAdHelper.destroyAd(request, ad, AdError2(10, "Incorrect format (${ad.format}) loaded for (${request.format.name}) ad. Please verify if the ad unit ID ($adUnitId) is assigned to the correct ad format."))
            destroy()
            return
        }

        // A null view means destroy ran between loadAd and this callback.
        val view = adView ?: run {
            AppLovinAdHelper.destroyAd(request, ad, AdError2(0, "Ad loaded after View was destroyed"))
            destroy()
            return
        }
        // The ad size is treated as dp; updateLayoutSize converts it to pixels.
        val size = ad.size
        view.updateLayoutSize(size.width, size.height)
        // If the inner view already has a parent, it gets the new pixel size directly; otherwise
        // the dp size is stored as integer extras on the ad.
        AppLovinInternals.getAdImpl(ad)?.let { adImpl ->
            val adView = adImpl.y()
            if (adView != null && adView.parent != null) {
                val params = adView.layoutParams
                params.width = view.layoutParams.width
                params.height = view.layoutParams.height
                adView.layoutParams = params
            } else {
                AppLovinInternals.setIntegerExtra(adImpl, "ad_view_width", size.width)
                AppLovinInternals.setIntegerExtra(adImpl, "ad_view_height", size.height)
            }
        }
        (request as BannerAdRequest).setBannerAd(this)
    }

    /**
     * Converts dp to pixels with the view's context and reassigns layoutParams; e.g. 320x50
     * becomes 640x100 at density 2. Relies on layoutParams set in startLoading.
     */
    private fun MaxAdView.updateLayoutSize(width: Int, height: Int) {
        val params = layoutParams
        params.width = AppLovinSdkUtils.dpToPx(context, width)
        params.height = AppLovinSdkUtils.dpToPx(context, height)
        layoutParams = params
    }
}
