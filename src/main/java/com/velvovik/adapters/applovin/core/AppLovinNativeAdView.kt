/*
 * Renders MAX native ads with a view tracker this view owns. Each render drops the previous
 * tracker, then creates a new one unless both p0 and n0 flags of the ad are already set, and
 * recycle releases it.
 */
package com.velvovik.adapters.applovin.core

import android.content.Context
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.mediation.ads.b_2
import com.applovin.impl.sdk.k
import com.applovin.impl.u2_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

internal class AppLovinNativeAdView(
    binder: MaxNativeAdViewBinder,
    context: Context
) : MaxNativeAdView(binder, context) {

    @JvmField
    var adViewTracker: b_2? = null

    override fun getAdViewTracker(): b_2? {
        return adViewTracker
    }

    override fun recycle() {
        adViewTracker?.a()
        adViewTracker = null
    }

    override fun render(ad: u2_2, adListener: a_2.a_3, sdk: k) {
        recycle()
        // recycle runs first, so at most one tracker is held at a time, even when a re-render
        // creates none.
        if (!ad.p0().get() || !ad.n0().get()) {
            adViewTracker = b_2(ad, this, adListener, sdk)
        }
    }
}
