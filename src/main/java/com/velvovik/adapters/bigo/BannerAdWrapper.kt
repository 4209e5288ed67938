/*
 * Adapts a loaded BIGO banner to the mediation banner contract. createView hands out the SDK's own
 * ad view, sized by the request, and routes the SDK's interaction callbacks back to this wrapper.
 * The wrapper then forwards clicks, impressions and display errors to the mediation listener.
 * Expiry and teardown combine the wrapper's own destroyed state with the SDK ad's.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import android.view.View
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.BannerView
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.BannerAd

internal class BannerAdWrapper(
    val bannerAd: BannerAd,
    placementId: String
) : AdMetadata(19, placementId), AdInteractionListener, BannerView {

    /**
     * Once destroyed, the ad reports expired whatever the SDK says.
     */
    override val isExpired: Boolean
        get() = destroyed || bannerAd.isExpired

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        val bannerAd = bannerAd
        val bannerView = bannerAd.adView()
        bannerView.layoutParams = request.layoutParams
        // Registration happens here, so clicks and impressions can reach the listener only after
        // the view has been created.
        bannerAd.setAdInteractionListener(this)
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        bannerAd.destroy()
    }

    override fun onAdClicked() {
        // Null-safe call, so callbacks that arrive while no listener is attached are dropped.
        listener?.onAdClicked(this)
    }

    override fun onAdOpened() {
        // Not Used
    }

    override fun onAdClosed() {
        // Not Used
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, AdFormatHelper.toAdError(error))
    }
}
