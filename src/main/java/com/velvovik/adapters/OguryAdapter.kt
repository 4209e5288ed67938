/*
 * Connects the mediation framework to the Ogury SDK. initAds checks the app id length, applies
 * debug and child-privacy settings and starts Ogury with this adapter as the start listener.
 * onStarted or onFailed then reports to config. Each load builds an Ogury ad object carrying
 * mediation info from getMediation, sets a content object as its listener and returns that content
 * object. Interstitial and rewarded loads report to the request at once when the SDK object is
 * already loaded. Bid tokens arrive asynchronously from OguryBidTokenProvider.
 */
package com.velvovik.adapters

import com.velvovik.mediation.AdContextService as ContextServiceImpl
import com.velvovik.adapters.ogury.OguryBannerContent
import com.velvovik.adapters.ogury.OguryInterstitialContent
import com.velvovik.adapters.ogury.OguryRewardedContent
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.AdapterInit as InitRequestImpl
import com.velvovik.internal.content.AdRequest2 as SignalsRequestImpl
import com.velvovik.internal.services.ConsentData as PrivacyService
import com.velvovik.internal.services.Services
import com.velvovik.internal.services.ConsentData as MediationPrivacy
import com.velvovik.mediation.core.MediationAd2 as MediationAd
import com.velvovik.mediation.core.MediationRequest as MediationAdRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.BannerAd2 as MediationBannerRequest
import com.velvovik.mediation.core.MediationInitRequest
import com.velvovik.mediation.core.InterstitialRequest as MediationInterstitialRequest
import com.velvovik.mediation.core.FullscreenRequest as MediationRewardedRequest
import com.velvovik.mediation.core.MediationRequest as MediationSignalsRequest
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

import p.b_2 as AdError
import mappers.ErrorMapper

class OguryAdapter : MediationAdapter(), OguryOnStartListener {

    override val adapterVersion: String get() = "6.0.1.0"
    override val sdkVersion: String get() = Ogury.getSdkVersion()
    val minSDKVersion: String get() = "6.0.1"

    override val activityClass
        get() = InterstitialActivity::class.java

    /**
     * Shared fallback mediation info, returned by getMediation when the request lacks the name or
     * version extra.
     */
    @JvmField
    val defaultMediation = OguryMediation("CAS", "4.1.0")

    fun isWaterfallAllowedWithBidding(): Boolean {
        return true
    }

    fun supportBidding(): Int {
        return 8199
    }

    override fun collectSignals(request: MediationSignalsRequest) {
        // The token is delivered to the callback rather than returned, so the request gets its
        // signal only when the SDK calls back.
        OguryBidTokenProvider.getBidToken(request.getContext()) {
            (request as SignalsRequestImpl).onSignalsReceived(it)
        }
    }

    fun getMediation(request: MediationAdRequest): OguryMediation {
        // Custom mediation info needs both extras; for example, "cas_mediation" present without
        // "cas_mediation_sdk_ver" still gives defaultMediation.
        val mediationName = request.getString("cas_mediation")
        if (mediationName != null) {
            val mediationVersion = request.getString("cas_mediation_sdk_ver")
            if (mediationVersion != null)
                return OguryMediation(mediationName, mediationVersion)
        }
        return defaultMediation
    }

    fun onDebugModeChanged(enabled: Boolean) {
        // Turning debug off drops logging to the error level rather than disabling it.
        OguryLog.enable(if (enabled) OguryLog.Level.DEBUG else OguryLog.Level.ERROR)
    }

    override fun initAds(request: MediationInitRequest) {
        val data = request as InitRequestImpl
        val appId = data.appId
        // Only 16-character app ids are passed to the SDK.
        if (appId.length != 16) {
            // A 15- or 17-character id fails here with code 10, and Ogury.start is never called.
            request.onFailed(AdError(10, "App Id is invalid"))
            return
        }
        val application = (contextService as ContextServiceImpl).getContext()
        onDebugModeChanged(Services.debugMode)
        onUserPrivacyChanged(request.getPrivacy())
        // Passes this adapter as the start listener, so completion arrives in onStarted or
        // onFailed.
        Ogury.start(application, appId, this)
    }

    override fun onStarted() {
        config.onInitFinished()
    }

    override fun onFailed(error: OguryError) {
        // The Ogury error is translated through ErrorMapper before config is told of the failure.
        val adError = ErrorMapper.toAdError(error)
        config.onFailed(adError)
    }

    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
        val privacyService = privacy as PrivacyService
        // Child privacy flag from age restriction and COPPA state
        val ogury = when (privacyService.getCoppa()) {
            // A null COPPA value gives 0 whatever the age restriction says. COPPA true gives 8 if
            // age-restricted and 2 if not. COPPA false gives 4 if age-restricted and 1 if not.
            null -> 0
            true ->
                if (privacyService.isAgeRestricted()) 8
                else 2
            false ->
                if (privacyService.isAgeRestricted()) 4
                else 1
        }
        Ogury.applyChildPrivacy(ogury)
    }

    override fun loadAd(request: MediationBannerRequest): MediationAd? {
        // Banners narrower than 50 go to the base class, and no Ogury view is created.
        if (request.adSize.width < 50) return super.loadAd(request)

        val mediation = getMediation(request)
        val listener = OguryBannerContent()
        listener.request = request
        // An adSizeType of 2 selects MREC 300x250; any other value selects the 320x50 small
        // banner.
        val banner = OguryBannerAdView(
            context = request.getContext(),
            adUnit = request.unitId,
            adSize = if (request.adSizeType == 2)
                OguryBannerAdSize.MREC_300x250
            else
                OguryBannerAdSize.SMALL_BANNER_320x50,
            mediation = mediation
        )
        // The content object keeps the view and the request, and it is also set as the banner's
        // listener.
        listener.view = banner
        banner.setListener(listener)
        // The request's layout params are set on the view before loading starts.
        banner.layoutParams = request.layoutParams
        // Loads with the request's bid response; the result reaches the content object through the
        // listener set above.
        banner.load(request.bidResponse)
        return listener
    }

    override fun loadAd(request: MediationInterstitialRequest): MediationAd {
        val mediation = getMediation(request)
        val listener = OguryInterstitialContent()
        val ad = OguryInterstitialAd(request.getContext(), request.unitId, mediation)
        listener.ad = ad
        listener.request = request
        ad.setListener(listener)
        // If the SDK object already reports loaded, onAdLoaded is called directly and load is
        // skipped.
        if (ad.isLoaded) {
            (request as AdRequest2).onAdLoaded(request, listener)
            return listener
        }
        ad.load(request.bidResponse)
        return listener
    }

    override fun loadAd(request: MediationRewardedRequest): MediationAd {
        val mediation = getMediation(request)
        val listener = OguryRewardedContent()
        val ad = OguryRewardedAd(request.getContext(), request.unitId, mediation)
        listener.ad = ad
        listener.request = request
        ad.setListener(listener)
        // Same shortcut as for interstitials: an already-loaded rewarded ad is reported at once
        // without calling load.
        if (ad.isLoaded) {
            (request as AdRequest2).onAdLoaded(request, listener)
            return listener
        }
        ad.load(request.bidResponse)
        return listener
    }
}
