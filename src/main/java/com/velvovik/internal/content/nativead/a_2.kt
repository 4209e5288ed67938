package com.velvovik.internal.content.nativead

import android.content.Context
import com.velvovik.internal.content.AdImpression
import com.velvovik.internal.content.AdLoader2
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import p.b_2 as AdError

/**
 * Loads [m] native ads with the settings [c] for the CAS ID of the last built manager, through the load pipeline,
 * and reports each to [callback].
 */
class a_2(context: Context, @JvmField val callback: com.velvovik.sdk.nativead.d) :
    AdLoader2(context, NativeAdRequestConfig(AdFormat.NATIVE, q.a_2.c?.managerID ?: "")) {
    @JvmField
    val c = b_2()

    @JvmField
    var m = 1

    /** Starts loading in load [mode]. */
    fun h(mode: Int) {
        (adapterInfo as NativeAdRequestConfig).apply {
            // Settings are copied into the request just before loading, so changes to c apply on
            // the next call to h.
            adChoicesPlacement = c.o
            muteVideo = c.p_3
        }
        loadWithMode(mode)
    }

    override fun handleLoaded(ad: MediationAd) {
        // The impression records the elapsed load time and the load mode at the moment the ad
        // arrived.
        val info = AdImpression(ad, AdFormat.NATIVE, adapterInfo.casId, adapterInfo.getElapsedTime(), loadMode)
        callback.onNativeAdLoaded(d(ad as BaseNativeAd, callback, info), info)
    }

    override fun handleError(error: AdError) = callback.onNativeAdFailedToLoad(error)
}
