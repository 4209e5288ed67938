/*
 * Shows a direct AppLovin rewarded ad. Bid responses use the inherited ad-service load. Without
 * one, a zone-based AppLovinIncentivizedInterstitial is created and preloaded with this object as
 * load listener, so adReceived still stores ad. show resets fullyWatched, and videoPlaybackEnded
 * records it. adHidden reports reward completion only when it is true, then runs the base
 * dismissal.
 */
package com.velvovik.adapters.applovin

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.velvovik.adapters.applovin.core.AppLovinAdHelper
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError2

class AppLovinRewardedAd(id: String) : AppLovinInterstitialAd2(id), AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {

    final override fun startLoading(request: MediationRequest) {
        if (request.bidResponse != null) {
            super.startLoading(request)
        } else {
            loadCallback = request as AdRequest2
            // Needs the SDK stored by initAds. Without it, !! throws NullPointerException.
            incentivizedAd = AppLovinIncentivizedInterstitial(unitId, AppLovinAdHelper.sdk!!)
            incentivizedAd?.preload(this)
        }
    }

    var incentivizedAd: AppLovinIncentivizedInterstitial? = null

    final override fun show(listener: AdEventListener) {
        val ad = ad
        if (ad == null) {
            listener.onAdShowError(this, AdError2.NOT_READY)
            return
        }

        // Reset so that a full watch in an earlier show cannot reward this one.
        fullyWatched = false

        // A preloaded instance shows its own preloaded ad, so null is passed and the method
        // returns here.
        incentivizedAd?.apply {
            show(null as AppLovinAd?, this@AppLovinRewardedAd, this@AppLovinRewardedAd,
                    this@AppLovinRewardedAd, this@AppLovinRewardedAd)
            return
        }
        // On the bid path no incentivized instance exists yet. One is created from the unit id
        // alone and shows the stored ad.
        incentivizedAd = AppLovinIncentivizedInterstitial(unitId)
        incentivizedAd!!.show(ad, this, this, this, this)
    }

    final override fun destroy() {
        super.destroy()
        incentivizedAd = null
    }

    var fullyWatched = false

    final override fun videoPlaybackBegan(ad: AppLovinAd) {
        // Nothing to do
    }

    final override fun videoPlaybackEnded(ad: AppLovinAd, percentViewed: Double, fullyWatched: Boolean) {
        // Only this playback flag decides the reward. The server validation callbacks below are
        // ignored.
        this.fullyWatched = fullyWatched
    }

    final override fun userOverQuota(ad: AppLovinAd?, response: MutableMap<String, String>?) {
        // Nothing
    }

    final override fun userRewardRejected(ad: AppLovinAd?, response: MutableMap<String, String>?) {
        // Nothing
    }

    final override fun validationRequestFailed(ad: AppLovinAd?, responseCode: Int) {
        // Nothing
    }

    final override fun userRewardVerified(ad: AppLovinAd, response: MutableMap<String, String>?) {
        // Nothing
    }

    final override fun adHidden(ad: AppLovinAd) {
        // The reward is reported before the dismissal that the base adHidden sends.
        if (fullyWatched) {
            listener?.onRewardCompleted(this)
        }
        super.adHidden(ad)
    }
}
