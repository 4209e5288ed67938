// Stand-in for the AppLovin SDK (com.applovin.sdk, not served): the SDK instance with its settings,
// initialisation and ad service. Its ad server is the set [AppLovinSdk.units]: a load of a unit in it
// gets a placeholder ad, any other unit gets no fill (204). Results arrive on the main thread.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor(val context: Context) {
    val settings = AppLovinSdkSettings()
    private val coreSdk = com.applovin.impl.sdk.k(this)
    val adService = AppLovinAdService()
    var isInitialized = false
        private set

    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) {
        // The key and ad unit ids in config are ignored and no network request is made:
        // initialisation always succeeds on a later turn of the main looper, unlike the AppLovin
        // SDK, which contacts its servers while initialising.
        post {
            isInitialized = true
            listener.onSdkInitialized(AppLovinSdkConfiguration(config))
        }
    }

    /**
     * The empty body shows nothing, unlike the AppLovin SDK, which opens its mediation debugger
     * screen.
     */
    fun showMediationDebugger() {}

    fun interface SdkInitializationListener {
        fun onSdkInitialized(config: AppLovinSdkConfiguration)
    }

    companion object {
        const val VERSION = "13.3.1"

        /** The unit ids (zones and MAX ad units) the ad server fills. */
        @JvmField
        val units = hashSetOf("inter", "reward", "banner", "ca5e1ee0a1b2c3d4", "ca5e1ee0a1b2c3d5", "ca5e1ee0a1b2c3d6", "ca5e1ee0a1b2c3d7")

        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: AppLovinSdk(context.applicationContext).also { instance = it }
        }

        /** The last instance, the one the ad objects created without an SDK use. */
        internal val current: AppLovinSdk? get() = instance

        internal fun post(task: () -> Unit) {
            Handler(Looper.getMainLooper()).post(task)
        }
    }
}

class AppLovinSdkSettings {
    val extraParameters = HashMap<String, String>()
    val termsAndPrivacyPolicyFlowSettings = AppLovinTermsAndPrivacyPolicyFlowSettings()
    var isVerboseLoggingEnabled = false
        private set
    var isMuted = false
        private set
    var isCreativeDebuggerEnabled = true
        private set

    fun setExtraParameter(key: String, value: String) {
        extraParameters[key] = value
    }

    fun setVerboseLogging(enabled: Boolean) {
        isVerboseLoggingEnabled = enabled
    }

    fun setMuted(muted: Boolean) {
        isMuted = muted
    }

    fun setCreativeDebuggerEnabled(enabled: Boolean) {
        isCreativeDebuggerEnabled = enabled
    }
}

class AppLovinTermsAndPrivacyPolicyFlowSettings {
    var isEnabled = true
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}

class AppLovinSdkConfiguration(val initializationConfiguration: AppLovinSdkInitializationConfiguration)

class AppLovinSdkInitializationConfiguration private constructor(
    val sdkKey: String, val mediationProvider: String?, val adUnitIds: List<String>, val pluginVersion: String?
) {
    class Builder(private val sdkKey: String) {
        private var provider: String? = null
        private var ids: List<String> = emptyList()
        private var plugin: String? = null

        fun setMediationProvider(provider: String) = apply { this.provider = provider }

        fun setAdUnitIds(ids: List<String>) = apply { this.ids = ids }

        fun setPluginVersion(version: String) = apply { plugin = version }

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, provider, ids, plugin)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String) = Builder(sdkKey)
    }
}

object AppLovinPrivacySettings {
    var hasUserConsent: Boolean? = null
        private set
    var isDoNotSell: Boolean? = null
        private set

    @JvmStatic
    fun setHasUserConsent(consent: Boolean) {
        hasUserConsent = consent
    }

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean) {
        isDoNotSell = doNotSell
    }
}

/** A placeholder ad of the ad server for [zoneId]. */
class PlaceholderAd(val zoneId: String) : AppLovinAd

class AppLovinAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AppLovinAdSize(320, 50)

        @JvmField
        val LEADER = AppLovinAdSize(728, 90)

        @JvmField
        val MREC = AppLovinAdSize(300, 250)
    }
}

class AppLovinAdService {
    /** A bid token names the zone it was bid for. */
    fun loadNextAdForAdToken(token: String, listener: AppLovinAdLoadListener) = loadNextAdForZoneId(token, listener)

    fun loadNextAdForZoneId(zoneId: String, listener: AppLovinAdLoadListener) {
        AppLovinSdk.post {
            if (zoneId in AppLovinSdk.units) listener.adReceived(PlaceholderAd(zoneId)) else listener.failedToReceiveAd(204)
        }
    }
}

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd)

    fun failedToReceiveAd(errorCode: Int)
}

interface AppLovinAdDisplayListener {
    fun adDisplayed(ad: AppLovinAd)

    fun adHidden(ad: AppLovinAd)
}

interface AppLovinAdClickListener {
    fun adClicked(ad: AppLovinAd)
}

interface AppLovinAdRewardListener {
    fun userRewardVerified(ad: AppLovinAd, response: MutableMap<String, String>?)

    fun userOverQuota(ad: AppLovinAd?, response: MutableMap<String, String>?)

    fun userRewardRejected(ad: AppLovinAd?, response: MutableMap<String, String>?)

    fun validationRequestFailed(ad: AppLovinAd?, responseCode: Int)
}

interface AppLovinAdVideoPlaybackListener {
    fun videoPlaybackBegan(ad: AppLovinAd)

    fun videoPlaybackEnded(ad: AppLovinAd, percentViewed: Double, fullyWatched: Boolean)
}

object AppLovinSdkUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    class Size(val width: Int, val height: Int)
}
