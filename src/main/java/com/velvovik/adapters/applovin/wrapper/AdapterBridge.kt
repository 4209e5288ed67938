/*
 * Adapts mediation ad events into AppLovin MAX adapter callbacks. Subclasses make the MAX listener
 * calls through onLoadFailed and onDisplayFailed. A load is accepted in onLoaded, which registers
 * this bridge as the ad's event listener. Later, showAd records the activity, registers the bridge
 * again and shows the ad. getActivity finds the display activity from the stored field or the
 * context service, and show errors and expiry become MaxAdapterError values sent to the two
 * abstract hooks.
 */
package com.velvovik.adapters.applovin.wrapper

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.adapter.MaxAdapterError
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.services.Services
import com.velvovik.mediation.AdContextService
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import p.b_2 as AdError

internal abstract class AdapterBridge(
    val adFormat: AdFormat
) : AdEventListener {

    companion object {
        /**
         * Returns null when the ad has no creative id, so listeners get no extras rather than an
         * empty Bundle.
         */
        fun buildExtras(ad: MediationAd): Bundle? {
            return ad.creativeId?.let { creativeId ->
                Bundle().also {
                    it.putString("creative_id", creativeId)
                }
            }
        }
    }

    /**
     * Set by showAd; while it is null, getActivity falls back to the context service's current
     * activity.
     */
    var activity: Activity? = null

    final override val logTag: String
        get() = "${adFormat.label} > Internal Bridge"

    val contextService: AdContextService
        get() = Services.contextService

    open fun onLoaded(request: MediationRequest, ad: MediationAd) {
        ad.setEventListener(this)
    }

    override fun onShown(ad: MediationAd) {
        // Do nothing
    }

    override fun onAdPrepared(ad: MediationAd) {}

    override fun notifyAdExpired(ad: MediationAd) {}

    override fun onPaidRevenue(ad: MediationAd) {}

    override fun onAdDismissed(ad: MediationAd) {
        // Do nothing
    }

    /**
     * Keeps the mediation error's code and message as the mediated detail inside a MAX
     * AD_DISPLAY_FAILED error.
     */
    override fun onAdShowError(ad: MediationAd, error: AdError) {
        val e = MaxAdapterError.AD_DISPLAY_FAILED
        onDisplayFailed(
            MaxAdapterError(e.code, e.message, error.code, error.message)
        )
    }

    abstract fun onLoadFailed(error: MaxAdapterError)

    abstract fun onDisplayFailed(error: MaxAdapterError)

    final override fun onAdExpired(ad: MediationAd) {
        onLoadFailed(MaxAdapterError.AD_EXPIRED)
    }

    open fun onDestroyed(ad: MediationAd) {
        // Do nothing
    }

    /**
     * Prefers the activity stored by showAd, then the context service's current one. If both are
     * null, it reports a show error through onAdShowError, which subclasses may override, and
     * returns null.
     */
    final override fun getActivity(ad: MediationAd): Activity? {
        return activity ?: Services.contextService.getCurrentActivity()
            ?: run {
                onAdShowError(ad, AdError(13, null))
                null
            }
    }

    fun showAd(activity: Activity, ad: MediationAd) {
        if (ad !is AdInstance) {
            onDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
            return
        }

        this.activity = activity
        // Any exception from registering or showing is logged and reported as AD_DISPLAY_FAILED
        // instead of propagating.
        try {
            ad.setEventListener(this)
            ad.show(this)
        } catch (e: Throwable) {
            // When adType is 32 the ad's own source name is logged; otherwise the name comes from
            // MediationSettings for that id.
            val networkName =
                if (ad.adType == 32) ad.adSourceName else MediationSettings.fromId(ad.adType).name
            Log.println(
                Log.ERROR,
                "CAS.AI",
                "$logTag > $networkName: Show screen failed: ${Log.getStackTraceString(e)}"
            )
            onDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
        }
    }
}
