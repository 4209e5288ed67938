/*
 * Adapts a LevelPlay banner view to the mediation banner contract. During loading, the view's
 * listener callbacks report to the pending BannerAd2 request; after display, they report to the
 * AdMetadata listener. A successful load records the auction id, hands this object to the request
 * through onBannerViewReady and then drops the request, so later load events have no request to
 * reach. getView registers for LevelPlay impression data and destroy unregisters it, so
 * impressions are reported only between those calls, each tagged with the latest auction id.
 * bannerView is lateinit and must be assigned before getView or destroy runs.
 */
package com.velvovik.adapters.ironsource.core

import android.view.View
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationBannerView
import com.facebook.appevents.g
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener

internal class IronSourceBannerAd : AdMetadata(), MediationBannerView, MediationAd2, LevelPlayBannerAdViewListener,
        LevelPlayImpressionDataListener {

    var request: BannerAd2? = null
    lateinit var bannerView: LevelPlayBannerAdView
    /**
     * Updated on both load and display, and the most recent value travels with each impression in
     * onImpressionSuccess.
     */
    var auctionId: String? = null

    override fun getView(request: BannerAd2, listener: AdEventListener): View? {
        LevelPlay.addImpressionDataListener(this)
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        LevelPlay.removeImpressionDataListener(this)
        bannerView.destroy()
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        listener?.onAdClicked(this)
    }

    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        listener?.onAdFailed(this, g.B(error))
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        g.D(this, adInfo, null)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        request?.fail(g.B(error))
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        g.D(this, adInfo, request)
        request?.onBannerViewReady(this)
        // Cleared after delivery so the request completes once, and a later onAdLoadFailed finds
        // null and does nothing.
        request = null
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        g.E(this, impressionData, auctionId)
    }
}
