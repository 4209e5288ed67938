package com.velvovik.mediation.bidding

import org.json.JSONObject

/** The winning bid of an OpenRTB response: the bid object, its seat, the response's bid id and currency, price and markup. */
class BidResponse(
    @JvmField val json: JSONObject,
    @JvmField val seat: String,
    @JvmField val bidId: String,
    @JvmField val currency: String,
    @JvmField val price: Double,
    @JvmField val adMarkup: String
)
