/*
 * Connects the mediation framework's adapter contract to the AppLovin SDK. initAds checks the app
 * id and collects placement ids from units whose mediation name starts with "Core". It then
 * applies privacy and SDK settings and starts initialization with this adapter as the listener.
 * onSdkInitialized reports completion through the framework config. The SDK instance is stored in
 * AppLovinAdHelper.sdk and shared with the ad objects that the loadAd overloads create. "Core"
 * requests become MAX-based ads once their placement id passes the check against the collected
 * set. Other requests get direct AppLovin ads. initAds must therefore run before any "Core"
 * placement can pass the check.
 */
package com.velvovik.adapters

import android.util.Log
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.velvovik.adapters.applovin.core.AppLovinAdHelper
import com.velvovik.adapters.applovin.core.AppLovinFullscreenAd
import com.velvovik.adapters.applovin.core.BannerAd2 as MaxBannerAd
import com.velvovik.adapters.applovin.core.NativeAdLoader2
import com.velvovik.adapters.applovin.core.RewardedAd2
import com.velvovik.mediation.AdContextService as ActivityProvider
import com.velvovik.adapters.applovin.AppLovinBannerAd
import com.velvovik.adapters.applovin.AppLovinInterstitialAd2
import com.velvovik.adapters.applovin.AppLovinRewardedAd
import com.velvovik.internal.content.AdapterInit
import com.velvovik.internal.services.ConsentData
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationAdapter as AdapterBase
import com.velvovik.mediation.core.BannerRequest as AppOpenRequest
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationInitRequest as InitRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.NativeRequest as MediationRequest2
import com.velvovik.mediation.core.FullscreenRequest as RewardedRequest
import com.velvovik.internal.services.ConsentData as AdPrivacy
import com.velvovik.adapters.applovin.AppLovinInternals as AdUtilities
import p.b_2 as AdError2
import org.json.JSONException

open class AppLovinAdapter : AdapterBase(), AppLovinSdk.SdkInitializationListener {

    /**
     * Cached native loader. It is reused while requests keep asking for the placement id it was
     * built for.
     */
    internal var loader: NativeAdLoader2? = null

    /**
     * Filled by initAds. Being a set, repeated ids collapse to one. Whether it is empty decides
     * between MAX and "cas" initialization, and validatePlacementId accepts only ids found here.
     */
    val placementIds: MutableSet<String> = HashSet()

    /**
     * Returns the unit id only if it is 16 characters long and was collected at init. Otherwise it
     * reports error code 10 on the request and returns null, which makes each loadAd caller return
     * null. Example: a 16-character id absent from placementIds gets "is not configured".
     */
    fun validatePlacementId(request: MediationRequest): String? {
        if (request.unitId.length != 16) {
            request.onError(AdError2(10, "Placement ID '${request.unitId}' must be 16 chars long"))
            return null
        } else if (request.unitId in placementIds) {
            return request.unitId
        } else {
            request.onError(AdError2(10, "Placement ID '${request.unitId}' is not configured"))
            return null
        }
    }

    override val activityClass get() = AppLovinFullscreenActivity::class.java

    override val adapterVersion get() = "13.3.1.1"

    fun getMinSDKVersion() = "13.3.1"

    override val sdkVersion: String get() = AppLovinSdk.VERSION

