/*
 * Holds the one mediated ad that a content instance currently owns, and handles that ad's
 * lifecycle events on top of the loader it extends. Loaded ads pass through onLoaded, which
 * installs them with setCurrentAd unless a negatively priced ad would replace a positively priced
 * one. Installing registers this object as the ad's listener and builds a fresh AdImpression.
 * Expiry, click, show-error and clear events are moved to the main thread by scheduling runnables
 * on AdTasks.main with zero delay. The autoReload flag, toggled by setActive, decides whether
 * losing the ad starts a new load or reports an error.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.work.impl.utils.c
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.adapters.inmobi.SwitchRunnable
import com.velvovik.internal.content.screen.RewardedScreenAd
import com.velvovik.internal.content.screen.ScreenAdState
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.services.ImpressionEventTask
import com.velvovik.internal.services.Services
import com.velvovik.mediation.AdContextService
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.internal.bidding.BiddingAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import p.b_2 as AdError

/**
 * Subclasses supply onAdImpression, onAdFailed and onAdRevenue, and the other event handlers here
 * are shared.
 */
internal abstract class AdContent(context: Context?, request: AdRequest2) :
    AdLoader2(context, request), AdEventListener {

    /**
     * A new impression is built by setCurrentAd for each installed ad. It is null until the first
     * ad, and clearCurrentAd leaves it unchanged.
     */
    @JvmField
    var impression: AdImpression? = null

    /**
     * Assigned by setCurrentAd and set to null by clearCurrentAd. A null value is what lets
     * setActive start a load.
     */
    @JvmField
    var currentAd: MediationAd? = null

    val contextService: AdContextService
        get() = Services.contextService

    fun setActive(active: Boolean) {
        // Returns early when the flag is unchanged, so repeated calls neither cancel timers nor
        // start duplicate loads.
        if (autoReload == active) return
        autoReload = active
        // Turning the flag off cancels any pending load timer and drops the reference so it cannot
        // fire later.
        if (!active) {
            loadTimer?.cancel()
            loadTimer = null
        }
        // Turning the flag on requests a load only when no ad is held.
        if (active && currentAd == null) {
            loadWithMode(1)
        }
    }

    open fun destroyAd(ad: MediationAd) {
        // Errors from the network's destroy are logged and swallowed so teardown continues.
        try {
            ad.destroy()
        } catch (e: Throwable) {
            Log.println(Log.ERROR, "CAS.AI", "${logTag}: On Destroy ad${a_2.g(": ", e)}")
        }
    }

    override fun onLoaded(mediationRequest: MediationRequest?, ad: MediationAd) {
        // Bidding ads skip the replacement logic below and go straight to the parent.
        if (ad is BiddingAd) {
            super.onLoaded(mediationRequest, ad)
            return
        }
        val currentAd = currentAd
        // Example: holding an ad priced 0.8 and receiving one priced -1.0 keeps the 0.8 ad and
        // reports it to the parent as the result, and the new ad is never installed.
        if (currentAd != null && ad.price < 0.0 && currentAd.price > 0.0) {
            if (Services.debugMode) {
                val networkName = if (ad.adType == 32) ad.adSourceName
                else MediationSettings.fromId(ad.adType).name
                Log.d("CAS.AI", "$logTag > $networkName: Skip back fill ad as live ad is applied")
            }
            super.onLoaded(mediationRequest, currentAd)
            return
        }
        // The same instance delivered again keeps its impression. A different ad first clears the
        // old one, which schedules its release event, and is then installed.
        if (this.currentAd != ad) {
            clearCurrentAd(false)
            setCurrentAd(ad)
        }
        super.onLoaded(mediationRequest, ad)
    }

    override fun onAdPrepared(ad: MediationAd) {
    }

    override fun onAdDismissed(ad: MediationAd) {
    }

    override fun onAdExpired(ad: MediationAd) {
        // Expiry events for any ad other than the current one are ignored.
        if (currentAd == ad) {
            val networkName = if (ad.adType == 32) ad.adSourceName
            else MediationSettings.fromId(ad.adType).name

            Log.w("CAS.AI", "$logTag > $networkName: Ad Expired")
            // While a load is in flight nothing is cleared or reported.
            if (loading) return
            clearCurrentAd(true)
            // With autoReload on, the expired ad is replaced by a new load; otherwise listeners
            // receive an EXPIRED error.
            if (autoReload) {
                loadWithMode(1)
            } else {
                postError(AdError.EXPIRED)
            }
        }
    }

    final override fun onAdShowError(ad: MediationAd, error: AdError) {
        val impression = impression
        if (impression != null) {
            // The impression flags are overwritten, and an impression event is posted only when
            // the error code is 0. The remaining handling runs on the main thread.
            impression.flags = 19
            if (error.code == 0) {
                val sourceId = impression.source.type
                val casId = impression.casId
                val sourceType = impression.format
                AdTasks.post(ImpressionEventTask(128, casId, error, sourceId, sourceType, null))
            }
        }
        AdTasks.main.schedule(0, SwitchRunnable(this, ad, 4, error))
    }

    abstract override fun onAdImpression(ad: MediationAd)

    final override fun notifyAdExpired(ad: MediationAd) {
        // Defers the expiry event to the main thread instead of handling it on the caller's
        // thread.
        AdTasks.main.schedule(0, AdEventRunnable(this, ad, 1))
    }

    open fun clearCurrentAd(onlyPrepared: Boolean) {
        // onlyPrepared is not used here. loadedAd is reset even when no ad is held.
        loadedAd = null
        val current = currentAd ?: return
        currentAd = null
        // The field is already null before the scheduled runnable receives the removed ad.
        AdTasks.main.schedule(0, AdEventRunnable(this, current, 2))
    }

    final override fun getActivity(ad: MediationAd): Activity? {
        val activity = contextService.getCurrentActivity()
        // Returns the activity only if it is neither finishing nor destroyed. Otherwise it raises
        // a show error with code 13 and returns null, so callers must handle null.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            return activity
        }
        onAdShowError(ad, AdError(13, null))
        return null
    }

    final override fun onPaidRevenue(ad: MediationAd) {
        // Revenue is ignored when there is no impression.
        val impression = impression ?: return

        if (impression.onBillingRevenue(ad, this)) {
            // When bit 1 of the flags is clear, onShown runs first, so the shown event comes
            // before the revenue callback that is scheduled on the main thread.
            if (impression.flags and 1 != 1) onShown(ad)
            AdTasks.main.schedule(0, c(22, this, impression))
        }
    }

    override fun onShown(ad: MediationAd) {
        val impression = impression ?: return
        impression.onShown(ad, this)
    }

    abstract fun onAdFailed(ad: MediationAd, error: AdError)

    override fun onAdClicked(ad: MediationAd) {
        val impression = impression
        // The click is recorded on the impression when there is one, but the main-thread click
        // event is scheduled in every case.
        if (impression != null) {
            impression.onClick(ad, this)
        }
        AdTasks.main.schedule(0, AdEventRunnable(this, ad, 0))
    }

    /** Runs on the main thread after a click; content with a listener tells it there. */
    open fun handleClick(ad: MediationAd) {}

    abstract fun onAdRevenue(impression: AdImpression)

    fun setCurrentAd(ad: MediationAd) {
        currentAd = ad
        ad.setEventListener(this)
        // For rewarded content the format is forced to REWARDED before the impression copies it.
        // The impression also captures the elapsed time and loadMode at install.
        if (this is RewardedScreenAd) (adapterInfo as ScreenAdState).format = AdFormat.REWARDED
        adapterInfo.let {
            impression = AdImpression(
                ad,
                it.format,
                it.casId,
                it.getElapsedTime(),
                loadMode
            )
        }
    }
}
