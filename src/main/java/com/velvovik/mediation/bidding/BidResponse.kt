package com.velvovik.mediation.bidding

import org.json.JSONObject

/** The winning bid of an OpenRTB bid response: the bid object [json] of [seat], its [price] and ad markup [adm]. */
class BidResponse(
    @JvmField val json: JSONObject,
    @JvmField val seat: String,
    @JvmField val bidId: String,
    @JvmField val currency: String,
    @JvmField val price: Double,
    @JvmField val adm: String
) {
    /**
     * The bid's notice url [name] ("nurl", "burl" or "lurl") with its OpenRTB macros filled in, or
     * null when the bid has none.
     */
    fun getMacro(name: String, price: Double, clearingPrice: Double, reason: String): String? {
        val url = json.optString(name)
        // optString gives "" for a missing key, so a bid without this url gives null.
        if (url.isEmpty()) return null
        // Every occurrence of each macro is replaced. AUCTION_PRICE takes clearingPrice and
        // AUCTION_MIN_TO_WIN takes price, in Double.toString form, so 1.25 becomes "1.25".
        return url.replace("\${AUCTION_PRICE}", clearingPrice.toString())
            .replace("\${AUCTION_MIN_TO_WIN}", price.toString())
            .replace("\${AUCTION_LOSS}", reason)
            .replace("\${AUCTION_BID_ID}", bidId)
            .replace("\${AUCTION_SEAT_ID}", seat)
            .replace("\${AUCTION_CURRENCY}", currency)
    }
}
