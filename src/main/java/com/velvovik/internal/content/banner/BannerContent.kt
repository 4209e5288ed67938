/*
 * Drives a banner view: it loads mediated banner ads, renders the loaded one into the
 * CASBannerView and keeps reloading while active. The size is read from XML attributes at
 * construction and stored in the BannerRequest used as adapterInfo. A loaded ad goes through
 * handleLoaded, which builds its view, swaps it into the container and marks the impression shown.
 * If the container is visible, it also schedules a refresh through BannerRefreshTimer and tries
 * the next load. Failures clear the current ad and retry through tryLoadAd, which checks
 * autoReload, the loading flags, that no ad is held, and the casId condition.
 */
package com.velvovik.internal.content.banner

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import p.b_2 as AdError
import com.cleversolutions.ads.AdSize
import com.velvovik.internal.mediation.MediationSettings
import kotlin.math.round
import viewutil.ViewUtils
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.mediation.core.ReusableBannerAd
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.content.AdImpression
import com.velvovik.internal.content.CauseException
import com.velvovik.internal.main.AdPipeline
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.ImpressionEventTask
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.SingleInstanceAd as SingleAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.android.ResourceIds
import com.velvovik.sdk.base.AdTasks
import com.cleversolutions.ads.android.CASBannerView

/**
 * The constructor is private so that init can adjust the request's size before the content is
 * used.
 */
