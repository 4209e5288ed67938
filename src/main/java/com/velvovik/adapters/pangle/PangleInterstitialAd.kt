/*
 * Wraps a loaded Pangle interstitial so the mediation layer can show it and hear its events. show
 * registers this object as the ad's interaction listener first. That way Pangle's click, show and
 * dismiss callbacks are forwarded to the listener from getListener.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata

class PangleInterstitialAd(
    val interstitialAd: PAGInterstitialAd,
    placementId: String
) : AdMetadata(24, placementId), AdInstance, PAGInterstitialAdInteractionListener {

    override fun show(listener: AdEventListener) {
        interstitialAd.setAdInteractionListener(this)
        // A context service that is not an ActivityProvider throws ClassCastException here.
        val activity = (listener.contextService as ActivityProvider).activity
        interstitialAd.show(activity)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onAdDismissed() {
        getListener()?.onAdDismissed(this)
    }

    override fun onAdShowed() {
        getListener()?.onAdShowed(this)
    }
}
