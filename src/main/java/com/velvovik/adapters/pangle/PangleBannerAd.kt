/*
 * Wraps a loaded Pangle banner as a mediation banner instance. createView registers this object
 * for interaction events and returns the SDK's banner view with the request's layout params.
 * Clicks and shows are forwarded to the base listener, and dismissal is ignored. destroy runs base
 * cleanup and then releases the SDK banner.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BaseMediationAd
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.BannerInstance

internal class PangleBannerAd(
    private val bannerAd: PAGBannerAd,
    unitId: String
) : BaseMediationAd(24, unitId), BannerInstance,
    PAGBannerAdInteractionListener {

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        bannerAd.apply {
            // The listener is set before the view is handed out so that show and click events
            // reach this object.
            setAdInteractionListener(this@PangleBannerAd)
            return bannerView.apply {
                layoutParams = request.layoutParams
            }
        }
    }

    override fun destroy() {
        super.destroy()
        bannerAd.destroy()
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdDismissed() {
    }

    override fun onAdShowed() {
        listener?.onAdShown(this)
    }

}
