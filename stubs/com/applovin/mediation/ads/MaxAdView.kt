// Stand-in for the AppLovin MAX banner view (not served): loads the placeholder ad of a served ad
// unit and shows it as a solid view, or reports no fill.
package com.applovin.mediation.ads

import android.graphics.Color
import android.widget.FrameLayout
import com.applovin.impl.mediation.MaxAdImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk

class MaxAdView(val adUnitId: String, val adFormat: MaxAdFormat, val configuration: MaxAdViewConfiguration) :
    FrameLayout(AppLovinSdk.current!!.context) {
    private var listener: MaxAdViewAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private val extras = HashMap<String, String>()
    /**
     * Auto refresh is only a flag here: the stub never reloads, while MAX refreshes a banner on
     * its own until stopped.
     */
    var isAutoRefreshing = true
        private set

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun setExtraParameter(key: String, value: String) {
        extras[key] = value
    }

    fun stopAutoRefresh() {
        isAutoRefreshing = false
    }

    fun loadAd() {
        AppLovinSdk.post {
            if (adUnitId !in AppLovinSdk.units) {
                listener?.onAdLoadFailed(adUnitId, MaxError(204, "MAX: No Fill"))
                return@post
            }
            val ad = MaxAdImpl(adUnitId, adFormat, this)
            setBackgroundColor(Color.LTGRAY)
            setOnClickListener { listener?.onAdClicked(ad) }
            listener?.onAdLoaded(ad)
            listener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }

    fun destroy() {
        listener = null
        revenueListener = null
        setOnClickListener(null)
    }
}
