/*
 * Loads a Pangle rewarded ad. startLoad passes the request's bid markup and loads with itself as
 * the listener. wrapAd wraps the loaded ad as a PangleRewardedAd, and deliverAd puts it into the
 * request's content holder.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest

internal class PangleRewardedLoader(unitId: String)
    : PangleBaseAd(unitId), PAGRewardedAdLoadListener {

    override fun startLoad(request: AdRequest2) {
        super.startLoad(request)
        val loadRequest = PAGRewardedRequest().also {
            it.setAdString(request.adMarkup)
        }
        PAGRewardedAd.loadAd(unitId, loadRequest, this)
    }

    override fun wrapAd(ad: PangleAd): MediationAd {
        // The cast relies on this loader's loadAd call producing PAGRewardedAd instances.
        return PangleRewardedAd(ad as PAGRewardedAd, unitId)
    }

    override fun deliverAd(request: MediationRequest, ad: MediationAd) {
        (request as AdContentHolder).setAd(ad as PangleRewardedAd)
    }

}