    override fun initAds(request: InitRequest) {
        val appRequest = request as AdapterInit
        // An app id of any length other than 86 fails init at once, before any placement is
        // collected or the SDK is touched.
        if (appRequest.appId.length != 86) {
            request.onFailed(AdError2(10, "App Id is empty or invalid"))
            return
        }

        // Collect the placement ids configured for the "Core" units
        for (unit in appRequest) {
            if (!unit.mediationName.startsWith("Core")) continue
            for (key in unit.keys()) {
                // Keys ending in "_id" or "_idmrec" hold placement ids. A null string value for
                // such a key is skipped.
                if (key.endsWith("_id") || key.endsWith("_idmrec")) {
                    unit.getString(key)?.let { placementIds.add(it) }
                }
            }
        }
        // True when at least one Core placement was found. This chooses the MAX init path, the
        // extra debugger flag and the COPPA error code.
        val initFromMax = placementIds.isNotEmpty()

        if (appRequest.getPrivacy().getCoppa() == true) {
            // The COPPA block uses code 10 when Core placements exist and 2 otherwise. In both
            // cases the SDK is never initialized.
            request.onFailed(AdError2(if (initFromMax) 10 else 2, "Blocked under COPPA restrictions"))
            return
        }

        val context = (contextService as ActivityProvider).getContext()
        // Privacy is pushed to AppLovinPrivacySettings before getInstance and initialize, so the
        // SDK starts with consent already applied.
        onUserPrivacyChanged(appRequest.getPrivacy())

        val sdk = AppLovinSdk.getInstance(context)
        AppLovinAdHelper.sdk = sdk
        // The previous flag, encoded as 1 or 0, is passed to getInt together with the
        // "use_preload" key. Only a result of exactly 1 sets the flag to true.
        AppLovinAdHelper.sdkInitialized =
            request.getInt(if (AppLovinAdHelper.sdkInitialized) 1 else 0, "use_preload") == 1

        val settings = sdk.settings
        val targetPackageName = request.getString("override_package")
        // The override applies only when a non-empty name differs from the real application
        // package name.
        if (!targetPackageName.isNullOrEmpty() && context.applicationContext.packageName != targetPackageName) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Override AL App package name to $targetPackageName")
            }
            // If the init request reports the SDK as already initialized, the extra parameter is
            // used. Otherwise the name is written by reflection into static field "j" of
            // com.applovin.impl.sdk.l. A failure there is only logged, and init continues.
            if (appRequest.isSdkInitialized) {
                settings.setExtraParameter("package_name_override", targetPackageName)
            } else {
                // Write the package name straight into the SDK's internal static field
                try {
                    val field = com.applovin.impl.sdk.l::class.java.getDeclaredField("j")
                    field.isAccessible = true
                    field.set(null, targetPackageName)
                } catch (e: Throwable) {
                    Log.w("CAS.AI_C", "Failed to override package name", e)
                }
            }
        }

        // With logging off, two extra parameters are set rather than just leaving verbose logging
        // disabled.
        if (appRequest.isLoggingEnabled()) {
            settings.setVerboseLogging(true)
        } else {
            settings.setExtraParameter("disable_all_logs", "true")
            settings.setExtraParameter("run_in_release_mode", "true")
        }
        // The SDK terms flow and creative debugger are disabled and sound is unmuted on every
        // init. onMuteAdSoundsChanged can change muting later.
        settings.termsAndPrivacyPolicyFlowSettings.setEnabled(false)
        settings.setMuted(false)
        settings.setCreativeDebuggerEnabled(false)

        // Only on the MAX path, a flag whose key comes from encodeKey is set to false on the SDK.
        // Errors are swallowed and logged only in debug mode.
        if (initFromMax) {
            try {
                AdUtilities.setFlag(sdk, AdUtilities.encodeKey("auto_init_mediation_debugger", AdUtilities.keyContext()), false)
            } catch (e: Throwable) {
                if (Services.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "$logTag: $e")
                }
            }
        }

        val initConfigBuilder = AppLovinSdkInitializationConfiguration.builder(appRequest.appId)
        // The MAX path passes the collected placement ids as ad unit ids. The other path names
        // "cas" as provider, with a plugin version equal to adapterVersion.
        if (initFromMax) {
            initConfigBuilder.setMediationProvider("max").setAdUnitIds(placementIds.toList())
        } else {
            initConfigBuilder.setMediationProvider("cas").setPluginVersion("13.3.1.1")
        }
        // Completion arrives asynchronously in onSdkInitialized.
        sdk.initialize(initConfigBuilder.build(), this@AppLovinAdapter)
    }

    override fun isInitialized(): Boolean {
        // False until initAds has stored an SDK instance.
        return AppLovinAdHelper.sdk?.isInitialized == true
    }

    @Throws(JSONException::class)
    override fun loadAd(request: BannerAd2): MediationAd2? {
        // Core banners with size type 3 fall through to super.loadAd. So do non-Core banners with
        // any size type other than 0 or 1.
        if (request.mediationName.startsWith("Core")) {
            // Size type 3 is left to the base implementation
            if (request.adSizeType != 3) {
                val placementId = validatePlacementId(request) ?: return null
                return MaxBannerAd(placementId)
            }
        } else if (request.adSizeType == 0 || request.adSizeType == 1) {
            return AppLovinBannerAd(request.unitId)
        }
        return super.loadAd(request)
    }

    @Throws(JSONException::class)
    override fun loadAd(request: MediationRequest2): MediationAd2? {
        if (request.mediationName.startsWith("Core")) {
            val placementId = validatePlacementId(request) ?: return null
            // Reports NOT_INITIALIZED if initAds never stored an SDK instance.
            val sdk = AppLovinAdHelper.sdk ?: run {
                request.onError(AdError2.NOT_INITIALIZED)
                return null
            }
            var loader = this.loader
            if (loader == null) {
                loader = NativeAdLoader2(request, sdk)
                this.loader = loader
            } else if (loader.adUnitId != placementId) {
                loader = NativeAdLoader2(request, sdk)
            }
            return loader
        }

        return super.loadAd(request)
    }

    override fun loadAd(request: InterstitialRequest): MediationAd2? {
        // Unlike the banner and native overloads, interstitial requests never reach the base
        // class. Non-Core ones always get the direct interstitial.
        return if (request.mediationName.startsWith("Core")) {
            val placementId = validatePlacementId(request) ?: return null
            AppLovinFullscreenAd(placementId, MaxAdFormat.INTERSTITIAL)
        } else {
            AppLovinInterstitialAd2(request.unitId)
        }
    }

    override fun loadAd(request: AppOpenRequest): MediationAd2? {
        return if (request.mediationName.startsWith("Core")) {
            val placementId = validatePlacementId(request) ?: return null
            AppLovinFullscreenAd(placementId, MaxAdFormat.APP_OPEN)
        } else {
            // Non-Core app-open requests reuse the direct interstitial ad.
            AppLovinInterstitialAd2(request.unitId)
        }
    }

    override fun loadAd(request: RewardedRequest): MediationAd2? {
        return if (request.mediationName.startsWith("Core")) {
            val placementId = validatePlacementId(request) ?: return null
            RewardedAd2(placementId, MaxAdFormat.REWARDED)
        } else {
            AppLovinRewardedAd(request.unitId)
        }
    }

    override fun onUserPrivacyChanged(privacy: AdPrivacy) {
        privacy as ConsentData
        // Consent is read at index 5. A null consent or do-not-sell value leaves the existing
        // AppLovin setting untouched.
        privacy.getConsent(5)?.let {
            AppLovinPrivacySettings.setHasUserConsent(it)
        }
        privacy.getDoNotSell()?.let {
            AppLovinPrivacySettings.setDoNotSell(it)
        }
    }

    fun onMuteAdSoundsChanged(mute: Boolean) {
        AppLovinAdHelper.sdk?.settings?.setMuted(mute)
    }

    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {
        // Metadata "OpenTestSuit" equal to "max" opens the mediation debugger once init completes.
        if (getMetaData("OpenTestSuit") == "max") {
            AppLovinAdHelper.sdk?.showMediationDebugger()
        }
        AppLovinAdHelper.sdk?.let {
            try {
                // A failure here is only logged and does not stop the init-finished callback that
                // follows.
                AdUtilities.setFlag(it, AdUtilities.encodeKey("teouauiidb", AdUtilities.keyContext()), false)
            } catch (e: Throwable) {
                Log.w("CAS.AI_C", "Failed to set throwExceptionOnUninitializedAdUnitIdentifierInDebugBuilds", e)
            }
        }
        (this.config as AdapterInit).onInitFinished()
    }
}
