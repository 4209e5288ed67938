/*
 * Loads a rewarded ad for a mediation request and passes it to the request's content holder as
 * FullScreenAd kind 0, the kind whose show registers a reward listener. load stores the holder
 * before starting, and callbacks that arrive while it is null are ignored.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdLoader
import com.velvovik.mediation.core.MediationRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedAdLoader : RewardedAdLoadCallback(), AdLoader {

    var callback: AdContentHolder? = null

    override fun load(request: MediationRequest) {
        callback = request.getContentHolder()
        val context = request.context
        val unitId = request.getUnitId()
        RewardedAd.load(context, unitId, request.buildRequest(request.format, false), this)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        callback?.let { holder ->
            holder.onLoaded(
                FullScreenAd(0).apply {
                    this.ad = ad
                    unitId = holder.getUnitId()
                    // ttl is 30 for a unit id containing '/' and 0 otherwise, read from the unitId
                    // assigned just before.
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
