/*
 * Acts as both the loader listener and the view listener for an ironSource banner. loadRequest
 * must be set before loading. A successful load stores the BannerAdView, hooks this object up as
 * its listener and hands this ad to the request. A failure reports to the request instead, and
 * either outcome clears loadRequest so each load reports only once.
 */
package com.velvovik.adapters.ironsource

import android.view.View
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.BannerAdContent
import com.velvovik.mediation.core.MediationAd2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener
import com.unity3d.ironsourceads.banner.BannerAdView
import com.unity3d.ironsourceads.banner.BannerAdViewListener

internal class IronSourceBannerAd : AdMetadata(),
    BannerAdContent, MediationAd2, BannerAdLoaderListener, BannerAdViewListener {

    var bannerView: BannerAdView? = null
    var loadRequest: BannerAd2? = null

    /**
     * bannerView!! throws if this is called before onBannerAdLoaded or after destroy.
     */
    override fun getView(request: BannerAd2, listener: AdEventListener): View =
        bannerView!!

    override fun onBannerAdLoaded(bannerAdView: BannerAdView) {
        bannerView = bannerAdView
        // Registering here is what routes later click and shown events to this object.
        bannerAdView.listener = this
        creativeId = bannerAdView.adInfo.adId
        loadRequest?.onBannerLoaded(this)
        loadRequest = null
    }

    override fun destroy() {
        super.destroy()
        bannerView?.apply {
            // The field is nulled first so the destroyed view is no longer held. Inside apply,
            // listener refers to the view's listener, so the view is unhooked from this object.
            bannerView = null
            listener = null
            destroy()
        }
    }

    override fun onBannerAdClicked(bannerAdView: BannerAdView) {
        listener?.onAdClicked(this)
    }

    override fun onBannerAdLoadFailed(error: IronSourceError) {
        loadRequest?.onAdFailed(com.facebook.appevents.g.v(error))
        loadRequest = null
    }

    override fun onBannerAdShown(bannerAdView: BannerAdView) {
        listener?.onAdImpression(this)
    }
}
