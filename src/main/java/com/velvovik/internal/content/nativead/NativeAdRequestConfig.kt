package com.velvovik.internal.content.nativead

import com.cleversolutions.ads.AdSize
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.NativeRequest
import com.velvovik.sdk.AdFormat

/** The load request of native ads; [adType] is the native ad type asked of the network. */
internal open class NativeAdRequestConfig(format: AdFormat, casId: String) : AdRequest2(format, casId), NativeRequest {
    @JvmField
    var adType = 0

    @JvmField
    var canLoad = true

    /** Where the network puts its ad choices icon, and whether video starts muted. */
    var adChoicesPlacement = 1
    var muteVideo = true

    /** The loaded native [ad] answers this request. */
    fun bindAd(ad: com.velvovik.mediation.core.MediationAd) = onAdLoaded(this, ad)

    override fun setCanLoad(value: Boolean) {
        canLoad = value
    }

    override fun setAdType(value: Int) {
        adType = value
    }

    override fun setParentRequest(request: MediationRequest) {
        // Only a parent of the same type passes on its ad type; any other parent leaves it
        // unchanged.
        if (request is NativeAdRequestConfig) adType = request.adType
    }

    /**
     * The size is ignored for native requests.
     */
    override fun setAdRequest(size: AdSize?) {}
}
