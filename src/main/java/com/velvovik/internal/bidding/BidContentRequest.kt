/*
 * Content request used by bid units. While it holds no bid response, it asks a BiddingAdapter to
 * fetch a bid; once a response is stored, it loads through the inherited banner request path. Both
 * content and bid callbacks go to onAdLoaded with a null request, so the owning unit sees a single
 * result path.
 */
package com.velvovik.internal.bidding

import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.services.DeviceInfo
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.AdLoadCallback
import com.velvovik.mediation.core.AdRequestHandler
import com.velvovik.mediation.core.AdResponseReceiver
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.BiddingAdapter
import com.velvovik.mediation.core.ContentAd
import com.velvovik.mediation.core.ContentLoadCallback
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.sdk.AdFormat
import errors.AdError2

internal class BidContentRequest(
    format: AdFormat,
    casId: String
) : BannerRequest(format, casId), BidLoadRequest, AdRequestHandler, AdLoadCallback,
    ContentLoadCallback, AdResponseReceiver {

    override val device: DeviceInfo
        get() = Services.deviceInfo

    /**
     * An adapter that is not a BiddingAdapter cannot fetch a bid, so the request fails at once and
     * null is returned.
     */
    override fun requestAd(adapter: MediationAdapter?): MediationAd2? {
        return if (bidResponse == null) {
            if (adapter is BiddingAdapter)
                adapter.fetchAdBid(this)
            else {
                onFailure(AdError2(0, "Fetch ad bid failed for not RTB adapter"))
                null
            }
        }
        else super.requestAd(adapter)
    }

    override fun onContentLoaded(ad: ContentAd) {
        onAdLoaded(null, ad)
    }

    override fun onBidLoaded(ad: BiddingAd?) {
        onAdLoaded(null, ad)
    }
}
