/*
 * Relays InMobi banner events to mediation. A pending BannerAd2 request receives either a loaded
 * ViewBannerAd or an error, and is then cleared. Display, click, dismiss and impression events go
 * to the stored ad's listener. Fetch and load failures share one path, which also drops the ad.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.adapters.google.ViewBannerAd
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class BannerEventListener : BannerAdEventListener() {

    var request: BannerAd2? = null
    var ad: AdMetadata? = null

    override fun onAdClicked(banner: InMobiBanner, map: MutableMap<Any, Any>) {
        this.ad?.let { ad ->
            ad.listener?.onAdClicked(ad)
        }
    }

    override fun onAdDismissed(banner: InMobiBanner) {
        ad?.let { ad ->
            ad.listener?.onAdDismissed(ad)
        }
    }

    override fun onAdDisplayed(banner: InMobiBanner) {
        ad?.let { ad ->
            ad.listener?.onAdDisplayed(ad)
        }
    }

    override fun onAdFetchFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
        request?.onError(status.toLoadError())
        request = null
        ad = null
    }

    override fun onAdFetchSuccessful(banner: InMobiBanner, info: AdMetaInfo) {
        // Request and ad are cleared only when applyBidInfo returns true. Otherwise both stay for
        // onAdLoadSucceeded.
        if (info.applyBidInfo(ad, request)) {
            request = null
            ad = null
        }
    }

    override fun onAdImpression(banner: InMobiBanner) {
        ad?.let { ad ->
            ad.listener?.onAdImpression(ad)
        }
    }

    override fun onAdLoadFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
        onAdFetchFailed(banner, status)
    }

    override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
        // The request is cleared before onAdLoaded, so a repeated success reports no second ad.
        request?.let { r ->
            request = null
            val ad = ViewBannerAd(banner)
            info.fillBidInfo(ad, r)
            this.ad = ad
            r.onAdLoaded(ad)
        }
    }
}
