/*
 * Loads a HyprMX banner view for the request's unit id and, when the SDK reports an ad available,
 * hands itself to the request as the banner; otherwise the request fails with NO_FILL. createView
 * then returns that same view with the request's layout params and reports it shown.
 */
package com.velvovik.adapters.hyprmx

import android.view.View
import com.hyprmx.android.sdk.banner.HyprMXBannerView
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError

/** A HyprMX banner of the request's placement, shown in its own view. */
class HyprMXBannerContent : MediationAd(16), MediationLoader, MediationBannerAd {
    var view: HyprMXBannerView? = null

    override fun startLoading(request: MediationRequest) {
        val view = HyprMXBannerView(request.getContext(), request.unitId)
        this.view = view
        view.loadAd { available ->
            if (available) request.asBannerAd().setBannerAd(this) else request.onError(AdError.NO_FILL)
        }
    }

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        // Throws if createView runs before startLoading or after destroy cleared the view.
        val view = view!!
        view.layoutParams = request.layoutParams
        listener.onShown(this)
        return view
    }

    override fun destroy() {
        view = null
    }
}
