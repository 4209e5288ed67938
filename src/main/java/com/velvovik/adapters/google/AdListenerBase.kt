/*
 * Bridges Google ad callbacks to the mediation layer in two phases. While a load request is
 * pending, a load failure goes to that request. Once an ad is set, clicks, impressions, paid
 * events and later failures go to that ad's listener. Subclasses fill in request and ad.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationListener
import com.velvovik.mediation.core.MediationRequest
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener

internal abstract class AdListenerBase : AdListener(), OnPaidEventListener, MediationListener {

    var request: MediationRequest? = null

    var ad: AdMetadata? = null

    override fun onAdClicked() {
        ad?.let { ad ->
            ad.listener?.onAdClicked(ad)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The pending request is cleared before onError, so it gets at most one error and any
        // later failure goes to the ad's listener instead.
        request?.let { callback ->
            request = null
            callback.onError(AdUtils.toLoadError(error))
            return
        }

        ad?.let { ad ->
            ad.listener?.onAdLoadFailed(ad, AdUtils.toLoadError(error))
        }
    }

    override fun onAdImpression() {
        ad?.let { ad ->
            AdUtils.notifyImpression(ad)
        }
    }

    /**
     * Besides recording revenue, a paid event is also reported to the ad's listener as an
     * impression.
     */
    override fun onPaidEvent(value: AdValue) {
        val ad = this.ad ?: return
        AdUtils.trackPaidEvent(ad, value)
        ad.listener?.onAdImpression(ad)
    }
}
