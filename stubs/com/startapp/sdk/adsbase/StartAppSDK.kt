// Stand-in for the Start.io SDK (com.startapp.sdk.adsbase, not served): its initialisation, settings and
// full-screen ads. Its ad server is the set [StartAppSDK.units]: a load whose ad tag is in it gets a
// placeholder ad, any other gets no fill. Results arrive on the main thread.
package com.startapp.sdk.adsbase

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.startapp.sdk.ads.interstitials.OverlayActivity
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import placeholder.PlaceholderAdActivity
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import com.startapp.sdk.adsbase.model.AdPreferences

object StartAppSDK {
    /** The ad tags the ad server fills: the bundled config's Start.io unit. */
    @JvmField
    val units = hashSetOf("StartIO")

    var appId: String? = null
        private set
    var testAds = false
        private set
    var mediation: String? = null
        private set

    @JvmStatic
    fun getVersion() = "5.1.0"

    @JvmStatic
    fun enableMediationMode(context: Context, name: String, version: String) {
        mediation = "$name $version"
    }

    @JvmStatic
    fun initParams(context: Context, appId: String) = InitParams(appId)

    @JvmStatic
    fun setTestAdsEnabled(enabled: Boolean) {
        testAds = enabled
    }

    /** The SDK's settings store, where the mediation writes the user's privacy flags. */
    @JvmStatic
    fun getExtras(context: Context): SharedPreferences = context.getSharedPreferences("startapp_extras", 0)

    internal fun post(task: () -> Unit) {
        Handler(Looper.getMainLooper()).post(task)
    }

    class InitParams(private val appId: String) {
        private var callback: Runnable? = null

        /**
         * prefs is ignored here; Start.io applies them as the SDK's default ad preferences.
         */
        fun setSdkAdPrefs(prefs: SDKAdPreferences) = this

        fun setCallback(callback: Runnable) = apply { this.callback = callback }

        fun init() = post {
            StartAppSDK.appId = appId
            callback?.run()
        }
    }
}

class SDKAdPreferences

/** Anything the ad server delivers. */
open class Ad

/** A full-screen ad: loaded for an ad tag, shown in [OverlayActivity]. */
class StartAppAd(val context: Context) : Ad(), PlaceholderAdActivity.Presentation {
    enum class AdMode { AUTOMATIC, REWARDED_VIDEO }

    var mode = AdMode.AUTOMATIC
        private set
    private var loaded = false
    private var displayListener: AdDisplayListener? = null
    private var videoListener: VideoListener? = null

    fun loadAd(mode: AdMode, prefs: AdPreferences, listener: AdEventListener) {
        this.mode = mode
        StartAppSDK.post {
            loaded = prefs.tag in StartAppSDK.units
            if (loaded) listener.onReceiveAd(this) else listener.onFailedToReceiveAd(this)
        }
    }

    fun isReady() = loaded

    fun setVideoListener(listener: VideoListener) {
        videoListener = listener
    }

    /** Shows the loaded ad; false when there is none. */
    fun showAd(listener: AdDisplayListener): Boolean {
        if (!loaded) return false
        loaded = false
        displayListener = listener
        PlaceholderAdActivity.present(context, OverlayActivity::class.java, this)
        return true
    }

    /** The overlay showed the ad. */
    override fun shown() {
        displayListener?.adDisplayed(this)
    }

    /** The overlay was closed: a rewarded video counts as watched. */
    override fun closed() {
        if (mode == AdMode.REWARDED_VIDEO) videoListener?.onVideoCompleted()
        displayListener?.adHidden(this)
        displayListener = null
    }
}
