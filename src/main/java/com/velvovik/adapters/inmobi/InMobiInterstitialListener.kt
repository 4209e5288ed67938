/*
 * Receives InMobi interstitial callbacks and forwards each one either to the pending load request
 * or to the ad's own event listener. The request and ad fields are the shared state. The owning ad
 * fills them before loading, and a failure or an accepted bid fetch clears both. A full load
 * replaces ad with a FullScreenAd, so display, click, impression and reward events reach that
 * object. Events that arrive while ad is null are dropped.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.adapters.google.FullScreenAd
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdMetadata
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import errors.AdError2

internal class InMobiInterstitialListener : InterstitialAdEventListener() {

    /**
     * The owner sets this before loading and again on bid win. Null means no load result is
     * awaited.
     */
    var request: AdContentHolder? = null
    var ad: AdMetadata? = null

    override fun onAdDismissed(view: InMobiInterstitial) {
        ad?.apply {
            listener?.onAdDismissed(this)
        }
    }

    override fun onAdDisplayFailed(view: InMobiInterstitial) {
        ad?.apply {
            listener?.onAdFailedToShow(this, AdError2(0, null))
        }
    }

    override fun onAdDisplayed(view: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        ad?.apply {
            creativeId = adMetaInfo.creativeID
            listener?.onAdShowed(this)
        }
    }

    override fun onAdFetchFailed(
        view: InMobiInterstitial,
        status: InMobiAdRequestStatus
    ) {
        request?.onAdFailed(status.toLoadError())
        // Clearing both makes any later callback for this attempt a no-op.
        request = null
        ad = null
    }

    override fun onAdFetchSuccessful(view: InMobiInterstitial, info: AdMetaInfo) {
        // Both fields are cleared only when applyBidInfo accepted the result, meaning request is a
        // BidRequest and ad is a BiddingAd. Otherwise both stay in place for a later load
        // callback.
        if (applyBidInfo(info, ad, request)) {
            request = null
            ad = null
        }
    }

    override fun onAdLoadFailed(view: InMobiInterstitial, status: InMobiAdRequestStatus) {
        onAdFetchFailed(view, status)
    }

    override fun onAdLoadSucceeded(view: InMobiInterstitial, info: AdMetaInfo) {
        request?.apply {
            request = null
            // A new FullScreenAd replaces the bidding object in ad, so display and click events
            // from here on go to the loaded ad.
            val ad = FullScreenAd(view)
            fillBidInfo(info, ad, this)
            this@InMobiInterstitialListener.ad = ad

            onAdLoaded(ad)
        }
    }

    override fun onAdClicked(view: InMobiInterstitial, param: Map<Any?, Any?>) {
        ad?.apply {
            listener?.onAdClicked(this)
        }
    }

    override fun onAdImpression(view: InMobiInterstitial) {
        ad?.apply {
            listener?.onAdImpression(this)
        }
    }

    override fun onRewardsUnlocked(view: InMobiInterstitial, rewards: Map<Any?, Any?>) {
        ad?.apply {
            listener?.onUserEarnedReward(this)
        }
    }
}
