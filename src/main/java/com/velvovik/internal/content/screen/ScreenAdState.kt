/*
 * Holds the request state for a screen ad: the caller's ContentCallback and whether loading is
 * blocked. The blocked flag can be copied from a parent ScreenAdState request.
 */
package com.velvovik.internal.content.screen

import ads.ContentCallback
import com.cleversolutions.ads.AdSize
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.FullscreenRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat

class ScreenAdState(format: AdFormat, casId: String) :
    AdRequest2(format, casId), InterstitialRequest, FullscreenRequest {

    /**
     * The requested ad type is ignored.
     */
    override fun setAdType(type: Int) {
    }

    /**
     * The requested size is ignored.
     */
    override fun setAdRequest(adRequest: AdSize?) {
    }

    @JvmField
    var listener: ContentCallback? = null
    @JvmField
    var blocked: Boolean? = null

    /**
     * The inverse of the enabled value is stored in blocked. null means it was never set, and isBlocked
     * then reports false.
     */
    override fun setCanLoad(enabled: Boolean) {
        blocked = !enabled
    }

    fun isBlocked(): Boolean {
        return blocked ?: false
    }

    override fun setParentRequest(request: MediationRequest) {
        if (request is ScreenAdState) {
            // The parent's value is copied as is, including null, so an unset parent leaves this
            // request reporting not blocked.
            blocked = request.blocked
        }
    }

    fun onAdShown(ad: MediationAd) {
        // The shown ad is passed on as a load with no request.
        onAdLoaded(null, ad)
    }
}
