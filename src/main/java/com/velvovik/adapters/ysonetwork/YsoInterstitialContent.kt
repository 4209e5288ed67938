/*
 * Receives a YSO Network ad load for the constructor's request and answers it. show plays the ad
 * once on the listener's activity, passing rewarded, which is false here and true in
 * YsoRewardedContent. Display, click and close events go to the ad's listener.
 */
package com.velvovik.adapters.ysonetwork

import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.ysocorp.ysonetwork.YsoNetwork
import p.b_2 as AdError

/** A YSO Network interstitial loaded from the request's bid response; the rewarded ad shows it as rewarded. */
open class YsoInterstitialContent(private val request: MediationRequest) : MediationAd(25, request.unitId), AdInstance,
    YsoNetwork.LoadListener, YsoNetwork.ShowListener {

    private var ad: YsoNetwork.Ad? = null

    protected open val rewarded get() = false

    override fun onLoad(ad: YsoNetwork.Ad) {
        this.ad = ad
        (request as AdRequest2).onAdLoaded(request, this)
    }

    override fun onError(message: String) {
        request.onError(AdError(1, message))
    }

    override fun show(listener: AdEventListener) {
        val activity = listener.getActivity(this)
        val ad = ad
        // Without a loaded ad or a current activity, the show fails with NOT_READY.
        if (ad == null || activity == null) {
            listener.onAdShowError(this, AdError.NOT_READY)
            return
        }
        // The ad is cleared before showing, so a second show fails with NOT_READY.
        this.ad = null
        ad.show(activity, rewarded, this)
    }

    override fun onDisplay() {
        listener?.onShown(this)
    }

    override fun onClick() {
        listener?.onAdClicked(this)
    }

    override fun onClose(rewarded: Boolean) {
        // A rewarded close reports the reward before the dismissal.
        if (rewarded) listener?.onRewardCompleted(this)
        listener?.onAdDismissed(this)
    }

    override fun destroy() {
        ad = null
    }
}
