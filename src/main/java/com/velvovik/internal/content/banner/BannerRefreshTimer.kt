package com.velvovik.internal.content.banner

import com.velvovik.sdk.base.AdTasks

/** Counts the seconds the banner's ad is shown and, after [REFRESH_SEC], replaces it with the next ad. */
internal class BannerRefreshTimer(private val content: BannerContent) : Runnable {
    @JvmField
    var ticks = 0

    fun scheduleRefresh(content: BannerContent) {
        // Cancelling first keeps at most one tick pending.
        cancel()
        AdTasks.main.schedule(1000, this)
    }

    fun cancel() {
        AdTasks.main.removeCallbacks(this)
    }

    override fun run() {
        // Ticks once a second. With REFRESH_SEC at 30, the 30th tick resets the ad and restarts
        // the count.
        if (++ticks < REFRESH_SEC) {
            AdTasks.main.schedule(1000, this)
            return
        }
        ticks = 0
        BannerContent.resetAd(content)
    }

    private companion object {
        const val REFRESH_SEC = 30
    }
}
