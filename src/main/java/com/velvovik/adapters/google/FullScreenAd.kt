/*
 * Holds a loaded full-screen ad of one of four kinds and shows or releases it through a
 * MediationAdListener. For kinds 0 to 2, the Google ad is set by the loaders through ad after
 * construction; kind 3 is an InMobi interstitial passed to its constructor. For Google kinds, show
 * attaches a new AdEventListener that turns SDK callbacks into listener calls, and destroy
 * detaches the content callback again.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.inmobi.ads.InMobiInterstitial
import model.AdError2

internal class FullScreenAd : AdMetadata, AdInstance {

    // 0 - RewardedAd, 1 - AppOpenAd, 2 - InterstitialAd
    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(view: InMobiInterstitial) : super() {
        kind = 3
        ad = view
    }

    val kind: Int
    /**
     * Must be assigned before show or destroy for kinds 0 to 2, since reading an unset lateinit
     * property throws.
     */
    lateinit var ad: Any

    override fun show(listener: MediationAdListener) {
        when (kind) {
            0 -> {
                // When no activity is found, show returns without any call to the listener.
                val activity = listener.findActivity(this) ?: return
                val callback = AdEventListener(listener, this)
                val ad = ad as RewardedAd
                ad.setFullScreenContentCallback(callback)
                ad.setOnPaidEventListener(callback)
                ad.setImmersiveMode(true)
                // Only the rewarded ad takes the callback as reward listener, so only kind 0
                // reports onUserEarnedReward.
                ad.show(activity, callback)
            }
            1 -> {
                val activity = listener.findActivity(this) ?: return
                val callback = AdEventListener(listener, this)
                val ad = ad as AppOpenAd
                ad.setFullScreenContentCallback(callback)
                ad.setOnPaidEventListener(callback)
                ad.setImmersiveMode(true)
                ad.show(activity)
            }
            2 -> {
                val activity = listener.findActivity(this) ?: return
                val callback = AdEventListener(listener, this)
                val ad = ad as InterstitialAd
                ad.setFullScreenContentCallback(callback)
                ad.setOnPaidEventListener(callback)
                ad.setImmersiveMode(true)
                ad.show(activity)
            }
            else -> {
                val ad = ad as InMobiInterstitial
                // An InMobi ad that is not ready is reported as NotReady instead of being shown.
                if (ad.isReady) {
                    ad.show()
                } else {
                    listener.onAdFailedToShow(this, AdError2.NotReady)
                }
            }
        }
    }

    override fun destroy() {
        when (kind) {
            0 -> {
                // super.destroy runs before the content callback is cleared, so the
                // AdEventListener receives no further full-screen callbacks after destroy.
                super.destroy()
                (ad as RewardedAd).setFullScreenContentCallback(null)
            }
            1 -> {
                super.destroy()
                (ad as AppOpenAd).setFullScreenContentCallback(null)
            }
            2 -> {
                super.destroy()
                (ad as InterstitialAd).setFullScreenContentCallback(null)
            }
            else -> {
                super.destroy()
            }
        }
    }
}
