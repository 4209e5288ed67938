// Stand-in for the Ogury SDK's ads (com.ogury.ad, not served): interstitial and rewarded ads that load
// the placeholder ad of an ad unit the ad server (Ogury.adUnits) has and show it in InterstitialActivity,
// a banner view that shows it as a solid view, their listeners, and the bid token provider.
package com.ogury.ad

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.ogury.ad.common.OguryMediation
import com.ogury.ad.interstitial.ui.InterstitialActivity
import com.ogury.core.OguryError
import com.ogury.sdk.Ogury
import java.util.UUID
import placeholder.PlaceholderAdActivity

/** Whether the started SDK's ad server fills [adUnit]; the error it reports when not. */
private fun noFill(adUnit: String) =
    if (Ogury.assetKey == null) OguryError(OguryError.NOT_STARTED, "SDK not started")
    else if (adUnit in Ogury.adUnits) null else OguryError(OguryError.NO_FILL, "No ad to show")

/** A full-screen ad: [report] tells its listener of an [Event]. */
abstract class OguryFullscreenAd internal constructor(private val context: Context, val adUnit: String) :
    PlaceholderAdActivity.Presentation {
    enum class Event { LOADED, IMPRESSION, CLOSED, REWARDED, ERROR }

    var isLoaded = false
        private set

    internal abstract fun report(event: Event, error: OguryError? = null)

    // The bidResponse argument is ignored in this stub, and each load checks only Ogury.adUnits;
    // the Ogury SDK loads the bidding ad that a given bid response carries.
    fun load(bidResponse: String?) {
        Ogury.post {
            val error = noFill(adUnit)
            isLoaded = error == null
            report(if (isLoaded) Event.LOADED else Event.ERROR, error)
        }
    }

    fun show() {
        if (!isLoaded) return report(Event.ERROR, OguryError(OguryError.NOT_LOADED, "Ad not loaded"))
        isLoaded = false
        PlaceholderAdActivity.present(context, InterstitialActivity::class.java, this)
    }

    override fun shown() = report(Event.IMPRESSION)

    override fun closed() = report(Event.CLOSED)
}

class OguryInterstitialAd(context: Context, adUnit: String, val mediation: OguryMediation) : OguryFullscreenAd(context, adUnit) {
    private var listener: OguryInterstitialAdListener? = null

    fun setListener(listener: OguryInterstitialAdListener?) {
        this.listener = listener
    }

    override fun report(event: Event, error: OguryError?) {
        val listener = listener ?: return
        when (event) {
            Event.LOADED -> listener.onAdLoaded(this)
            Event.IMPRESSION -> listener.onAdImpression(this)
            Event.CLOSED -> listener.onAdClosed(this)
            else -> listener.onAdError(this, error!!)
        }
    }
}

class OguryRewardedAd(context: Context, adUnit: String, val mediation: OguryMediation) : OguryFullscreenAd(context, adUnit) {
    private var listener: OguryRewardedAdListener? = null

    fun setListener(listener: OguryRewardedAdListener?) {
        this.listener = listener
    }

    override fun report(event: Event, error: OguryError?) {
        val listener = listener ?: return
        when (event) {
            Event.LOADED -> listener.onAdLoaded(this)
            Event.IMPRESSION -> listener.onAdImpression(this)
            Event.CLOSED -> {
                // Each close grants the fixed reward coins with value 1 in this stub, just before
                // onAdClosed; the Ogury SDK reports the reward set up for the ad unit.
                listener.onAdRewarded(this, OguryReward("coins", "1"))
                listener.onAdClosed(this)
            }
            else -> listener.onAdError(this, error!!)
        }
    }
}

class OguryReward(val name: String, val value: String)

interface OguryInterstitialAdListener {
    fun onAdLoaded(ad: OguryInterstitialAd)

    fun onAdImpression(ad: OguryInterstitialAd)

    fun onAdClosed(ad: OguryInterstitialAd)

    fun onAdError(ad: OguryInterstitialAd, error: OguryError)
}

interface OguryRewardedAdListener {
    fun onAdLoaded(ad: OguryRewardedAd)

    fun onAdImpression(ad: OguryRewardedAd)

    fun onAdRewarded(ad: OguryRewardedAd, reward: OguryReward)

    fun onAdClosed(ad: OguryRewardedAd)

    fun onAdError(ad: OguryRewardedAd, error: OguryError)
}

enum class OguryBannerAdSize { SMALL_BANNER_320x50, MREC_300x250 }

class OguryBannerAdView(context: Context, val adUnit: String, val adSize: OguryBannerAdSize, val mediation: OguryMediation) :
    FrameLayout(context) {
    private var listener: OguryBannerAdViewListener? = null

    fun setListener(listener: OguryBannerAdViewListener?) {
        this.listener = listener
    }

    fun load(bidResponse: String?) {
        Ogury.post {
            val error = noFill(adUnit)
            if (error == null) setBackgroundColor(Color.LTGRAY)
            if (error == null) listener?.onAdLoaded(this) else listener?.onAdError(this, error)
        }
    }

    /**
     * Each attach to a window reports an impression here, even when no load filled the view,
     * unlike the Ogury SDK, which reports one for a shown ad.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onAdImpression(this)
    }

    fun destroy() {
        listener = null
    }
}

interface OguryBannerAdViewListener {
    fun onAdLoaded(ad: OguryBannerAdView)

    fun onAdImpression(ad: OguryBannerAdView)

    fun onAdError(ad: OguryBannerAdView, error: OguryError)
}

object OguryBidTokenProvider {
    /** Hands a bid token of this install's started SDK to [callback]. */
    @JvmStatic
    fun getBidToken(context: Context, callback: (String) -> Unit) {
        Ogury.post { callback("${Ogury.assetKey}:${UUID.randomUUID()}") }
    }
}
