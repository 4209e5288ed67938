/*
 * Connects the mediation framework to the Start.io SDK. initAds enables mediation mode and
 * initializes with the app id, passing this adapter as the Runnable callback. run() then reports
 * completion to config. Privacy flags are written into the SDK's extras editor rather than passed
 * through API calls. Banner, interstitial and rewarded loads return content objects, and the two
 * fullscreen types differ only in ad mode. Native loads build NativeAdPreferences from the request
 * and start loading with the content object as listener.
 */
package com.velvovik.adapters

import android.util.Log

import com.velvovik.mediation.AdContextService as ContextServiceImpl
import com.velvovik.adapters.startio.StartIOBannerContent
import com.velvovik.adapters.startio.StartIOFullscreenContent
import com.velvovik.adapters.startio.StartIONativeContent
import com.velvovik.internal.content.AdapterInit as InitRequestImpl
import com.velvovik.internal.content.nativead.NativeAdRequestConfig as NativeRequestImpl
import com.velvovik.internal.services.Services
import com.velvovik.internal.services.ConsentData as PrivacyService
import com.velvovik.internal.services.ConsentData as MediationPrivacy
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.BannerAd2 as MediationBannerRequest
import com.velvovik.mediation.core.MediationInitRequest
import com.velvovik.mediation.core.InterstitialRequest as MediationInterstitialRequest
import com.velvovik.mediation.core.NativeRequest as MediationNativeRequest
import com.velvovik.mediation.core.FullscreenRequest as MediationRewardedRequest
import com.startapp.sdk.ads.interstitials.OverlayActivity
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.SDKAdPreferences
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class StartIOAdapter : MediationAdapter(), Runnable {

    override val activityClass: Class<*>
        get() = OverlayActivity::class.java

    override val adapterVersion: String get() = "5.1.0.2"
    override val sdkVersion: String get() = StartAppSDK.getVersion()
    val minSDKVersion: String get() = "5.1.0"

    override fun initAds(request: MediationInitRequest) {
        // A missing app id fails the request with code 10.
        val appId = (request as InitRequestImpl).getAppIdOrFail() ?: return
        val application = (contextService as ContextServiceImpl).getContext()
        val sdkPrefs = SDKAdPreferences()

        // Mediation mode is enabled before initParams, reporting the name "CAS" and
        // adapterVersion.
        StartAppSDK.enableMediationMode(application,
            "CAS", adapterVersion)
        // This adapter is passed as the callback, so completion arrives through run() rather than
        // from this call.
        StartAppSDK.initParams(application, appId)
            .setSdkAdPrefs(sdkPrefs)
            .setCallback(this)
            .init()
        // Test ads are enabled only when the framework's test mode is on.
        if (Services.testMode) {
            StartAppSDK.setTestAdsEnabled(true)
        }
        onUserPrivacyChanged(request.getPrivacy())
    }

    /**
     * Called by the SDK as the init callback; config is cast to the init request type to report
     * completion.
     */
    override fun run() {
        (config as InitRequestImpl).onInitFinished()
    }

    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
        // Any throwable, including a failed cast, is caught and logged only in debug mode, so
        // privacy errors never reach the caller.
        try {
            val editor = StartAppSDK.getExtras(
                (contextService as ContextServiceImpl).getContext()).edit()
            val data = privacy as PrivacyService
            // Each value is written only when it is non-null, so an unknown value leaves the
            // existing extras entry untouched.
            data.getConsent(7)?.also {
                editor.putBoolean("medPas", it)
            }
            data.getDoNotSell()?.also {
                editor.putBoolean("medCCPA", it)
            }
            data.isAgeRestricted()?.also { isAgeRestrictedUser ->
                editor.putBoolean("medAgeRestrict", isAgeRestrictedUser)
            }
            // None of the edits above take effect until apply is called here.
            editor.apply()
        } catch (e: Throwable) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI",
                    "$logTag: onUserPrivacyChanged: ${Log.getStackTraceString(e)}")
            }
        }
    }

    override fun loadAd(request: MediationBannerRequest): MediationAd2? {
        // Banners narrower than 50 go to the base class; others get a StartIOBannerContent.
        return if (request.adSize.width < 50) super.loadAd(request)
        else StartIOBannerContent()
    }

    override fun loadAd(request: MediationInterstitialRequest): MediationAd {
        // Interstitials use AUTOMATIC mode, while rewarded ads use REWARDED_VIDEO with the same
        // content class.
        return StartIOFullscreenContent(request, StartAppAd.AdMode.AUTOMATIC)
    }

    override fun loadAd(request: MediationRewardedRequest): MediationAd {
        return StartIOFullscreenContent(request, StartAppAd.AdMode.REWARDED_VIDEO)
    }

    override fun loadAd(request: MediationNativeRequest): MediationAd {
        val listener = StartIONativeContent()
        listener.request = request

        val prefs = NativeAdPreferences()
        // A minimum CPM is set only for a positive price, so a price of 0.0 leaves the SDK
        // default.
        if (request.price > 0.0) prefs.setMinCpm(request.price)
        // The unit id serves as both the ad tag and the placement id.
        prefs.setAdTag(request.unitId)
        prefs.setPlacementId(request.unitId)
        if (Services.testMode) {
            prefs.setTestMode(true)
        }
        val nativeRequest =
            request as NativeRequestImpl
        if (nativeRequest.muteVideo) prefs.muteVideo()

        // Default image sizes, replaced by the request extras when present
        prefs.setPrimaryImageSize(3)
        // An extra is converted with toString and then parsed, so a present "native_media_size"
        // replaces the default 3.
        request["native_media_size"]?.let { size ->
            prefs.setPrimaryImageSize(StartIONativeContent.parseImageSize(size.toString()))
        }
        prefs.setSecondaryImageSize(2)
        request["native_icon_size"]?.let { size ->
            prefs.setSecondaryImageSize(StartIONativeContent.parseImageSize(size.toString()))
        }
        // The content object is returned before loading finishes; it receives the result as the
        // load listener.
        val nativeAd = StartAppNativeAd(request.getContext())
        nativeAd.setPreferences(prefs)
        nativeAd.loadAd(listener)
        return listener
    }
}
