// Stand-in for the Start.io SDK's native ads (com.startapp.sdk.ads.nativead, not served): a load for an
// ad tag the ad server fills ([StartAppSDK.units]) gets one placeholder native ad, any other no fill.
package com.startapp.sdk.ads.nativead

import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.model.AdPreferences

class NativeAdPreferences : AdPreferences() {
    @JvmField
    var minCpm = 0.0
    @JvmField
    var placementId: String? = null
    @JvmField
    var testMode = false
    @JvmField
    var muted = false
    @JvmField
    var primaryImageSize = 0
    @JvmField
    var secondaryImageSize = 0

    fun setMinCpm(cpm: Double) = apply { minCpm = cpm }

    fun setPlacementId(id: String?) = apply { placementId = id }

    fun setTestMode(test: Boolean) = apply { testMode = test }

    fun muteVideo() = apply { muted = true }

    fun setPrimaryImageSize(size: Int) = apply { primaryImageSize = size }

    fun setSecondaryImageSize(size: Int) = apply { secondaryImageSize = size }
}

/** One native ad: its texts; a click is counted by [sendClick]. */
class NativeAdDetails(val title: String, val description: String, val callToAction: String) {
    var clicks = 0
        private set

    fun sendClick() {
        clicks++
    }
}

class StartAppNativeAd(val context: Context) : Ad() {
    private var preferences = NativeAdPreferences()

    /** The ads of the last load. */
    val nativeAds = ArrayList<NativeAdDetails>()

    fun setPreferences(preferences: NativeAdPreferences) {
        this.preferences = preferences
    }

    fun loadAd(listener: AdEventListener) {
        StartAppSDK.post {
            nativeAds.clear()
            if (preferences.tag in StartAppSDK.units) {
                nativeAds.add(NativeAdDetails("Start.io placeholder", "A placeholder native ad", "Open"))
                listener.onReceiveAd(this)
            } else {
                listener.onFailedToReceiveAd(this)
            }
        }
    }
}
