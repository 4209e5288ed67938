package com.velvovik.internal.main

import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.internal.content.screen.ScreenAdState
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.sdk.AdFormat

/** Makes the load request of a format. */
internal object AdRequestFactory {
    /** The unit of the main adapter's own requests. */
    @JvmField
    var defaultUnit: UnitConfig? = null

    /** Set when MREC units share the banner unit ids. */
    @JvmField
    var disableUniqueMrec = false

    @JvmStatic
    fun create(format: AdFormat, casId: String): AdRequest2 = when {
        // Banner formats are checked first; every format that is neither a banner nor NATIVE
        // becomes a screen ad request.
        format.isBanner -> BannerRequest(format, casId)
        format == AdFormat.NATIVE -> NativeAdRequestConfig(format, casId)
        else -> ScreenAdState(format, casId)
    }
}
