/*
 * Bridges Vungle's bid-token callback to a mediation BidRequest. A collected token is passed on as
 * signals, and an error fails the request with code 0.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.content.BidRequestImpl
import com.velvovik.mediation.core.BidRequest
import com.vungle.ads.BidTokenCallback
import common.AdError

internal class VungleBidTokenCallback(val request: BidRequest) : BidTokenCallback {

    override fun onBidTokenCollected(bidToken: String) {
        (request as BidRequestImpl).onSignalsReceived(bidToken)
    }

    override fun onBidTokenError(errorMessage: String) {
        request.onFailed(AdError(0, errorMessage))
    }

}
