/*
 * Base class for AppLovin-backed ads that takes MAX ad and revenue callbacks and forwards them to
 * the mediation listener as click, show error, dismiss and impression events. A load runs through
 * adContent: while it is set, load outcomes go to that request. onAdLoaded asks AppLovinAdHelper
 * for the loaded MediationAd and to apply ad info. Impressions are reported from revenue
 * callbacks, not display callbacks.
 */
package com.velvovik.adapters.applovin.core

import com.velvovik.adapters.applovin.AppLovinInternals as AdUtilities
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.velvovik.adapters.applovin.mapAdError
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.MediationAd as AdMetadata
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationLoader as MediationContentAd

internal abstract class AppLovinAdapterAd(val adUnitId: String)
    : AdMetadata(0x5, adUnitId), MediationContentAd, MaxAdListener, MaxAdRevenueListener {

    var loadedAd: MediationAd? = null
    var adContent: AdRequest2? = null

    final override fun onAdClicked(ad: MaxAd) {
        listener?.onAdClicked(this)
    }

    final override fun onAdDisplayed(ad: MaxAd) {
        // Impression is reported from onAdRevenuePaid
    }

    final override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onAdShowError(this, mapAdError(error))
    }

    final override fun onAdHidden(ad: MaxAd) {
        listener?.onAdDismissed(this)
    }

    /**
     * A failure while a request is pending is reported to that request and the request is cleared.
     * With no pending request, it goes to the listener as a show error.
     */
    final override fun onAdLoadFailed(id: String, error: MaxError) {
        val request = adContent
        if (request != null) {
            request.onError(mapAdError(error))
            error.waterfall
            adContent = null
        } else listener?.onAdShowError(this, mapAdError(error))
    }

    override fun onAdLoaded(ad: MaxAd) {
        val adHelper = AppLovinAdHelper
        loadedAd = adHelper.takeLoadedAd(ad.adUnitId, ad)
        // loadedAd is stored even when no request is pending, but ad info is applied only when one
        // is.
        val request = adContent ?: return
        adHelper.applyAdInfo(this, ad, loadedAd, request)

        // handleLoadedAd runs only when the loaded ad, the ad implementation and the helper's sdk
        // are all present.
        if (loadedAd != null) {
            AdUtilities.getAdImpl(ad)?.let { valid ->
                AdUtilities.handleLoadedAd(adHelper.sdk ?: return@let, valid)
            }
        }
        ad.waterfall
    }

    final override fun onAdRevenuePaid(ad: MaxAd) {
        // Ad info is applied with a null request, then one impression is reported for each revenue
        // callback.
        AppLovinAdHelper.applyAdInfo(this, ad, loadedAd, null)
        listener?.onAdImpression(this)
    }

    /**
     * Both references are cleared after the base destroy runs.
     */
    override fun destroy() {
        super.destroy()
        loadedAd = null
        adContent = null
    }
}
