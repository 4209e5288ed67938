package com.velvovik.mediation.core

import com.velvovik.internal.content.AdRequest2

/** An ad that is a bid of a network: [onWin] loads its content into the winning request. */
interface MediationBidAd {
    val bidPrice: Double
    val bidResponse: String?

    fun onWin(request: AdRequest2, price: Double, networkId: Int)

    /**
     * Tells a losing bidder which network won and at what price.
     */
    fun notifyLoss(reason: Int, winnerNetwork: Int, winnerPrice: Double)
}
