/*
 * Wraps one LevelPlayInterstitialAd for a single request. The constructor configures the ad and
 * starts the load, and the load callbacks answer the pending request once before clearing it. show
 * displays the ad when it is ready, and the display, click and close callbacks forward to the
 * inherited listener. auctionId is refreshed on each callback that carries ad info and is passed
 * along with impression events, whose listener is added in show and removed in destroy.
 */
package com.velvovik.adapters.ironsource.core

import ads.AdError
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationAd2
import com.facebook.appevents.g
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

internal class IronSourceInterstitialAdapter : AdMetadata, AdInstance, MediationAd2,
    LevelPlayInterstitialAdListener,
    LevelPlayImpressionDataListener {

    @JvmField
    val interstitialAd: LevelPlayInterstitialAd
    @JvmField
    var request: AdContentHolder?
    @JvmField
    var auctionId = ""


    constructor(request: AdContentHolder) {

        // A bid floor is set only when it is positive; 0.0 or a negative value gives an empty
        // config.
        val config = if (request.bidFloor() > 0.0) {
            LevelPlayInterstitialAd.Config.Builder()
                .setBidFloor(request.bidFloor())
                .build()
        } else {
            LevelPlayInterstitialAd.Config.empty()
        }

        this.request = request

        val interstitialAd = LevelPlayInterstitialAd(request.adUnitId(), config)
        this.interstitialAd = interstitialAd
        // The listener is set before loadAd so the load result reaches this instance.
        interstitialAd.setListener(this)
        interstitialAd.loadAd()
    }

    override fun show(listener: AdEventListener) {
        // An ad that is not ready fails the show with NoFill, while a missing activity returns
        // without any callback.
        if (interstitialAd.isAdReady) {
            val activity = listener.findActivity(this)
                ?: return
            LevelPlay.addImpressionDataListener(this)
            interstitialAd.setListener(this)
            interstitialAd.showAd(activity)
        } else {
            listener.onAdFailedToShow(this, AdError.NoFill)
        }
    }

    override fun destroy() {
        super.destroy()
        // Removes the impression listener that show added.
        LevelPlay.removeImpressionDataListener(this)
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        // The pending request is passed along only on load; later updates of the ad info pass
        // null.
        g.D(this, adInfo, request)
        request?.onSuccess(this)
        // Cleared so the request is answered only once, whichever load callback comes first.
        request = null
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        request?.onFailure(g.B(error))
        request = null
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        g.D(this, adInfo, null)
        listener?.onAdShowed(this)
    }

    override fun onAdDisplayFailed(
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {
        listener?.onAdFailedToShow(this, g.B(error))
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        auctionId = adInfo.auctionId
        g.D(this, adInfo, null)
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        listener?.onAdClicked(this)
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        listener?.onAdDismissed(this)
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        g.E(this, impressionData, auctionId)
    }
}
