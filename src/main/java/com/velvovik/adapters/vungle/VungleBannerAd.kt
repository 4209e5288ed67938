/*
 * Adapts a Vungle banner to the mediation banner contract. load chooses either a custom size taken
 * from the request's physical width and height, or a fixed preset. It then creates a
 * VungleBannerView with this object as its listener and starts the load with any bid response. The
 * pending BannerAdRequest gets a single result and is cleared. destroy detaches the view and hands
 * it to a scheduled task.
 */
package com.velvovik.adapters.vungle

import android.view.View
import android.view.ViewGroup
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAdRequest
import com.velvovik.mediation.core.BannerAdapter
import com.velvovik.mediation.core.BidCapable
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.base.AdTasks
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError
import helpers.DisplayUnits

class VungleBannerAd : AdMetadata(), BannerAdListener, BannerAdapter, BidCapable {

    var bannerView: VungleBannerView? = null
    var bannerRequest: BannerAdRequest? = null

    override fun load(request: MediationRequest) {
        val bannerAd = request.bannerAd()
        bannerRequest = bannerAd

        // Both vals are assigned exactly once, in whichever branch of the if runs.
        val vungleAdSize: VungleAdSize
        val layoutParams: ViewGroup.LayoutParams
        bannerAd.physicalSize().apply {
            // A custom size is used only when the request is adaptive or inline and Vungle also
            // reports the placement as inline. For example, an adaptive request on a non-inline
            // placement with sizeType 2 gets MREC with the default layout params.
            if ((isAdaptive() || isInline()) && VungleAds.isInline(request.unitId())) {
                layoutParams = bannerAd.layoutParams()
                vungleAdSize = VungleAdSize.getAdSizeWithWidthAndHeight(width, height)
            } else {
                layoutParams = bannerAd.defaultLayoutParams()
                // Size type 1 is leaderboard, 2 is medium rectangle
                vungleAdSize = when (bannerAd.sizeType()) {
                    1 -> VungleAdSize.BANNER_LEADERBOARD
                    2 -> VungleAdSize.MREC
                    else -> VungleAdSize.BANNER
                }
            }
        }

        VungleBannerView(request.context, request.unitId(), vungleAdSize).apply {
            // The listener is attached before load is called, so no load callback can arrive
            // without a receiver.
            adListener = this@VungleBannerAd
            this.layoutParams = layoutParams
            load(request.bidResponse)
            bannerView = this
        }
    }

    override fun createView(request: BannerAdRequest, listener: AdEventListener): View {
        // Requires a view created by load; the assertion throws if load never ran or destroy
        // already cleared it.
        return bannerView!!
    }

    override fun destroy() {
        super.destroy()
        bannerView?.let {
            // Clearing the field and the listener first stops later Vungle callbacks from reaching
            // this adapter. The view itself is then passed to a task scheduled with zero delay on
            // AdTasks.handler.
            bannerView = null
            it.adListener = null
            AdTasks.handler.schedule(0, InMobiTaskRunnable(it, 4))
        }
    }

    //region Vungle status
    override fun onAdLoaded(baseAd: BaseAd) {
        // Here adId is the creative id that Vungle reports, set before the request is notified.
        adId = baseAd.creativeId
        bannerRequest?.notifyLoaded(this)
        // Dropping the request makes any repeated load callback a no-op.
        bannerRequest = null
    }

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdShown(this)
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // The error is translated by DisplayUnits.toAdError; the request is then cleared, so a
        // failure is reported only once.
        bannerRequest?.onFailed(DisplayUnits.toAdError(adError))
        bannerRequest = null
    }

    override fun onAdStart(baseAd: BaseAd) {}

    override fun onAdLeftApplication(baseAd: BaseAd) {}

    override fun onAdEnd(baseAd: BaseAd) {}

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        listener?.onAdFailedToShow(this, DisplayUnits.toAdError(adError))
    }
    //endregion

}
