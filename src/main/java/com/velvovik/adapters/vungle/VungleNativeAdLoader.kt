/*
 * Receives Vungle load callbacks for a native ad before any VungleNativeAd exists. On success it
 * wraps the stored NativeAd, copies the price, bid mode and creative id, and moves the ad's
 * listener to the new instance. It then binds that instance to the request. Both pending fields
 * are cleared on either outcome, so only the first result counts.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.mediation.core.MediationUnit
import com.velvovik.mediation.core.NativeAdRequest
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import helpers.DisplayUnits

class VungleNativeAdLoader : MediationUnit, BaseAdListener {

    /**
     * Pending request; it must be set before Vungle reports the load.
     */
    var adRequest: NativeAdRequest? = null
    /**
     * The NativeAd being loaded; it must also be set, or onAdLoaded returns without reporting.
     */
    var loadedAd: NativeAd? = null

    override fun onAdLoaded(baseAd: BaseAd) {
        val request = adRequest ?: return
        val nativeAd = loadedAd ?: return
        // Clearing both fields makes a repeated load callback a no-op.
        adRequest = null
        loadedAd = null

        val instance = VungleNativeAd(nativeAd, request.unitId())
        instance.price = request.price()
        // Bid mode 1 when a bid response is present, otherwise 2
        instance.bidMode = if (request.bidResponse != null) 1 else 2
        instance.adId = nativeAd.creativeId
        // Later impression, click and failure events now go to the instance, not to this loader.
        nativeAd.adListener = instance
        (request as NativeAdRequestConfig).bindAd(instance)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        adRequest?.onFailed(DisplayUnits.toAdError(adError))
        adRequest = null
        loadedAd = null
    }

    /**
     * Ad events after the handoff reach VungleNativeAd, so the loader ignores them.
     */
    override fun onAdImpression(baseAd: BaseAd) {}

    override fun onAdClicked(baseAd: BaseAd) {}

    override fun onAdStart(baseAd: BaseAd) {}

    override fun onAdLeftApplication(baseAd: BaseAd) {}

    override fun onAdEnd(baseAd: BaseAd) {}

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {}
}
