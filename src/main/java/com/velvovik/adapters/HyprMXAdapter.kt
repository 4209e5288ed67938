/*
 * Connects the mediation framework to the HyprMX SDK. initAds checks the OS level, applies debug
 * logging and consent, registers mediation provider info and starts HyprMX with this adapter as
 * the listener. HyprMX later calls onInitialized, which applies privacy again and reports the
 * outcome to config. Interstitial and rewarded loads resolve the unit id to a HyprMX placement
 * through findPlacement and wrap it in HyprMXFullscreenContent. collectSignals hands the HyprMX
 * session token to the request as the bidding signal.
 */
package com.velvovik.adapters

import android.os.Build

import com.velvovik.mediation.AdContextService as ContextServiceImpl
import com.velvovik.adapters.hyprmx.HyprMXBannerContent
import com.velvovik.adapters.hyprmx.HyprMXFullscreenContent
import com.velvovik.internal.content.AdapterInit as InitRequestImpl
import com.velvovik.internal.content.AdRequest2 as SignalsRequestImpl
import com.velvovik.internal.services.ConsentData as PrivacyService
import com.velvovik.internal.services.Services
import com.velvovik.internal.services.ConsentData as MediationPrivacy
import com.velvovik.mediation.core.MediationAd2 as MediationAd
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.BannerAd2 as MediationBannerRequest
import com.velvovik.mediation.core.MediationInitRequest
import com.velvovik.mediation.core.InterstitialRequest as MediationInterstitialRequest
import com.velvovik.mediation.core.FullscreenRequest as MediationRewardedRequest
import com.velvovik.mediation.core.MediationRequest as MediationScreenRequest
import com.velvovik.mediation.core.MediationRequest as MediationSignalsRequest
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXIf
import com.hyprmx.android.sdk.core.HyprMXState
import com.hyprmx.android.sdk.core.InitResult
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementType
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties

import p.b_2 as AdError

class HyprMXAdapter : MediationAdapter(), HyprMXIf.HyprMXInitializationListener {

    override val activityClass: Class<*>
        get() = HyprMXRequiredInformationActivity::class.java

    override val adapterVersion: String get() = "6.4.2.1"
    /**
     * Reads the SDK version from the constant named "version" on HyprMXProperties through
     * getConstValue.
     */
    override val sdkVersion: String get() = getConstValue(HyprMXProperties::class.java, "version")
    val minSDKVersion: String get() = "6.4.2"

    override fun isInitialized(): Boolean {
        // Only the completed state counts, so any other initialization state reports false.
        return HyprMX.getInitializationState() == HyprMXState.INITIALIZATION_COMPLETE
    }

    fun supportBidding() = 8199

    override fun collectSignals(request: MediationSignalsRequest) {
        // A null session token means there is no bidding signal, so the request fails with code 0
        // and no message.
        val token = HyprMX.sessionToken()
        if (token != null) {
            (request as SignalsRequestImpl).onSignalsReceived(token)
        } else {
            request.onError(AdError(0, null))
        }
    }

    fun onDebugModeChanged(enabled: Boolean) {
        HyprMXLog.enableDebugLogs(enabled)
    }

    override fun initAds(request: MediationInitRequest) {
        val initRequest = request as InitRequestImpl
        val distributorId = initRequest.appId
        // Devices below API 28 (Android P) fail the init request with code 2 before any SDK call,
        // so HyprMX is never initialized there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            request.onFailed(AdError(2,
                "HyprMX requires Android OS version API 28 or newer"))
            return
        }
        val application = (contextService as ContextServiceImpl).getContext()
        // Debug logging and consent are applied before initialize is called, so the SDK starts
        // with the current settings.
        onDebugModeChanged(Services.debugMode)
        onUserPrivacyChanged(request.getPrivacy())
        HyprMX.apply {
            setMediationProvider(
                request.getString("cas_mediation") ?: "cas_ai",
                request.getString("cas_mediation_sdk_ver")
                    ?: "4.1.0",
                request.getString("cas_mediation_ver") ?: adapterVersion)
            // This call does not report a result; the outcome arrives later in onInitialized
            // because this adapter is passed as the listener.
            initialize(application, distributorId, this@HyprMXAdapter)
        }
    }

    override fun onInitialized(result: InitResult) {
        if (result.isSuccess) {
            // On success, privacy is applied again from config's current privacy before completion
            // is reported; on failure, the SDK message is passed on with code 0.
            onUserPrivacyChanged(config.getPrivacy())
            config.onInitFinished()
        } else
            config.onFailed(AdError(0, result.message))
    }

    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
        val privacyInfo = privacy as PrivacyService
        // The consent status depends on consent flag 16 and the do-not-sell flag, and either one
        // may be null. With do-not-sell true the status is declined whatever the consent flag
        // says. With do-not-sell null and consent true it is given. With both null it is unknown.
        val canCollect = privacyInfo.getConsent(16)
        val ccpaOptOut = privacyInfo.getDoNotSell()
        HyprMX.setConsentStatus(
            if (ccpaOptOut != true && canCollect == true) ConsentStatus.CONSENT_GIVEN
            else if (ccpaOptOut == true || canCollect == false) ConsentStatus.CONSENT_DECLINED
            else ConsentStatus.CONSENT_STATUS_UNKNOWN
        )
        val ageRestricted = privacyInfo.getCoppa()
        // A null COPPA value skips the call, so the SDK's age-restriction setting is left as it
        // was.
        if (ageRestricted != null)
            HyprMX.setAgeRestrictedUser(ageRestricted)
    }

    override fun loadAd(request: MediationBannerRequest): MediationAd? {
        // Banners narrower than 50 fall back to the base class loadAd; wider ones get a
        // HyprMXBannerContent.
        return if (request.adSize.width < 50) super.loadAd(request)
        else HyprMXBannerContent()
    }

    override fun loadAd(request: MediationInterstitialRequest): MediationAd? {
        // When findPlacement returns null it has already reported the error, so this method only
        // returns null.
        val placement = findPlacement(request, PlacementType.INTERSTITIAL)
            ?: return null
        return HyprMXFullscreenContent(placement, request)
    }

    override fun loadAd(request: MediationRewardedRequest): MediationAd? {
        val placement = findPlacement(request, PlacementType.REWARDED)
            ?: return null
        return HyprMXFullscreenContent(placement, request)
    }

    companion object {
        @JvmStatic
        fun findPlacement(request: MediationScreenRequest, type: PlacementType): Placement? {
            // An INVALID placement fails with code 0. A valid placement of another type fails with
            // code 10; for example, a rewarded placement requested as an interstitial.
            val placement = HyprMX.getPlacement(request.unitId)
            if (placement.type == PlacementType.INVALID) {
                request.onError(AdError(0, "Placement is invalid"))
                return null
            }
            if (placement.type != type) {
                request.onError(AdError(10, "Placement type is not match"))
                return null
            }
            return placement
        }
    }
}
