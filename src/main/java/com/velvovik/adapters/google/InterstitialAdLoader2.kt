/*
 * Loads an interstitial ad for a mediation request and passes it to the request's content holder
 * as FullScreenAd kind 2, or passes the load error mapped by toLoadError. load stores the holder
 * before starting the load, and until then both callbacks do nothing.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdLoader
import com.velvovik.mediation.core.MediationRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialAdLoader2 : InterstitialAdLoadCallback(), AdLoader {

    var callback: AdContentHolder? = null

    override fun load(request: MediationRequest) {
        callback = request.getContentHolder()
        val unitId = request.getUnitId()
        InterstitialAd.load(request.context, unitId, request.buildRequest(request.format, false), this)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        callback?.let { holder ->
            holder.onLoaded(
                FullScreenAd(2).apply {
                    this.ad = ad
                    unitId = holder.getUnitId()
                    // ttl is 30 for a unit id containing '/' and 0 otherwise, checked against the
                    // unitId set just before.
                    ttl = if (containsUnitIdSlash()) 30 else 0
                    responseId = ad.responseInfo.responseId
                }
            )
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback?.onError(error.toLoadError())
    }
}
