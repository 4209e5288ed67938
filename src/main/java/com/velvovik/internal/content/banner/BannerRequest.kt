/*
 * Holds the size settings of a banner request: the AdSize, an integer size type derived from it,
 * and the format, which setAdRequest keeps consistent. Layout params are recomputed on each access
 * from the current size and the app context. Child requests copy size and type from a
 * BannerRequest parent.
 */
package com.velvovik.internal.content.banner

import android.view.ViewGroup
import com.cleversolutions.ads.AdSize
import viewutil.ViewUtils
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat

internal open class BannerRequest(format: AdFormat, casId: String) :
    NativeAdRequestConfig(format, casId), BannerAd2 {

    final override var adSize: AdSize = AdSize.BANNER

    /**
     * Uses 0 for banner, 1 for leaderboard, 2 for medium rectangle and 3 for any other base size,
     * as assigned in setAdRequest.
     */
    final override var adSizeType: Int

    override val layoutParams: ViewGroup.LayoutParams
        get() = ViewUtils.toLayoutParams(adSize, Services.contextService.getContext(), adSizeType)

    override val fallbackLayoutParams: ViewGroup.LayoutParams
        get() {
            val size = adSize
            val screen = Services.contextService.getContext()
                .resources.displayMetrics
            // Caps the height at 250 while keeping the full width. Example: a 300x600 size at
            // density 2 gives 600x500 px.
            val height = size.height.coerceAtMost(250)
            val width = size.width
            val density = screen.density
            return ViewGroup.LayoutParams((width * density + 0.5f).toInt(), (height * density + 0.5f).toInt())
        }

    init {
        // Medium rectangle and native formats start at MEDIUM_RECTANGLE with type 2; every other
        // format starts at BANNER with type 0.
        adSizeType = if (format == AdFormat.MEDIUM_RECTANGLE || format == AdFormat.NATIVE) {
            2
        } else {
            0
        }
        adSize = if (adSizeType == 2) {
            AdSize.MEDIUM_RECTANGLE
        } else {
            AdSize.BANNER
        }
    }

    override fun setParentRequest(request: MediationRequest) {
        super.setParentRequest(request)
        // Size settings are inherited only from a BannerRequest parent; other parents leave them
        // unchanged.
        if (request is BannerRequest) {
            adSize = request.adSize
            adSizeType = request.adSizeType
        }
    }

    override fun setBannerAd(ad: MediationAd) {
        // Passes the ad on as a load result with no mediation request.
        onAdLoaded(null, ad)
    }

    override fun setAdRequest(value: AdSize?) {
        // Null or unchanged sizes return early, so the type and format are not recomputed.
        value ?: return
        if (adSize == value) return

        adSize = value
        adSizeType = when (value.baseSize) {
            AdSize.BANNER -> 0
            AdSize.MEDIUM_RECTANGLE -> 2
            AdSize.LEADERBOARD -> 1
            else -> 3
        }

        // Native requests keep their format. Other requests become INLINE_BANNER for inline sizes,
        // MEDIUM_RECTANGLE for type 2, and BANNER otherwise. Example: a non-inline size whose base
        // is LEADERBOARD gets type 1 and format BANNER.
        if (format !== AdFormat.NATIVE) {
            format = when {
                value.isInline -> AdFormat.INLINE_BANNER
                adSizeType == 2 -> AdFormat.MEDIUM_RECTANGLE
                else -> AdFormat.BANNER
            }
        }
    }

    override fun canReplaceQueued(other: AdRequest2): Boolean {
        // A queued request can be replaced only by another banner request of equal size.
        return other is BannerRequest && other.adSize == adSize
    }
}
