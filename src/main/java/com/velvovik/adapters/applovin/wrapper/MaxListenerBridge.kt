/*
 * Routes mediation events for ad-view, interstitial and app-open ads to the matching AppLovin MAX
 * adapter listener. Each constructor fixes adType (0 ad view, 1 interstitial, 2 app open) together
 * with the listener. Every callback branches on adType and casts the stored MaxAdapterListener to
 * the subtype that constructor accepted. Load success, load and display failures, clicks and
 * displays are forwarded to MAX. Hide events reach MAX only for the two full-screen types.
 */
package com.velvovik.adapters.applovin.wrapper

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxAdapterListener
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks

internal class MaxListenerBridge : AdapterBridge {

    /**
     * Ad-view listener with a caller-supplied format, which also feeds the inherited log tag.
     */
    constructor(
        listener: MaxAdViewAdapterListener,
        format: AdFormat
    ) : super(format) {
        adType = 0
        this.listener = listener
    }

    constructor(
        listener: MaxInterstitialAdapterListener
    ) : super(AdFormat.INTERSTITIAL) {
        adType = 1
        this.listener = listener
    }

    constructor(listener: MaxAppOpenAdapterListener) : super(AdFormat.APP_OPEN) {
        adType = 2
        this.listener = listener
    }

    /**
     * Set once by whichever constructor ran; the casts below are valid only while it matches the
     * listener's type.
     */
    private val adType: Int
    private val listener: MaxAdapterListener

    /**
     * For ad views, super.onLoaded registers this bridge as the ad's listener before the posted
     * task creates the view from the request's banner and hands it to MAX.
     */
    override fun onLoaded(request: MediationRequest, ad: MediationAd) {
        if (adType == 0) {
            val banner = request.bannerAd
            super.onLoaded(request, ad)
            AdTasks.dispatcher.post(0) {
                (listener as MaxAdViewAdapterListener)
                    .onAdViewAdLoaded(banner.createView(ad), buildExtras(ad))
            }
            return
        }

        super.onLoaded(request, ad)

        // Full-screen formats are told of the load directly, with creative-id extras when present.
        if (adType == 1) {
            (listener as MaxInterstitialAdapterListener)
                .onInterstitialAdLoaded(buildExtras(ad))
        } else {
            (listener as MaxAppOpenAdapterListener)
                .onAppOpenAdLoaded(buildExtras(ad))
        }
    }

    /**
     * Ad views defer to the inherited handler; full-screen formats tell MAX the ad was hidden.
     */
    override fun onHidden(ad: MediationAd) {
        when (adType) {
            0 -> {
                super.onHidden(ad)
            }
            1 -> {
                (listener as MaxInterstitialAdapterListener).onInterstitialAdHidden()
            }
            else -> {
                (listener as MaxAppOpenAdapterListener).onAppOpenAdHidden()
            }
        }
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        if (adType == 0) {
            (listener as MaxAdViewAdapterListener).onAdViewAdLoadFailed(error)
        } else if (adType == 1){
            (listener as MaxInterstitialAdapterListener).onInterstitialAdLoadFailed(error)
        } else {
            (listener as MaxAppOpenAdapterListener).onAppOpenAdLoadFailed(error)
        }
    }

    /**
     * No extras Bundle is passed with a display failure for any type.
     */
    override fun onDisplayFailed(error: MaxAdapterError) {
        if (adType == 0) {
            (listener as MaxAdViewAdapterListener).onAdViewAdDisplayFailed(error, null)
        } else if (adType == 1){
            (listener as MaxInterstitialAdapterListener).onInterstitialAdDisplayFailed(error, null)
        } else {
            (listener as MaxAppOpenAdapterListener).onAppOpenAdDisplayFailed(error, null)
        }
    }

    override fun onDestroyed(ad: MediationAd) {
        if (adType != 1) {
            super.onDestroyed(ad)
        }
    }

    override fun onClicked(ad: MediationAd) {
        if (adType == 0) {
            (listener as MaxAdViewAdapterListener).onAdViewAdClicked()
        } else if (adType == 1){
            (listener as MaxInterstitialAdapterListener).onInterstitialAdClicked()
        } else {
            (listener as MaxAppOpenAdapterListener).onAppOpenAdClicked()
        }
    }

    /**
     * Ad views get no extras on display, unlike the full-screen formats.
     */
    override fun onDisplayed(ad: MediationAd) {
        if (adType == 0) {
            (listener as MaxAdViewAdapterListener).onAdViewAdDisplayed()
        } else if (adType == 1){
            (listener as MaxInterstitialAdapterListener).onInterstitialAdDisplayed(buildExtras(ad))
        } else {
            (listener as MaxAppOpenAdapterListener).onAppOpenAdDisplayed(buildExtras(ad))
        }
    }
}
