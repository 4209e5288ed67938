/*
 * Banner layout that takes both its context and its activity from an AdContextService, which must
 * also be an ActivityProvider; the cast in the constructor throws otherwise.
 */
package com.velvovik.adapters.ironsource

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.AdContextService
import com.ironsource.mediationsdk.IronSourceBannerLayout

@SuppressLint("VisibleForTests")
internal class ContextBannerLayout(private val contextService: AdContextService) :
    IronSourceBannerLayout((contextService as ActivityProvider).context()) {

    var flagToDisableAutoRefreshByISMediation = false

    /**
     * Builds a fresh layout on the same context service and copies this layout's banner size and
     * placement name onto it.
     */
    override fun b(): IronSourceBannerLayout = ContextBannerLayout(contextService).apply {
        setBannerSize(this@ContextBannerLayout.size)
        setPlacementName(this@ContextBannerLayout.placementName)
    }

    override fun getActivity(): Activity {
        return (contextService as ActivityProvider).activity()
    }

    /**
     * While flagToDisableAutoRefreshByISMediation is true, every caller is told the layout is not
     * visible on screen, whatever its real position.
     */
    override fun getGlobalVisibleRect(vRect: Rect?, vOffset: Point?): Boolean {
        return if (flagToDisableAutoRefreshByISMediation) false else super.getGlobalVisibleRect(vRect, vOffset)
    }
}
