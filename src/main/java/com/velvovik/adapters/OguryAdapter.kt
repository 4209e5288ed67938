package com.velvovik.adapters

import com.velvovik.adapters.exchange.rendering.sdk.ContextServiceImpl
import com.velvovik.adapters.ogury.OguryBannerContent
import com.velvovik.adapters.ogury.OguryInterstitialContent
import com.velvovik.adapters.ogury.OguryRewardedContent
import com.velvovik.internal.content.InitRequestImpl
import com.velvovik.internal.content.SignalsRequestImpl
import com.velvovik.internal.services.PrivacyService
import com.velvovik.mediation.MediationPrivacy
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationBannerRequest
import com.velvovik.mediation.core.MediationInitRequest
import com.velvovik.mediation.core.MediationInterstitialRequest
import com.velvovik.mediation.core.MediationRewardedRequest
import com.velvovik.mediation.core.MediationSignalsRequest
import com.ogury.ad.OguryBannerAdSize
import com.ogury.ad.OguryBannerAdView
import com.ogury.ad.OguryBidTokenProvider
import com.ogury.ad.OguryInterstitialAd
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.common.OguryMediation
import com.ogury.ad.interstitial.ui.InterstitialActivity
import com.ogury.core.OguryError
import com.ogury.core.OguryLog
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryOnStartListener

import errors.AdError
import mappers.ErrorMapper

/**
 * Mediation adapter for Ogury; it is its own start listener, so onStarted and onFailed answer the
 * init request.
 */
class OguryAdapter : MediationAdapter(), OguryOnStartListener {

    override val adapterVersion: String get() = "6.0.1.0"
    override val sdkVersion: String get() = Ogury.getSdkVersion()
    override val minSDKVersion: String get() = "6.0.1"

    override val activityClass
        get() = InterstitialActivity::class.java

    /**
     * Used when the request extras lack a mediation name or version.
     */
    @JvmField
    val defaultMediation = OguryMediation("CAS", "4.1.0")

    override fun isWaterfallAllowedWithBidding(): Boolean {
        return true
    }

    override fun supportBidding(): Int {
        return 8199
    }

    /**
     * The token arrives in a callback; this method never reports failure itself.
     */
    override fun collectSignals(request: MediationSignalsRequest) {
        OguryBidTokenProvider.getBidToken(request.context) {
            (request as SignalsRequestImpl).onSignalsCollected(it)
        }
    }

    /**
     * A custom mediation is used only when both the name and the SDK version extras are present;
     * one alone falls back to the default.
     */
    fun getMediation(request: MediationAdRequest): OguryMediation {
        val mediationName = request.getStringExtra("cas_mediation")
        if (mediationName != null) {
            val mediationVersion = request.getStringExtra("cas_mediation_sdk_ver")
            if (mediationVersion != null)
                return OguryMediation(mediationName, mediationVersion)
        }
        return defaultMediation
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        OguryLog.enable(if (enabled) OguryLog.Level.DEBUG else OguryLog.Level.ERROR)
    }

    override fun initAds(request: MediationInitRequest) {
        val data = request as InitRequestImpl
        val appId = data.appID ?: return
        // Only 16-character app ids are passed to the SDK; a missing id returns without answering
        // the request.
        if (appId.length != 16) {
            request.onFailed(AdError(10, "App Id is invalid"))
            return
        }
        val application = (contextService as ContextServiceImpl).application
        onDebugModeChanged(data.debugMode)
        // Log level and privacy are applied before Ogury.start, so they hold from the first SDK
        // request.
        onUserPrivacyChanged(request.privacy)
        Ogury.start(application, appId, this)
    }

    override fun onStarted() {
        (initRequest as InitRequestImpl).onInitFinished()
    }

    /**
     * Start failures are mapped to the mediation error and reported on the init request.
     */
    override fun onFailed(error: OguryError) {
        val adError = ErrorMapper.toAdError(error)
        initRequest.onFailed(adError)
    }

    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
        val privacyService = privacy as PrivacyService
        // Child privacy flag from age restriction and COPPA state
        val ogury = when (privacyService.isAgeRestricted()) {
            null -> 0
            true ->
                if (privacyService.isCoppaApplied()) 8
                else 2
            false ->
                if (privacyService.isCoppaApplied()) 4
                else 1
        }
        Ogury.applyChildPrivacy(ogury)
    }

    override fun loadAd(request: MediationBannerRequest): MediationAd {
        // Sizes narrower than 50 go to the base implementation.
        if (request.adSize.w < 50) return super.loadAd(request)

        val mediation = getMediation(request)
        val listener = OguryBannerContent()
        listener.request = request
        val banner = OguryBannerAdView(
            context = request.context,
            adUnit = request.unitId,
            adSize = if (request.sizeType() == 2)
                OguryBannerAdSize.MREC_300x250
            else
                OguryBannerAdSize.SMALL_BANNER_320x50,
            mediation = mediation
        )
        // The view and listener are linked before load, so callbacks can reach the view.
        listener.view = banner
        banner.setListener(listener)
        banner.layoutParams = request.createLayoutParams()
        banner.load(request.bidResponse)
        return listener
    }

    override fun loadAd(request: MediationInterstitialRequest): MediationAd {
        val mediation = getMediation(request)
        val listener = OguryInterstitialContent()
        val ad = OguryInterstitialAd(request.context, request.unitId, mediation)
        listener.ad = ad
        listener.request = request
        ad.setListener(listener)
        // An ad already loaded for this unit is reported at once and not loaded again.
        if (ad.isLoaded) {
            request.onAdLoaded(listener)
            return listener
        }
        ad.load(request.bidResponse)
        return listener
    }

    override fun loadAd(request: MediationRewardedRequest): MediationAd {
        val mediation = getMediation(request)
        val listener = OguryRewardedContent()
        val ad = OguryRewardedAd(request.context, request.unitId, mediation)
        listener.ad = ad
        listener.request = request
        ad.setListener(listener)
        // An ad already loaded for this unit is reported at once and not loaded again.
        if (ad.isLoaded) {
            request.onAdLoaded(listener)
            return listener
        }
        ad.load(request.bidResponse)
        return listener
    }
}
