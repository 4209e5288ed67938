// Stand-in for the Start.io SDK's banner (com.startapp.sdk.ads.banner, not served): a solid placeholder
// view; a load for an ad tag the ad server fills ([StartAppSDK.units]) is received, any other gets no fill.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.graphics.Color
import android.view.View
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.model.AdPreferences

interface BannerListener {
    fun onReceiveAd(banner: View)

    fun onFailedToReceiveAd(banner: View)

    fun onClick(banner: View)
}

class Banner(context: Context, private val prefs: AdPreferences, private val listener: BannerListener) : View(context) {
    init {
        setBackgroundColor(Color.rgb(0, 90, 160))
        setOnClickListener { listener.onClick(this) }
    }

    fun loadAd() {
        StartAppSDK.post {
            if (prefs.tag in StartAppSDK.units) listener.onReceiveAd(this) else listener.onFailedToReceiveAd(this)
        }
    }
}