internal class BannerContent private constructor(
    context: Context,
    val bannerView: CASBannerView,
    attrs: AttributeSet?,
    initRequest: BannerRequest
) : AdContent(context, initRequest), com.velvovik.internal.content.banner.a_2 {

    /**
     * Starts from a BANNER-format request with an empty casId; load fills the casId later when it
     * can.
     */
    constructor(context: Context, view: CASBannerView, attrs: AttributeSet?) : this(
        context,
        view,
        attrs,
        BannerRequest(AdFormat.BANNER, "")
    )

    companion object {
        fun resetAd(content: BannerContent) {
            // The ad is cleared synchronously, which posts its release, before the task is queued.
            content.clearCurrentAd(false)
            AdTasks.post(InMobiTaskRunnable(content, 11))
        }

        fun appendViewTree(
            sb: StringBuilder,
            view: View,
            prefix: String,
            last: Boolean,
            depth: Int
        ) {
            // Prints one line per view with its class, layout size, resource id name and tag.
            // Example: starting at depth 1 on the banner view, views at depths 1 to 4 are printed,
            // and children of depth-4 views are skipped.
            val maxDepth = 4
            if (depth > maxDepth) return
            val connector = if (last) "└── " else "├── "
            // Children of a last node get blank indentation, while other children continue the
            // vertical bar.
            val childPrefix = prefix + if (last) "    " else "│   "
            val lp = view.layoutParams
            // Views without layout params are shown as MATCH_PARENT (-1).
            val w = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val h = lp?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val tag = view.tag?.let { " tag=$it" } ?: ""
            // When the id has no resource entry name, the numeric id is printed instead.
            val idName = if (view.id == View.NO_ID) ""
            else " id=" + try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                view.id
            }
            sb.append(prefix).append(connector)
                .append("${view.javaClass.simpleName} (w=$w, h=$h)$idName$tag\n")
            if (view is ViewGroup && depth < maxDepth) {
                val count = view.childCount
                for (i in 0 until count) {
                    appendViewTree(sb, view.getChildAt(i), childPrefix, i == count - 1, depth + 1)
                }
            }
        }
    }

    private val bannerRequest: BannerRequest
        get() = adapterInfo as BannerRequest

    /**
     * Cancelled on destroy. Its ticks are reset when a new ad renders or when an error leaves an
     * ad in place.
     */
    val bannerListener = BannerRefreshTimer(this)

    /**
     * Pipeline priority from the latest initialized selectAndLoad call, -1 until then.
     */
    var lastPriority = -1

    /**
     * Updated only for non-negative priorities, so it keeps the last valid value, not a maximum.
     * It is volatile so other threads see updates.
     */
    @Volatile
    var highestPriority = -1

    init {
        if (attrs != null) {
            val styled = context.obtainStyledAttributes(attrs, ResourceIds.singleAttrIds, 0, 0)
            // Reads the single size attribute. A value of 0, or no attrs, leaves the request's
            // default size.
            val sizeId = styled.getInt(0, 0)
            styled.recycle()
            if (sizeId != 0) {
                val adSize = when (sizeId) {
                    // Example for value 1: an 800x1280 px screen at density 2 is 400x640 dp, so it
                    // gets BANNER. LEADERBOARD needs more than 720 dp of height and at least 728
                    // dp of width.
                    1 -> {
                        val metrics = context.resources.displayMetrics
                        val hdp = round(metrics.heightPixels / metrics.density)
                        if (hdp > 720f && round(metrics.widthPixels / metrics.density) >= 728f)
                            AdSize.LEADERBOARD
                        else
                            AdSize.BANNER
                    }
                    3 -> AdSize.sizeForWidth(-1, context)
                    4 -> AdSize.LEADERBOARD
                    5 -> AdSize.MEDIUM_RECTANGLE
                    else -> AdSize.BANNER
                }
                initRequest.setAdRequest(adSize)
            }
        }
        // In the layout editor a placeholder label is added instead of an ad. An adaptive size is
        // replaced by BANNER first, so the preview uses a fixed size.
        if (bannerView.isInEditMode) {
            val headerText = TextView(context).apply {
                setBackgroundColor(Color.rgb(0, 196, 147))
                setTextColor(Color.BLACK)
                text = "CAS Banner View"
                gravity = Gravity.CENTER
            }
            if (initRequest.adSize.isAdaptive) {
                initRequest.setAdRequest(AdSize.BANNER)
            }
            val size = initRequest.adSize
            val density = context.resources.displayMetrics.density
            // Converts dp to px with rounding: a 320x50 size at density 3 gives 960x150 px.
            val point = Point((size.width * density + 0.5f).toInt(), (size.height * density + 0.5f).toInt())
            bannerView.addView(headerText, point.x, point.y)
        }
    }

    override fun destroyAd(ad: MediationAd) {
        // Stops the refresh timer and empties the container before the base destroy. Errors while
        // removing views are only logged.
        bannerListener.cancel()
        try {
            bannerView.removeAllViews()
        } catch (e: Throwable) {
            Log.println(
                Log.ERROR,
                "CAS.AI",
                "$logTag: Remove all child views${a_2.g(": ", e)}"
            )
        }
        super.destroyAd(ad)
    }

    override fun onAdImpression(ad: MediationAd) {
        // Do Nothing
    }

    override fun onAdRevenue(impression: AdImpression) {
        // Do Nothing
    }

    override fun onAdFailed(ad: MediationAd, error: AdError) {
        if (Services.debugMode) {
            val networkName = if (ad.adType == 32) ad.adSourceName
            else MediationSettings.fromId(ad.adType).name
            Log.d("CAS.AI", "$logTag > $networkName: Failed: $error")
        }
        // Clears through the base class, which bypasses this class's onlyPrepared check, then
        // retries a load.
        super.clearCurrentAd(false)
        tryLoadAd()
    }

    override fun clearCurrentAd(onlyPrepared: Boolean) {
        // Clears with onlyPrepared set are ignored, so a banner ad is dropped only by full clears.
        if (onlyPrepared) return
        super.clearCurrentAd(false)
    }

    fun tryLoadAd() {
        // Loads only when active, idle, nothing is loaded or held, and the casId condition holds;
        // otherwise it does nothing.
        if (autoReload && !loading && !loaded && currentAd == null &&
            (bannerRequest.casId.isNotEmpty() || q.a_2.c != null)
        ) {
            loadWithMode(1)
        }
    }

    override fun handleError(error: AdError) {
        // Error code 1 drops the current ad. If an ad is still held afterwards, its refresh tick
        // count restarts.
        if (error.code == 1) {
            super.clearCurrentAd(false)
        }
        if (currentAd != null) {
            bannerListener.ticks = 0
        }
    }

    override val logTag: String
        get() = super.logTag + bannerRequest.adSize

    override fun selectAndLoad(mainAdapter: MainAdAdapter) {
        super.selectAndLoad(mainAdapter)
        // Records the chosen pipeline's priority after the base selection. The pipeline is assumed
        // non-null once the adapter is initialized.
        if (mainAdapter.isInitialized()) {
            val priority = mainAdapter.pipeline!!.priority
            lastPriority = priority
            if (priority > -1) {
                highestPriority = priority
            }
        }
    }

    override fun handleLoaded(ad: MediationAd) {
        if (bannerView == null) {
            try {
                ad.destroy()
            } catch (e: Throwable) {
                Log.println(
                    Log.ERROR,
                    "CAS.AI",
                    "$logTag: On Destroy${a_2.g(": ", e)}"
                )
            }
            super.clearCurrentAd(false)
            return
        }

        // Restarts the tick count for the newly loaded ad.
        bannerListener.ticks = 0
        try {
            // Non-banner ads throw ClassCastException here and take the render-failure path below.
            ad as MediationBannerAd
            ad.setEventListener(this)
            val view = ad.createView(bannerRequest, this)
            ViewUtils.prepareView(view)
            try {
                // Old children are removed so that only the new ad view remains. A removal error
                // is logged, and the view is still added.
                bannerView.removeAllViews()
            } catch (e: Throwable) {
                Log.e("CAS.AI", "$logTag: Remove all child: ${Log.getStackTraceString(e)}")
            }
            bannerView.addView(view)
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
            // The impression is flagged and marked shown once the view is attached, whether or not
            // it is on screen.
            impression?.setFlag(32)
            impression?.onShown(ad, this)
            // Refresh and the next load start only when the container is attached and visible in a
            // visible window, and its ViewGroup parent, if any, is shown.
            if (bannerView.parent != null && bannerView.visibility == View.VISIBLE &&
                bannerView.windowVisibility == View.VISIBLE
            ) {
                val parent = bannerView.parent as? ViewGroup
                if (parent == null || parent.isShown) {
                    bannerListener.scheduleRefresh(this)
                    tryLoadAd()
                }
            }

            if (Services.debugMode) {
                if (Services.debugMode) {
                    val sb = StringBuilder()
                    sb.append('\n')
                    // Dumps the view hierarchy starting at depth 1 for debugging.
                    appendViewTree(sb, bannerView, "", true, 1)
                    Log.println(Log.VERBOSE, "CAS.AI", "$logTag: $sb")
                }
            }
        } catch (e: Throwable) {
            // Any render error is reported as an impression event, the ad is cleared, and a new
            // load runs with mode 3.
            Log.e("CAS.AI", "$logTag: Render banner ad failed${a_2.g(": ", e)}")
            AdTasks.post(
                ImpressionEventTask(
                    16,
                    bannerRequest.casId,
                    CauseException("Render banner ad failed", e),
                    ad.adType,
                    bannerRequest.format,
                    32
                )
            )
            super.clearCurrentAd(false)
            loadWithMode(3)
        }
    }

    override fun load(format: AdFormat) {
        // Ignored while a load is in progress or when loaded is already set.
        if (loading || loaded) {
            if (Services.debugMode) {
                Log.d("CAS.AI", "$logTag: Loading Ad in progress, please wait for the load response")
            }
            return
        }
        val mediationAd = currentAd
        if (mediationAd != null) {
            // A reusable banner is released and its impressionSent flag is reset so the same
            // object can serve again, and the load continues.
            if (mediationAd is ReusableBannerAd) {
                try {
                    mediationAd.impressionSent = false
                    mediationAd.releaseBanner()
                    mediationAd.logEvent(1, "Impression done")
                } catch (e: Throwable) {
                    val networkName = if (mediationAd.adType == 32) mediationAd.adSourceName
                    else MediationSettings.fromId(mediationAd.adType).name
                    Log.w(
                        "CAS.AI",
                        "$logTag > $networkName: Impression complete${a_2.g(": ", e)}"
                    )
                }
            } else if (mediationAd is SingleAd) {
                if (Services.debugMode) {
                    val networkName =
                        if (mediationAd.adType == 32) mediationAd.adSourceName
                        else MediationSettings.fromId(mediationAd.adType).name
                    Log.d("CAS.AI", "$logTag > $networkName: Single Ad destroy before load new ad")
                }
                // A single-instance ad must be dealt with first: a task is scheduled and this call
                // returns without loading.
                AdTasks.executor.schedule(0, InMobiTaskRunnable(this, 7))
                return
            }
        }

        val requestCfg = bannerRequest
        // An empty casId is filled from the holder's managerID when a holder exists. The value is
        // stored in the request, so later loads reuse it.
        if (requestCfg.casId.isEmpty()) {
            val holder = q.a_2.c
            if (holder != null) {
                requestCfg.casId = holder.managerID
            }
        }
        super.load(requestCfg.format)
    }

    override fun D(active: Boolean) = setActive(active)

    override fun Z(onlyPrepared: Boolean) = clearCurrentAd(onlyPrepared)
}
