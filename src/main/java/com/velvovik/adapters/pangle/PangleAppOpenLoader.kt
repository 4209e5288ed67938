/*
 * Loads a Pangle app open ad for a mediation request. startLoad sets the app icon in Pangle's
 * config when the application has one, builds a request with 8000 as its timeout and the request's
 * bid markup, and loads with this loader as the listener. wrapAd turns the loaded PangleAd into a
 * PangleAppOpenAd, and deliverAd puts it into the request's content holder.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest

internal class PangleAppOpenLoader(unitId: String)
    : PangleBaseAd(unitId), PAGAppOpenAdLoadListener {

    override fun startLoad(request: AdRequest2) {
        super.startLoad(request)
        val context = Services.contextService.getContext()
        val appIcon = context.applicationInfo.icon
        // An icon id of 0 means the application has no icon, so the config is left unchanged.
        if (appIcon > 0) {
            PAGConfig.setAppIconId(appIcon)
        }
        val loadRequest = PAGAppOpenRequest().also {
            it.setTimeout(8000)
            it.setAdString(request.adMarkup)
        }
        PAGAppOpenAd.loadAd(unitId, loadRequest, this)
    }

    override fun wrapAd(ad: PangleAd): MediationAd {
        // The cast relies on this loader's loadAd call producing PAGAppOpenAd instances.
        return PangleAppOpenAd(ad as PAGAppOpenAd, unitId)
    }

    override fun deliverAd(request: MediationRequest, ad: MediationAd) {
        (request as AdContentHolder).setAd(ad as PangleAppOpenAd)
    }

}
