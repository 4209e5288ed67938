/*
 * Loads a Pangle banner. startLoad converts the banner request's size to a Pangle size, attaches
 * the bid markup and loads with itself as the listener. wrapAd wraps the result as a
 * PangleBannerAd, and deliverAd gives it to the banner request.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import util.BannerSizeUtils

internal class PangleBannerLoader(unitId: String)
    : PangleBaseAd(unitId), PAGBannerAdLoadListener {

    override fun startLoad(request: AdRequest2) {
        super.startLoad(request)
        // The request must be a BannerAd2; any other type makes this cast throw.
        val loadRequest = PAGBannerRequest(BannerSizeUtils.toPangleBannerSize(request as BannerAd2))
            .apply {
                setAdString(request.adMarkup)
            }
        PAGBannerAd.loadAd(unitId, loadRequest, this)
    }

    override fun wrapAd(ad: PangleAd): MediationAd {
        return PangleBannerAd(ad as PAGBannerAd, unitId)
    }

    override fun deliverAd(request: MediationRequest, ad: MediationAd) {
        (request as BannerAd2).setBannerAd(ad as PangleBannerAd)
    }

}
