/*
 * Listens for a YSO Network banner load. The loaded ad is kept and answers the pending request,
 * and an error answers it with code 1 and the message; the request is cleared after either.
 * createView builds the ad's view with this object as listener, applies the request's layout
 * params and reports it shown.
 */
package com.velvovik.adapters.ysonetwork

import android.view.View
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.ysocorp.ysonetwork.YsoNetwork
import p.b_2 as AdError

/** A YSO Network banner loaded from [request]'s bid response. */
class YsoBannerContent : MediationAd(), MediationBannerAd, YsoNetwork.BannerListener {
    var request: BannerAd2? = null
    private var ad: YsoNetwork.Ad? = null

    override fun onLoad(ad: YsoNetwork.Ad) {
        this.ad = ad
        request?.setBannerAd(this)
        request = null
    }

    override fun onError(message: String) {
        request?.onError(AdError(1, message))
        request = null
    }

    override fun onClick() {
        listener?.onAdClicked(this)
    }

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        // Throws if no ad has loaded yet or destroy cleared it.
        val view = ad!!.createView(request.getContext(), this)
        view.layoutParams = request.layoutParams
        listener.onShown(this)
        return view
    }

    override fun destroy() {
        request = null
        ad = null
    }
}
