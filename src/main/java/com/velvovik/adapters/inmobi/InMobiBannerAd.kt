/*
 * Creates an InMobi banner for a mediation request, sets it up with auto-refresh and animation
 * off, and places it in a FrameLayout sized from the request. It then starts loading by one of
 * three routes: from a bid response, through the preload manager, or with a plain load. The shared
 * listener keeps the current request and this ad so that callbacks reach both. A later call to b
 * swaps in the new request and posts task 0 of InMobiTaskRunnable for the banner.
 */
package com.velvovik.adapters.inmobi

import android.widget.FrameLayout
import com.velvovik.mediation.core.n_2
import com.inmobi.ads.InMobiBanner

internal class InMobiBannerAd(
    request: n_2,
    placementId: Long
) : com.velvovik.mediation.core.b_2(),
    com.velvovik.mediation.core.c,
    com.velvovik.mediation.core.e {

    @JvmField
    val listener = a_2()

    @JvmField
    val banner: InMobiBanner

    init {
        b = 10
        e_3 = request.x()
        setUnitId(request.e())

        listener.c = this
        listener.b = request

        val context = request.getContext()
        banner = InMobiBanner(context, placementId)
        banner.setExtras(j.b(request))
        banner.setEnableAutoRefresh(false)
        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
        banner.setListener(listener)

        val container = FrameLayout(context)
        val size = request.X()
        container.layoutParams = size
        container.addView(banner, FrameLayout.LayoutParams(size.width, size.height))
        val bid = request.getBidResponse()
        // A bid response takes priority over the preload route, and both of these set f_3 to 1;
        // only the plain load sets 2.
        when {
            bid != null -> {
                f_3 = 1
                banner.load(bid.toByteArray())
            }
            request is com.velvovik.mediation.core.d -> {
                f_3 = 1
                banner.preloadManager.preload()
            }
            else -> {
                f_3 = 2
                banner.load()
            }
        }
    }

    override fun getBidResponse(): String = "Not used"

    override fun b(
        request: com.velvovik.internal.content.e,
        roundCPM: Double,
        priceCPM: Int
    ) {
        // The cast requires an n_2 here and throws ClassCastException for any other request type,
        // so the listener reports against the newest request.
        listener.b = request as n_2

        // Task 0 of InMobiTaskRunnable calls banner.preloadManager.load() when the runnable
        // executes.
        com.velvovik.sdk.base.a_2.b.a(0, InMobiTaskRunnable(banner, 0))
    }

    override fun c(winnerPriceCPM: Int, loserPriceCPM: Int, winnerNetwork: Double) {
    }
}
