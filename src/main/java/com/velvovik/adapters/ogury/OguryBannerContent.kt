/*
 * Listens to the Ogury banner held in view. The first load result answers the pending request,
 * with this ad or a mapped error, and then clears it so a later callback answers nothing.
 * Impressions go to the ad's listener.
 */
package com.velvovik.adapters.ogury

import android.view.View
import com.ogury.ad.OguryBannerAdView
import com.ogury.ad.OguryBannerAdViewListener
import com.ogury.core.OguryError
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import mappers.ErrorMapper

/** An Ogury banner in its [view]: its load answers [request], its impression the ad's listener. */
class OguryBannerContent : MediationAd(20), MediationBannerAd, OguryBannerAdViewListener {
    var view: OguryBannerAdView? = null
    var request: BannerAd2? = null

    /**
     * Throws if view was never set or destroy already cleared it.
     */
    override fun createView(request: BannerAd2, listener: AdEventListener): View = view!!

    override fun onAdLoaded(ad: OguryBannerAdView) {
        request?.setBannerAd(this)
        request = null
    }

    override fun onAdImpression(ad: OguryBannerAdView) {
        listener?.onShown(this)
    }

    override fun onAdError(ad: OguryBannerAdView, error: OguryError) {
        request?.onError(ErrorMapper.toAdError(error))
        request = null
    }

    override fun destroy() {
        view?.destroy()
        view = null
    }
}
