/*
 * Wraps a Vungle fullscreen ad, either one supplied by the caller or a new InterstitialAd, as a
 * mediation AdInstance. Construction registers the listener and starts loading at once. The
 * AdContentHolder gets one load result and is then dropped. Playback, reward, click and failure
 * callbacks go to the inherited listener.
 */
package com.velvovik.adapters.vungle

import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationUnit
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.InterstitialAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError
import helpers.DisplayUnits

/**
 * The primary constructor accepts any BaseFullscreenAd, so a rewarded ad can be passed in. The
 * secondary constructor builds an InterstitialAd from the request.
 */
internal class VungleFullscreenAd(val fullscreenAd: BaseFullscreenAd, request: AdContentHolder) :
    AdMetadata(), RewardedAdListener, AdInstance, MediationUnit {

    constructor(request: AdContentHolder) : this(
        InterstitialAd(request.context, request.unitId()), request
    )

    /**
     * Declared above init, and Kotlin runs initializers in source order, so holder is set before
     * load begins.
     */
    var holder: AdContentHolder? = request

    init {
        // The listener is assigned before load, so load callbacks reach this instance.
        fullscreenAd.adListener = this
        fullscreenAd.load(request.bidResponse)
    }

    override fun show(listener: AdEventListener) {
        // Requires that the listener's contextService is an ActivityProvider; otherwise the cast
        // throws.
        val activity = (listener.contextService as ActivityProvider).activity
        fullscreenAd.play(activity)
    }

    //region Vungle status
    override fun onAdLoaded(baseAd: BaseAd) {
        adId = baseAd.creativeId
        // The holder receives one result, then becomes null, so later load callbacks are ignored.
        holder?.onLoaded(this)
        holder = null
    }

    override fun destroy() {
        super.destroy()
        // Detaching the listener stops further Vungle events from reaching a destroyed instance.
        fullscreenAd.adListener = null
    }

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdShown(this)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        holder?.onFailed(DisplayUnits.toAdError(adError))
        holder = null
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdStart(baseAd: BaseAd) {
        listener?.onAdStart(this)
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {}

    override fun onAdEnd(baseAd: BaseAd) {
        listener?.onAdEnd(this)
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        listener?.onReward(this)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        listener?.onAdFailedToShow(this, DisplayUnits.toAdError(adError))
    }
    //endregion

}
