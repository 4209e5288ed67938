package com.velvovik.adapters

import android.util.Log

import com.velvovik.adapters.exchange.rendering.sdk.ContextServiceImpl
import com.velvovik.adapters.startio.StartIOBannerContent
import com.velvovik.adapters.startio.StartIOFullscreenContent
import com.velvovik.adapters.startio.StartIONativeContent
import com.velvovik.internal.content.InitRequestImpl
import com.velvovik.internal.content.nativead.NativeRequestImpl
import com.velvovik.internal.services.DebugSettings
import com.velvovik.internal.services.PrivacyService
import com.velvovik.mediation.MediationPrivacy
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationBannerRequest
import com.velvovik.mediation.core.MediationInitRequest
import com.velvovik.mediation.core.MediationInterstitialRequest
import com.velvovik.mediation.core.MediationNativeRequest
import com.velvovik.mediation.core.MediationRewardedRequest
import com.startapp.sdk.ads.interstitials.OverlayActivity
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.SDKAdPreferences
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

/**
 * Mediation adapter for Start.io; as a Runnable it is the init callback, and run finishes the init
 * request.
 */
class StartIOAdapter : MediationAdapter(), Runnable {

    override val activityClass: Class<*>
        get() = OverlayActivity::class.java

    override val adapterVersion: String get() = "5.1.0.2"
    override val sdkVersion: String get() = StartAppSDK.getVersion()
    override val minSDKVersion: String get() = "5.1.0"

    override fun initAds(request: MediationInitRequest) {
        // A missing app id returns without answering the request.
        val appId = (request as InitRequestImpl).appID ?: return
        val application = (contextService as ContextServiceImpl).application
        val sdkPrefs = SDKAdPreferences()

        // Mediation mode is enabled before init so the SDK starts already tagged.
        StartAppSDK.enableMediationMode(application,
            "CAS", adapterVersion)
        StartAppSDK.initParams(application, appId)
            .setSdkAdPrefs(sdkPrefs)
            .setCallback(this)
            .init()
        // Test ads and privacy are applied after init is started.
        if (request.isTestMode()) {
            StartAppSDK.setTestAdsEnabled(true)
        }
        onUserPrivacyChanged(request.privacy)
    }

    override fun run() {
        (initRequest as InitRequestImpl).onInitFinished()
    }

    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
        // Any failure here is swallowed and logged only when debug logging is on, so a privacy
        // change never throws to the caller.
        try {
            val editor = StartAppSDK.getExtras(
                (contextService as ContextServiceImpl).application).edit()
            val data = privacy as PrivacyService
            // Each key is written only when its value is known; unknown values leave the stored
            // key unchanged.
            data.getNetworkConsent(7)?.also {
                editor.putBoolean("medPas", it)
            }
            data.isCcpaOptOut()?.also {
                editor.putBoolean("medCCPA", it)
            }
            data.isAgeRestricted()?.also { isAgeRestrictedUser ->
                editor.putBoolean("medAgeRestrict", isAgeRestrictedUser)
            }
            editor.apply()
        } catch (e: Throwable) {
            if (DebugSettings.debugLogging) {
                Log.println(Log.DEBUG, "CAS.AI",
                    "$logTag: onUserPrivacyChanged: ${Log.getStackTraceString(e)}")
            }
        }
    }

    override fun loadAd(request: MediationBannerRequest): MediationAd {
        return if (request.adSize.w < 50) super.loadAd(request)
        else StartIOBannerContent()
    }

    override fun loadAd(request: MediationInterstitialRequest): MediationAd {
        return StartIOFullscreenContent(request, StartAppAd.AdMode.AUTOMATIC)
    }

    override fun loadAd(request: MediationRewardedRequest): MediationAd {
        return StartIOFullscreenContent(request, StartAppAd.AdMode.REWARDED_VIDEO)
    }

    override fun loadAd(request: MediationNativeRequest): MediationAd {
        val listener = StartIONativeContent()
        listener.request = request

        val prefs = NativeAdPreferences()
        // A min CPM is set only for positive prices; zero means no floor.
        if (request.costPerMille() > 0.0) prefs.setMinCpm(request.costPerMille().toDouble())
        prefs.setAdTag(request.unitId)
        prefs.setPlacementId(request.placementId())
        if (request.isTestMode()) {
            prefs.setTestMode(true)
        }
        val nativeRequest =
            request as NativeRequestImpl
        // The cast needs the request to be a NativeRequestImpl for the mute flag.
        if (nativeRequest.startMuted) prefs.muteVideo()

        // Default image sizes, replaced by the request extras when present
        prefs.setPrimaryImageSize(3)
        request.getExtra("native_media_size")?.let { size ->
            prefs.setPrimaryImageSize(StartIONativeContent.parseImageSize(size.toString()))
        }
        prefs.setSecondaryImageSize(2)
        request.getExtra("native_icon_size")?.let { size ->
            prefs.setSecondaryImageSize(StartIONativeContent.parseImageSize(size.toString()))
        }
        val nativeAd = StartAppNativeAd(request.context)
        nativeAd.setPreferences(prefs)
        nativeAd.loadAd(listener)
        return listener
    }
}
