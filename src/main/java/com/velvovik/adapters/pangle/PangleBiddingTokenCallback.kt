/*
 * Passes a bidding token from either Pangle's or Unity Ads' token callback to the request as its
 * signals.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.BiddingRequest
import com.unity3d.ads.IUnityAdsTokenListener

@Suppress("OVERRIDE_DEPRECATION")
internal class PangleBiddingTokenCallback(private val request: BiddingRequest, i: Int)
    : BiddingTokenCallback, IUnityAdsTokenListener {

    /**
     * A null token becomes an empty string, so the request always receives a string.
     */
    override fun onBiddingTokenCollected(token: String?) {
        (request as AdRequest2).onSignalsReceived(token ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onUnityAdsTokenReady(token: String?) {
        (request as AdRequest2).onSignalsReceived(token ?: "")
    }

}
