/*
 * Loads a Start.io banner with the request's unit id as ad tag and this object as its listener.
 * The first receive or failure answers the stored request and then clears it, so later load
 * callbacks reach nobody. createView returns the loaded banner with the request's layout params,
 * and clicks go to the ad's listener.
 */
package com.velvovik.adapters.startio

import android.view.View
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.adsbase.model.AdPreferences
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError

/** A Start.io banner, loaded with the request's unit id as its ad tag. */
class StartIOBannerContent : MediationAd(7), MediationLoader, MediationBannerAd, BannerListener {
    private var request: BannerAd2? = null
    private var banner: Banner? = null

    override fun startLoading(request: MediationRequest) {
        this.request = request.asBannerAd()
        // Keeps the banner so createView can return it; loading starts right after construction.
        banner = Banner(request.getContext(), AdPreferences().setAdTag(request.unitId), this).also { it.loadAd() }
    }

    override fun onReceiveAd(banner: View) {
        request?.setBannerAd(this)
        request = null
    }

    override fun onFailedToReceiveAd(banner: View) {
        request?.onError(AdError.NO_FILL)
        request = null
    }

    override fun onClick(banner: View) {
        listener?.onAdClicked(this)
    }

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        // Throws if createView runs before startLoading or after destroy.
        val view = banner!!
        view.layoutParams = request.layoutParams
        listener.onShown(this)
        return view
    }

    override fun destroy() {
        request = null
        banner = null
    }
}
