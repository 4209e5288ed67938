/*
 * Wraps a loaded banner, either an Ad Manager view (kind 0) or an InMobi banner (kind 1), as an ad
 * instance the mediation layer can place and destroy. Only the Ad Manager constructor sets unit
 * id, ttl and response id. getView hands out the stored view, and destroy releases the Ad Manager
 * view in a scheduled task.
 */
package com.velvovik.adapters.google

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.AdViewInstance
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.sdk.base.AdTasks
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.inmobi.ads.InMobiBanner

internal class BannerAd2 : AdMetadata, AdViewInstance {

    constructor(adView: AdManagerAdView, unitId: String) {
        kind = 0
        view = adView
        this.unitId = unitId
        ttl = if (containsUnitIdSlash()) 30 else 0
        responseId = adView.responseInfo?.responseId
    }

    constructor(banner: InMobiBanner) {
        kind = 1
        view = banner
    }

    val kind: Int
    val view: ViewGroup

    override fun getView(request: BannerRequest, listener: MediationAdListener): View {
        when (kind) {
            0 -> {
                return view as AdManagerAdView
            }
            else -> {
                // Detaches the InMobi banner from a FrameLayout parent first, because an Android
                // view can have only one parent when the caller adds it again.
                view as InMobiBanner
                (view.parent as? FrameLayout)?.removeView(view)
                return view
            }
        }
    }

    override fun destroy() {
        // kind is read before super.destroy runs. The Ad Manager view is then destroyed in a task
        // scheduled with zero delay on AdTasks.base, not inside this call.
        val kind = kind
        super.destroy()
        if (kind == 0) AdTasks.base.schedule(0) { cleanManagerBanner() }
    }

    private fun cleanManagerBanner() {
        (view as? AdManagerAdView)?.destroy()
    }
}
