/*
 * Wraps one Chartboost ad for the mediation core. A Banner, Rewarded or Interstitial is built from
 * the request format, and caching starts as soon as the object is created. The cache result,
 * whether it arrives through onAdLoaded or is reported directly from init, goes to onCacheResult.
 * On success, that method registers this object as the request's banner or fullscreen callback; on
 * failure, it maps the Chartboost cache error to a MediationError. The request is dropped after
 * the first result, and later Chartboost show, click, impression, dismiss, expiry and reward
 * events are forwarded to the inherited listener, when one is set.
 */
package com.velvovik.adapters.chartboost

import android.util.Log
import android.view.View
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ExpirationEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.RewardEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerViewRequest
import com.velvovik.mediation.core.MediationAdContent
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.ShowableAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import errors.MediationError

class ChartboostAd(
    request: MediationRequest, mediation: Mediation
) : AdMetadata(), ShowableAd, AdInstance, MediationAdContent,
        BannerCallback,
        InterstitialCallback,
        RewardedCallback {

    var viewCreated = false

    private var request: MediationRequest? = request

    /**
     * Banner size 1 maps to LEADERBOARD, 2 to MEDIUM, and any other value to STANDARD; rewarded
     * format builds a Rewarded, and every other non-banner format builds an Interstitial.
     */
    val ad: Ad = if (request.format.isBanner()) {
        val size = when(request.asBannerAd().size) {
            1 -> Banner.BannerSize.LEADERBOARD
            2 -> Banner.BannerSize.MEDIUM
            else -> Banner.BannerSize.STANDARD
        }
        Banner(request.context, request.unitId, size, this, mediation)
    } else {
        if (request.format == AdFormat.REWARDED)
            Rewarded(request.unitId, this, mediation)
        else
            Interstitial(request.unitId, this, mediation)
    }

    init {
        // A bid response is cached directly; an ad that is already cached is reported at once as a
        // success with no ad id; otherwise a normal cache is started.
        if (request.bidResponse != null) {
            ad.cache(request.bidResponse!!)
        } else if (ad.isCached()) {
            onCacheResult(null, null)
        } else {
            ad.cache()
        }
    }

    override fun show(listener: AdEventListener) {
        // Without a cached ad, nothing is shown and the caller gets NOT_READY through its own
        // listener.
        if (ad.isCached()) {
            ad.show()
        } else {
            listener.onAdShowFailed(this, MediationError.NOT_READY)
        }
    }

    override fun createView(request: BannerViewRequest, listener: AdEventListener): View {
        viewCreated = true
        AdTasks.main.post(500, DispatchWorkTask(this, 0))
        // The cast holds only when the ad was built as a Banner, so this is meant for banner
        // requests only.
        return ad as View
    }

    override fun destroy() {
        super.destroy()
        AdTasks.main.post(0, DispatchWorkTask(this, 1))
    }

    /**
     * The request is cleared before reporting, so a repeated cache result is ignored.
     */
    fun onCacheResult(adId: String?, error: CacheError?) {
        val request = request ?: return
        this.request = null
        if (error == null) {
            casId = adId
            if (request.format.isBanner()) {
                request.asBannerAd().setCallback(this)
            } else {
                request.asFullscreenAd().setCallback(this)
            }
        } else {
            val adError = when (error.code) {
                // An internal error with an exception message becomes code 0 with that message;
                // without a message, it becomes code 2 with the country text.
                CacheError.Code.INTERNAL -> error.exception?.message?.run {
                    MediationError(0, this)
                } ?: MediationError(2, "Current country not supported")
                CacheError.Code.BANNER_DISABLED -> MediationError(10, "Disabled format")
                CacheError.Code.INTERNET_UNAVAILABLE, CacheError.Code.NETWORK_FAILURE -> MediationError.NO_INTERNET
                CacheError.Code.NO_AD_FOUND -> MediationError.NO_FILL
                CacheError.Code.SESSION_NOT_STARTED -> MediationError.SESSION_NOT_STARTED
                else -> MediationError(0, error.code.name + " " + error.exception)
            }
            request.onError(adError)
        }
    }

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        // Banners report no onAdShown here; only fullscreen ads do.
        error ?: run {
            if (ad !is Banner)
                listener?.onAdShown(this)
            return
        }
        val adError = when (error.code) {
            ShowError.Code.AD_ALREADY_VISIBLE -> MediationError(12, null)
            ShowError.Code.NO_CACHED_AD -> MediationError.NOT_READY
            ShowError.Code.INTERNET_UNAVAILABLE -> MediationError.NO_INTERNET
            ShowError.Code.SESSION_NOT_STARTED -> MediationError.SESSION_NOT_STARTED
            else -> MediationError(0, error.code.name + " " + error.exception)
        }
        listener?.onAdShowFailed(this, adError)
    }

    override fun onAdRequestedToShow(event: ShowEvent) {}

    override fun onImpressionRecorded(event: ImpressionEvent) {
        // The ad id from the impression event replaces the one stored at cache time before the
        // impression is reported.
        casId = event.adID
        listener?.onImpression(this)
    }

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        (listener ?: return).apply {
            error ?: run {
                onAdClicked(this@ChartboostAd)
                return
            }
            Log.println(Log.WARN, "CAS.AI", logTag + ": " + "Ad Click failed: " + error.code.name)
        }
    }

    override fun onAdDismiss(event: DismissEvent) {
        listener?.onAdDismissed(this)
    }

    override fun onAdExpired(event: ExpirationEvent) {
        listener?.onAdExpired(this)
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        onCacheResult(event.adID, error)
    }

    override fun onRewardEarned(event: RewardEvent) {
        listener?.onRewarded(this)
    }
}
