/*
 * Runs a Mintegral header bid as soon as the object is built: the init block creates a BidManager
 * from the given params, registers this object as its listener and calls bid(). The result comes
 * back through onSuccessed or onFailed. Each of these reports to the pending request at most once
 * and then drops it. A successful response is kept so that getBidResponse can expose its token.
 * onWin or onLoss later send the matching notice, and onWin also starts loading for the winning
 * request.
 */
package com.velvovik.adapters.mintegral

import com.velvovik.mediation.core.BaseMediationAd
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationBidRequest
import com.velvovik.internal.content.AdRequest2
import errors.AdError2
import com.facebook.appevents.i_2
import com.mbridge.msdk.mbbid.common.BidResponsedEx
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams

internal class MintegralBidAd(
    request: MediationBidRequest,
    params: CommonBidRequestParams,
    private val placementId: String,
) : BaseMediationAd(), BiddingAd, MediationAd2, BidListennning {

    private val format = request.format
    private val application = request.context
    /**
     * Nullable so it can be cleared after the first bid callback and on destroy. Once it is null,
     * any later bid callback does nothing.
     */
    private var request: MediationBidRequest? = request
    private var bidResponse: BidResponsed? = null

    /**
     * Bidding starts while the object is still being built, so the fields above must already be
     * set. Kotlin runs initializers in declaration order, which guarantees that.
     */
    init {
        BidManager(params).apply {
            setBidListener(this@MintegralBidAd)
            bid()
        }
    }

    override fun getBidResponse(): String? {
        return bidResponse?.bidToken
    }

    override fun destroy() {
        super.destroy()
        bidResponse = null
        request = null
    }

    override fun onWin(request: AdRequest2, price: Double, isSecondPrice: Int) {
        bidResponse?.sendWinNotice(application)
        // Passes placementId with a key built from the format label; for example, a label of
        // banner gives banner_placement.
        request.putExtra(placementId, "${format.label}_placement")
        request.startLoading()
    }

    override fun onLoss(lossReason: Int, winnerCode: Int, winnerPrice: Double) {
        // Loss reason 2 is reported as won but not shown. Every other reason is reported as price
        // not highest.
        val lossReasonCode = if(lossReason == 2) {
            BidLossCode.bidWinButNotShow()
        } else {
            BidLossCode.bidPriceNotHighest()
        }
        bidResponse?.sendLossNotice(application, lossReasonCode)
        // Clears the response so getBidResponse returns null afterwards and no second notice can
        // be sent.
        bidResponse = null
    }

    override fun onSuccessed(response: BidResponsed?) {
        // Takes the request and clears it before reporting, so a repeated or late callback, or one
        // after destroy, finds null and returns.
        val request = request ?: return
        this.request = null
        if(response == null) {
            request.onError(AdError2(0, "Loaded null bid response"))
        } else {
            bidResponse = response
            // A price string that does not parse becomes 0.0 instead of failing the bid.
            price = try {
                val pr: Double = response.price.toDouble()
                pr
            } catch (ex: Throwable) {
                0.0
            }
            if (response is BidResponsedEx) {
                cid = response.cid
            }
            // Loaded state
            loadState = 1
            request.onLoaded(this)
        }
    }

    override fun onFailed(reason: String?) {
        request?.onError(i_2.x(reason))
        request = null
    }
}
