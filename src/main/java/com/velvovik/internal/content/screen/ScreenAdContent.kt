/*
 * Manages the load, show and close lifecycle of one full-screen ad for a CAS ID and format. Only
 * one screen ad can be displayed at a time; the shared activeScreen holds it, and most callbacks
 * return early unless this instance is that ad. Loads that finish while this ad is on screen are
 * kept in pendingAd and replayed by the next loadWithMode call. Show-side events reach the
 * ContentCallback stored in ScreenAdState and are logged as analytics events, and load results go
 * to the AdLoadListener nodes in eventListeners.
 */
package com.velvovik.internal.content.screen

import android.app.Activity
import android.util.Log
import ads.AdLoadListener
import ads.AdType
import ads.ContentCallback
import ads.ContentCallbackAdapter
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.content.AdImpression
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import com.velvovik.sdk.base.CancelableRunnable
import util.ListNode
import java.util.concurrent.atomic.AtomicLong
import p.b_2 as AdError2

internal abstract class ScreenAdContent(format: AdFormat, casId: String) :
    AdContent(null, ScreenAdState(format, casId)) {

    /**
     * The adapter info is the ScreenAdState built in the constructor, and callers cast it back to
     * that type.
     */
    val request get() = adapterInfo

    // Ad loaded while this screen ad was on screen, restored on the next load request
    @JvmField
    var pendingAd: MediationAd? = null
    @JvmField
    var lastLoadTime = 0L
    /**
     * Set on each show call; show events record "A" when true and "M" when false under show_mode.
     */
    @JvmField
    var manualShow = false

    /** A show with no ad of its own may take the ready ad of the CAS ID's other screen ad of the format. */
    @JvmField
    var allowGlobalCache = false
    @JvmField
    var adapterClass: Class<*>? = null
    @JvmField
    var requiredClass: Class<*>? = null

    /**
     * Each node's value is cast to AdLoadListener when load results are sent.
     */
    @JvmField
    var eventListeners: ListenerList? = null
    /**
     * If this list has a head, clearing the current ad while no screen ad is displayed posts a
     * ScreenAdShowTask with mode 1.
     */
    @JvmField
    val listenerList = ListenerList(2)

    override fun onLoaded(request: MediationRequest?, ad: MediationAd) {
        // Handing the ad to the parent class now would replace the ad being displayed, so it is
        // held back until the next load request.
        if (activeScreen === this) {
            pendingAd = ad
            if (Services.debugMode) {
                Log.println(
                    Log.VERBOSE, "CAS.AI",
                    "${logTag} > ${
                        if (ad.adType != 32) MediationSettings.fromId(ad.adType).name else ad.adSourceName
                    }: Saved as pending content during impression"
                )
            }
            return
        }
        super.onLoaded(request, ad)
    }

    override fun onAdPrepared(ad: MediationAd) {
        if (this !== activeScreen) return
        val impression = impression
        // The scheduled task is skipped when setFlag(16) on the current impression returns true.
        if (impression != null && impression.setFlag(16)) {
            return
        }
        AdTasks.main.schedule(100, androidx.work.impl.utils.c(19, this, ad))
    }

    override fun handleClick(ad: MediationAd) {
        getListener()?.onClicked()
    }

    override fun onAdRevenue(impression: AdImpression) {
        (getListener() as? ContentCallbackAdapter)?.onAdRevenuePaid(impression)
    }

    override fun onAdFailed(ad: MediationAd, error: AdError2) {
        if (this !== activeScreen) return
        // activeScreen is cleared before clearCurrentAd so that its check for no displayed ad can
        // pass.
        activeScreen = null
        clearCurrentAd(userPurchased = false)
        reportShowError(ad, error)
        if (autoReload) {
            loadWithMode(1)
        }
    }

    override fun clearCurrentAd(userPurchased: Boolean) {
        // The timer is shared by all screen ads, so clearing any one of them cancels it.
        pendingTimer?.cancel()
        pendingTimer = null
        super.clearCurrentAd(userPurchased)
        if (!userPurchased && activeScreen == null && listenerList.head != null) {
            AdTasks.post(ScreenAdShowTask(this, 1))
        }
    }

    fun reportShowError(ad: MediationAd?, error: AdError2) {
        val request = request as ScreenAdState
        Log.println(
            Log.ERROR, "CAS.AI",
            "${logTag} > ${
                if (ad == null) "null" else if (ad.adType != 32) MediationSettings.fromId(ad.adType).name else ad.adSourceName
            }: Show Failed: $error"
        )
        // A listener that throws is only logged, so the listener reset and the failure event below
        // still happen.
        try {
            getListener()?.onShowFailed(error.getMessage())
        } catch (t: Throwable) {
            Log.println(
                Log.ERROR, "CAS.AI",
                logTag + ": On Ad Failed To Show" +
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", t)
            )
        }
        // The listener is dropped after a failed show, so later callbacks for this show reach no
        // one.
        request.listener = null

        Services.findMainAdapter(request.casId)?.pipeline?.services?.let { services ->
            services.createEvent(8)?.run {
                putFormat(request.format)
                (json as JsonWriter).let {
                    it.name("error_code")
                    it.intValue(error.code)
                    it.name("show_mode")
                    it.value(if (manualShow) "A" else "M")
                }
                if (ad != null) {
                    putAdData(ad, null)
                }
                AdTasks.post(this)
            }
        }
    }

    fun getListener(): ContentCallback? = (request as ScreenAdState).listener

    override fun handleError(error: AdError2) {
        // Listeners run only when the list has a head. Instances that are neither IntervalScreenAd
        // nor RewardedScreenAd return without notifying anyone.
        eventListeners?.takeIf { it.head != null }?.let { list ->
            val adType = when (this) {
                is IntervalScreenAd -> AdType.Interstitial
                is RewardedScreenAd -> AdType.Rewarded
                else -> return
            }
            val message = error.getMessage()
            var node = list.head as ListNode?
            while (node != null) {
                // The next node is read before the callback runs, so the walk does not use the
                // current node's links after the call.
                val next = node.next as ListNode?
                try {
                    (node.value as AdLoadListener).onAdFailedToLoad(adType, message)
                } catch (throwable: Throwable) {
                    Log.e("CAS", "From event", throwable)
                }
                node = next
            }
        }
    }

    override fun onAdDismissed(ad: MediationAd) {
        if (this !== activeScreen) return
        val request = request as ScreenAdState
        // Sets the shared interval timer's lockedUntil to 10 seconds (10000 ms) after the close.
        Services.intervalTimer.lockedUntil = System.currentTimeMillis() + 10000
        activeScreen = null
        if (Services.debugMode) {
            Log.println(
                Log.DEBUG, "CAS.AI",
                "${logTag} > ${
                    if (ad.adType != 32) MediationSettings.fromId(ad.adType).name else ad.adSourceName
                }: Closed"
            )
        }
        // activeScreen was already cleared above, so clearCurrentAd may post a show task for the
        // queued listeners.
        clearCurrentAd(userPurchased = false)
        try {
            getListener()?.onClosed()
        } catch (t: Throwable) {
            Log.println(
                Log.ERROR, "CAS.AI",
                logTag + ": On Ad Dismissed" +
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", t)
            )
        }
        // Cleared after onClosed, so the next show must supply its own listener.
        request.listener = null
        if (autoReload) {
            loadWithMode(1)
        }
    }

    /**
     * A null currentAd gives null, which is not false, so the result is false; for example, an
     * unexpired ad with waitTime 0 that is not on screen is ready.
     */
    fun isReadyToShow(): Boolean {
        return activeScreen !== this
                && currentAd?.isExpired == false
                && waitTime < 1
    }

    fun show(activity: Activity?, manual: Boolean) {
        if (activity != null) {
            // The given activity is reported as resumed before the show is queued.
            Services.contextService.onActivityResumed(activity)
        }
        manualShow = manual
        // The show runs on the main scheduler with no delay, whatever thread called it.
        AdTasks.main.schedule(0, ScreenAdShowTask(this, 0))
    }

    override fun onAdImpression(ad: MediationAd) = onShown(ad)

    override fun onShown(ad: MediationAd) {
        if (this !== activeScreen) return
        // Returns quietly when there is no impression to record against.
        val impression = impression ?: return
        pendingTimer?.cancel()
        pendingTimer = null
        // The listener task and event 9 are sent only when impression.onShown returns true, and
        // neither is sent without a listener.
        if (impression.onShown(ad, this)) {
            if (getListener() == null) return
            AdTasks.main.schedule(0, androidx.work.impl.utils.c(18, this, impression))
            Services.findMainAdapter(impression.casId)?.pipeline?.services?.createEvent(9)?.run {
                putFormat(impression.format)
                (json as JsonWriter).let {
                    it.name("show_mode")
                    it.value(if (manualShow) "A" else "M")
                }
                putAdData(ad, null)
                AdTasks.post(this)
            }
        }
    }

    override fun loadWithMode(mode: Int) {
        // Checks run in a fixed order: a displayed ad blocks the load, an unexpired current ad is
        // reported as loaded again, a pending ad is restored, and only then does a real load
        // start.
        if (activeScreen === this) {
            Log.println(
                Log.WARN, "CAS.AI",
                logTag + ": Ad load requested, but a screen ad is still being displayed. Please wait for the screen ad to be dismissed before loading a new one."
            )
            postError(
                AdError2(
                    12,
                    "Ad load requested, but a screen ad is still being displayed"
                )
            )
            return
        }

        currentAd?.let {
            if (!it.isExpired) {
                if (Services.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        "${logTag}: Ad load requested, but an ad is already ready to be shown."
                    )
                }
                handleLoaded(it)
                return
            }
        }

        pendingAd?.let { ad ->
            pendingAd = null
            if (Services.debugMode) {
                Log.println(
                    Log.VERBOSE, "CAS.AI",
                    "${logTag} > ${
                        if (ad.adType != 32) MediationSettings.fromId(ad.adType).name else ad.adSourceName
                    }: Restore as pending content"
                )
            }
            onLoaded(request, ad)
            return
        }

        super.loadWithMode(mode)
    }

    override fun handleLoaded(ad: MediationAd) {
        // Unlike handleError, the list is walked even when it has no head.
        eventListeners?.let { list ->
            val adType = when (this) {
                is IntervalScreenAd -> AdType.Interstitial
                is RewardedScreenAd -> AdType.Rewarded
                else -> return
            }
            var node = list.head as ListNode?
            while (node != null) {
                val next = node.next as ListNode?
                try {
                    (node.value as AdLoadListener).onAdLoaded(adType)
                } catch (throwable: Throwable) {
                    Log.e("CAS", "From event", throwable)
                }
                node = next
            }
        }
    }

    companion object {
        @JvmField
        var activeScreen: ScreenAdContent? = null
        @JvmField
        var pendingTimer: CancelableRunnable? = null
        @JvmField
        val requestIdCounter = AtomicLong(0L)
    }
}
