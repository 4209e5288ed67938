package com.velvovik.adapters.ysonetwork

import com.velvovik.mediation.core.MediationRequest

/** A YSO Network rewarded ad: the interstitial shown as rewarded. */
class YsoRewardedContent(request: MediationRequest) : YsoInterstitialContent(request) {
    /**
     * Only this flag differs; loading and events are the interstitial's.
     */
    override val rewarded get() = true
}
