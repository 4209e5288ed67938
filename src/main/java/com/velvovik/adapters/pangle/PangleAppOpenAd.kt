/*
 * Wraps a loaded Pangle app-open ad so the mediation layer can show it and hear its events. show
 * makes this object the ad's interaction listener before showing, so Pangle's click, show and
 * dismiss callbacks reach whatever getListener returns.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata

class PangleAppOpenAd(
    val appOpenAd: PAGAppOpenAd,
    placementId: String
) : AdMetadata(24, placementId), AdInstance, PAGAppOpenAdInteractionListener {

    override fun show(listener: AdEventListener) {
        appOpenAd.setAdInteractionListener(this)
        // The context service must be an ActivityProvider; any other type throws
        // ClassCastException here.
        val activity = (listener.contextService as ActivityProvider).activity
        appOpenAd.show(activity)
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
