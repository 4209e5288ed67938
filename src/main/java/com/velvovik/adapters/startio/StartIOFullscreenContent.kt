/*
 * Loads a Start.io interstitial or rewarded ad in the given mode, tagged with the unit id. The
 * result answers the request given to the constructor, not the one passed to startLoading. show
 * sets this object as video and display listener. Display, hide, click and video completion then
 * reach the ad's listener as shown, dismissed, clicked and reward.
 */
package com.velvovik.adapters.startio

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import com.startapp.sdk.adsbase.model.AdPreferences
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError
import com.velvovik.mediation.api.AdEventListener as ContentListener

/** A Start.io interstitial or rewarded video ([mode]), loaded with the request's unit id as its ad tag. */
class StartIOFullscreenContent(private val request: MediationRequest, private val mode: StartAppAd.AdMode) :
    MediationAd(7, request.unitId), MediationLoader, AdInstance, AdEventListener, AdDisplayListener, VideoListener {

    private var ad: StartAppAd? = null

    override fun startLoading(request: MediationRequest) {
        ad = StartAppAd(request.getContext()).also { it.loadAd(mode, AdPreferences().setAdTag(unitId), this) }
    }

    override fun onReceiveAd(ad: Ad) {
        (request as AdRequest2).onAdLoaded(request, this)
    }

    /**
     * Every load failure maps to NO_FILL; the SDK's ad argument, which may be null, is not read.
     */
    override fun onFailedToReceiveAd(ad: Ad?) {
        request.onError(AdError.NO_FILL)
    }

    override fun show(listener: ContentListener) {
        val ad = ad
        // A missing or not-ready ad fails the show with NOT_READY instead of calling the SDK.
        if (ad == null || !ad.isReady()) {
            listener.onAdShowError(this, AdError.NOT_READY)
            return
        }
        // The video listener is set before showing so a finished video can be reported as the
        // reward.
        ad.setVideoListener(this)
        ad.showAd(this)
    }

    override fun adDisplayed(ad: Ad) {
        listener?.onShown(this)
    }

    override fun adHidden(ad: Ad) {
        listener?.onAdDismissed(this)
    }

    override fun adClicked(ad: Ad) {
        listener?.onAdClicked(this)
    }

    override fun onVideoCompleted() {
        listener?.onRewardCompleted(this)
    }

    override fun destroy() {
        ad = null
    }
}
