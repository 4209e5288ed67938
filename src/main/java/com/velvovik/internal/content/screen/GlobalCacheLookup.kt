package com.velvovik.internal.content.screen

import com.velvovik.mediation.core.MediationAd
import java.util.concurrent.Callable

/** Takes the ready ad of another screen ad of the same format, for a show that has none. */
internal class GlobalCacheLookup(private val content: ScreenAdContent) : Callable<MediationAd?> {
    override fun call(): MediationAd? {
        val ad = content.currentAd ?: return null
        // An expired ad stays where it is, and the screen that is showing now keeps its own ad.
        if (ad.isExpired || ScreenAdContent.activeScreen === content) return null
        // Cleared before the ad is returned, so one ready ad is never shown by two screens.
        content.currentAd = null
        return ad
    }
}
