/*
 * Wraps a loaded native ad for the app and registers itself as that ad's event listener on
 * construction. Clicks and show errors are posted to the main task queue with zero delay before
 * reaching the app's callback. Other ad events are ignored, and a destroys the wrapped ad.
 */
package com.velvovik.internal.content.nativead

import android.app.Activity
import com.velvovik.internal.services.Services
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.AdTasks
import p.b_2 as AdError

/** A loaded native ad: the network's ad [b], the app's callback [c] and the content info [d]; it takes [b]'s events. */
class d(
    @JvmField val b: BaseNativeAd,
    @JvmField val c: com.velvovik.sdk.nativead.d,
    @JvmField val d: com.velvovik.sdk.a_2
) : com.velvovik.sdk.nativead.c, AdEventListener {
    init {
        // Registering in init means the ad's events reach this object from construction on.
        b.setEventListener(this)
    }

    override val logTag get() = "Native"

    override fun a() = b.destroy()

    override fun onAdClicked(ad: MediationAd) {
        // Posting with zero delay defers the app callback to the main queue instead of running it
        // inside the SDK's call.
        AdTasks.main.schedule(0, Runnable { c.onNativeAdClicked(this, d) })
    }

    override fun onAdShowError(ad: MediationAd, error: AdError) {
        AdTasks.main.schedule(0, Runnable { c.onNativeAdFailedToShow(this, error) })
    }

    override fun getActivity(ad: MediationAd): Activity? = Services.contextService.getCurrentActivity()

    override fun onAdPrepared(ad: MediationAd) {}

    override fun onAdDismissed(ad: MediationAd) {}

    override fun notifyAdExpired(ad: MediationAd) {}

    override fun onPaidRevenue(ad: MediationAd) {}

    override fun onShown(ad: MediationAd) {}

    override fun onAdImpression(ad: MediationAd) {}
}
