/*
 * Relays InMobi native ad callbacks to the mediation layer. A successful load wraps the SDK ad in
 * InMobiNativeAd, keeps it in ad and hands it to the pending load callback; later impression,
 * click and full-screen events go to that wrapper's listener.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.mediation.core.q_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

class InMobiNativeListener : NativeAdEventListener(), com.velvovik.mediation.core.e {

    var loadCallback: q_2? = null
    var ad: InMobiNativeAd? = null

    override fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {
        // The callback is cleared on first use, so a repeated success or a later failure does
        // nothing.
        val callback = loadCallback ?: return
        loadCallback = null

        val adWrap = InMobiNativeAd(ad)
        j.d(info, adWrap, callback)
        this.ad = adWrap

        (callback as com.velvovik.internal.content.nativead.b_2).v0(adWrap)
    }

    override fun onAdImpression(ad: InMobiNative) {
        // Events arriving before a successful load are dropped because ad is still null.
        this.ad?.let { it.listener?.w(it) }
    }

    override fun onAdClicked(ad: InMobiNative) {
        this.ad?.let { it.listener?.q(it) }
    }

    override fun onAdFullScreenWillDisplay(ad: InMobiNative) {
        this.ad?.let { it.listener?.g(it) }
    }

    override fun onAdFullScreenDismissed(ad: InMobiNative) {
        this.ad?.let { it.listener?.L(it) }
    }

    override fun onAdLoadFailed(ad: InMobiNative, requestStatus: InMobiAdRequestStatus) {
        loadCallback?.v(j.c(requestStatus))
        loadCallback = null
    }
}
