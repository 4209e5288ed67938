/*
 * Loads one Mintegral native campaign for a MediationRequest2 and turns it into a
 * MintegralNativeAd. run builds a bid handler when the request carries a bid response and a plain
 * native handler otherwise, registers this object as ad listener and starts the load. On success,
 * the first campaign is wrapped, a missing icon or image is fetched when its URL exists, and the
 * ad completes through loadSuccess. On error, the request fails once and the handlers are
 * released. Impression and click callbacks are then forwarded to the ad's listener.
 */
package com.velvovik.adapters.mintegral

import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest2
import com.facebook.appevents.i_2
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener

internal class MintegralNativeLoader : MediationAd2, NativeListener.NativeAdListener, Runnable {

    var request: MediationRequest2? = null
    var nativeHandler: MBNativeHandler? = null
    var bidHandler: MBBidNativeHandler? = null
    var ad: MintegralNativeAd? = null

    override fun run() {
        // Does nothing when there is no request, for example after a load has already finished.
        val request = request ?: return
        if (request.bidResponse != null) {
            val map = MBBidNativeHandler.getNativeProperties(i_2.v(request), request.placementId)!!
            // Both branches ask for a single ad with video allowed; only the first campaign is
            // used later.
            map["ad_num"] = 1
            map["videoSupport"] = true
            val bidHandler = MBBidNativeHandler(map, request.context)
            this.bidHandler = bidHandler

            // The request and handler go to i_2.z before the listener is set and loading starts.
            i_2.z(request, bidHandler)
            bidHandler.setAdListener(this)
            bidHandler.bidLoad(request.bidResponse)
        } else {
            val map = MBNativeHandler.getNativeProperties(i_2.v(request), request.placementId)!!
            map["ad_num"] = 1
            map["videoSupport"] = true
            val nativeHandler = MBNativeHandler(map, request.context)
            this.nativeHandler = nativeHandler

            i_2.z(request, nativeHandler)
            nativeHandler.setAdListener(this)
            nativeHandler.load()
        }
    }

    override fun onAdLoaded(list: MutableList<Campaign>?, adType: Int) {
        if (list.isNullOrEmpty()) {
            onAdLoadError("Loaded zero campaigns")
        } else {
            val request = request ?: return
            // Cleared before the ad is built, so a repeated onAdLoaded returns early at the line
            // above.
            this.request = null
            val campaign = list[0]
            val ad = MintegralNativeAd(campaign, request, nativeHandler, bidHandler).apply {
                price = request.price
            }
            this.ad = ad

            // The bid handler marks handlerType 1 and the plain handler 2; if both were set, the
            // plain handler's values win because it is checked last.
            bidHandler?.let {
                ad.creativeId = it.creativeIdWithUnitId
                ad.handlerType = 1
            }
            nativeHandler?.let {
                ad.creativeId = it.creativeIdWithUnitId
                ad.handlerType = 2
            }

            // Assets are fetched one at a time, with the ad as callback. A missing icon is loaded
            // first, otherwise a missing image; when nothing needs fetching, loadSuccess is called
            // directly. For example, if the icon is present and there is no imageUrl,
            // loadSuccess(null, 2) runs at once.
            if (ad.iconUrl == null || ad.icon != null) {
                if (ad.imageUrl == null || ad.image != null) {
                    ad.loadSuccess(null, 2)
                    return
                }
                campaign.loadImageUrlAsyncWithBlock(ad)
            } else {
                campaign.loadIconUrlAsyncWithBlock(ad)
            }
        }
    }

    /**
     * Also reached for an empty campaign list; fails the request at most once and releases
     * whichever handler exists.
     */
    override fun onAdLoadError(message: String?) {
        request?.fail(i_2.x(message))
        request = null

        nativeHandler?.release()
        nativeHandler = null

        bidHandler?.bidRelease()
        bidHandler = null
    }

    override fun onLoggingImpression(adType: Int) {
        // Events arrive through the loader, so they reach the ad only after onAdLoaded has stored
        // it.
        ad?.let { it.listener?.onAdShown(it) }
    }

    override fun onAdClick(campaign: Campaign?) {
        ad?.let { it.listener?.onAdClicked(it) }
    }

    override fun onAdFramesLoaded(list: MutableList<Frame>?) {
    }

}
