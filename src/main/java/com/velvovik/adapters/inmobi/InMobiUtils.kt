/*
 * Holds helpers shared by the InMobi adapter. They build the extras passed to the SDK, copy
 * AdMetaInfo onto an ad after a full load or a bid fetch, and turn an InMobiAdRequestStatus into
 * an AdError2.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BidRequest
import com.velvovik.mediation.core.BiddingAd
import com.velvovik.mediation.core.MediationRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import errors.AdError2

internal fun MediationRequest.buildParams(): HashMap<String?, String?> {
    val params = HashMap<String?, String?>()
    // Only an explicit true gives "1"; false and null both give "0".
    params["coppa"] = if (privacy.coppa() == true) "1" else "0"
    // Each extra falls back to a fixed literal when the request has none.
    params["tp"] = getExtra("cas_mediation") ?: "c_casai"
    params["tp-ver"] = getExtra("cas_mediation_sdk_ver")
        ?: "4.3.0"
    return params
}

internal fun fillBidInfo(info: AdMetaInfo, ad: AdMetadata, request: MediationRequest) {
    ad.networkId = 10
    ad.setUnitId(request.unitId())
    ad.creativeId = info.creativeID
    // Bids of zero or less leave cpm and priceAccuracy untouched. For example, a bid of 0.0 keeps
    // whatever cpm the ad had, while 1.5 sets cpm to 1.5.
    info.bid.takeIf { it > 0 }?.let {
        ad.cpm = it
        ad.priceAccuracy = if (request.bidResponse != null) 1 else 2
    }
}

internal fun applyBidInfo(info: AdMetaInfo, ad: AdMetadata?, request: MediationRequest?): Boolean {
    // Returns false without changing anything unless the request is a BidRequest and the ad is a
    // BiddingAd. Null inputs fail these casts too.
    val bidRequest = request as? BidRequest ?: return false
    val biddingAd = ad as? BiddingAd ?: return false
    biddingAd.updateNetwork(10)
    biddingAd.updateCreativeId(info.creativeID)
    // Unlike fillBidInfo, the bid is passed on even when it is zero.
    biddingAd.updateBidPrice(info.bid)
    biddingAd.updatePriceAccuracy(1)
    bidRequest.onBidResponse(biddingAd)
    return true
}

internal fun InMobiAdRequestStatus.toLoadError(): AdError2 {
    return when (statusCode) {
        InMobiAdRequestStatus.StatusCode.NO_FILL -> AdError2.NO_FILL
        InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE -> AdError2.EXPIRED
        InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE -> AdError2.NETWORK
        // These five request and setup codes share one error code, and unlisted codes fall to the
        // else branch. Both outcomes keep the status message.
        InMobiAdRequestStatus.StatusCode.REQUEST_INVALID,
        InMobiAdRequestStatus.StatusCode.MISSING_REQUIRED_DEPENDENCIES,
        InMobiAdRequestStatus.StatusCode.MONETIZATION_DISABLED,
        InMobiAdRequestStatus.StatusCode.CALLED_FROM_WRONG_THREAD,
        InMobiAdRequestStatus.StatusCode.CONFIGURATION_ERROR -> AdError2(10, message)
        else -> AdError2(0, message)
    }
}
