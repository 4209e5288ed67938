// Stand-in for the AppLovin SDK's ad views and full-screen ads (com.applovin.adview, not served): a
// banner view that renders the placeholder ad as a solid view, and interstitials / incentivized
// interstitials shown in AppLovinFullscreenActivity.
package com.applovin.adview

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk
import placeholder.PlaceholderAdActivity

/**
 * Any non-null ad is drawn as a light gray view labeled Ad instead of its creative. The view calls
 * its click and display listeners itself. Its fullscreen event listener is stored but never
 * called, unlike in the AppLovin SDK.
 */
class AppLovinAdView(val size: AppLovinAdSize) : FrameLayout(AppLovinSdk.current!!.context) {
    private var clickListener: AppLovinAdClickListener? = null
    private var displayListener: AppLovinAdDisplayListener? = null
    private var eventListener: AppLovinAdViewEventListener? = null

    fun setAdClickListener(listener: AppLovinAdClickListener?) {
        clickListener = listener
    }

    fun setAdDisplayListener(listener: AppLovinAdDisplayListener?) {
        displayListener = listener
    }

    fun setAdViewEventListener(listener: AppLovinAdViewEventListener?) {
        eventListener = listener
    }

    fun renderAd(ad: AppLovinAd?) {
        removeAllViews()
        ad ?: return
        setBackgroundColor(Color.LTGRAY)
        addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER }, LayoutParams(-1, -1))
        setOnClickListener { clickListener?.adClicked(ad) }
        displayListener?.adDisplayed(ad)
    }

    fun destroy() {
        removeAllViews()
        setOnClickListener(null)
    }
}

interface AppLovinAdViewEventListener {
    fun adOpenedFullscreen(ad: AppLovinAd, adView: AppLovinAdView)

    fun adClosedFullscreen(ad: AppLovinAd, adView: AppLovinAdView)

    fun adLeftApplication(ad: AppLovinAd?, adView: AppLovinAdView?)

    fun adFailedToDisplay(ad: AppLovinAd?, adView: AppLovinAdView?, code: AppLovinAdViewDisplayErrorCode?)
}

enum class AppLovinAdViewDisplayErrorCode { UNSPECIFIED }

class AppLovinInterstitialAdDialog {
    private var clickListener: AppLovinAdClickListener? = null
    private var displayListener: AppLovinAdDisplayListener? = null

    fun setAdClickListener(listener: AppLovinAdClickListener?) {
        clickListener = listener
    }

    fun setAdDisplayListener(listener: AppLovinAdDisplayListener?) {
        displayListener = listener
    }

    /**
     * The stored click listener is never called for an interstitial, unlike the SDK, which reports
     * clicks on it.
     */
    fun showAndRender(ad: AppLovinAd) {
        val display = displayListener
        AppLovinFullscreenActivity.present(AppLovinSdk.current!!.context, object : PlaceholderAdActivity.Presentation {
            override fun shown() {
                display?.adDisplayed(ad)
            }

            override fun closed() {
                display?.adHidden(ad)
            }
        })
    }
}

object AppLovinInterstitialAd {
    @JvmStatic
    fun create() = AppLovinInterstitialAdDialog()
}

/** A rewarded ad of [zoneId]: the placeholder counts as fully watched once shown. */
class AppLovinIncentivizedInterstitial(val zoneId: String, val sdk: AppLovinSdk) {
    constructor(zoneId: String) : this(zoneId, AppLovinSdk.current!!)

    private var preloaded: AppLovinAd? = null

    fun preload(listener: AppLovinAdLoadListener?) {
        sdk.adService.loadNextAdForZoneId(zoneId, object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                preloaded = ad
                listener?.adReceived(ad)
            }

            override fun failedToReceiveAd(errorCode: Int) {
                listener?.failedToReceiveAd(errorCode)
            }
        })
    }

    fun show(
        ad: AppLovinAd?, reward: AppLovinAdRewardListener?, playback: AppLovinAdVideoPlaybackListener?,
        display: AppLovinAdDisplayListener?, click: AppLovinAdClickListener?
    ) {
        val shown = ad ?: preloaded ?: return
        preloaded = null
        AppLovinFullscreenActivity.present(sdk.context, object : PlaceholderAdActivity.Presentation {
            override fun shown() {
                display?.adDisplayed(shown)
                playback?.videoPlaybackBegan(shown)
            }

            override fun closed() {
                playback?.videoPlaybackEnded(shown, 100.0, true)
                reward?.userRewardVerified(shown, HashMap())
                display?.adHidden(shown)
            }
        })
    }
}
