/*
 * Adapts a standard IronSource banner to the MediationBannerAd contract. load builds the banner
 * size and layout params from the BannerAd request, creates a ContextBannerLayout with this object
 * as its listener and starts loading it; getView then serves that layout. Load results arrive
 * through onAdLoaded and onAdReady, which report success to the pending request. destroy tears
 * down the IronSource banner.
 */
package com.velvovik.adapters.ironsource.core

import android.view.View
import android.widget.FrameLayout
import com.velvovik.adapters.ironsource.ContextBannerLayout
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd
import com.velvovik.mediation.core.MediationBannerAd
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.ISContainerParams
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.unity3d.mediation.LevelPlay

internal class IronSourceBannerAdapter : IronSourceBaseAdapter(), MediationBannerAd, LevelPlayBannerListener {

    @JvmField
    var bannerLayout: ContextBannerLayout? = null

    override fun getView(request: BannerAd, listener: AdEventListener): View {
        // Impression events are registered only once the view is handed out; the base class's
        // destroy removes this listener again.
        LevelPlay.addImpressionDataListener(this)
        return bannerLayout!!
    }

    override fun load(request: AdRequest2) {
        this.request = request
        request as BannerAd

        // Size type 1 gives LARGE, 2 gives RECTANGLE and any other value gives BANNER; adaptive
        // requests take their container params from the requested size instead of the banner's own
        // size.
        val adSize = when (request.sizeType()) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
        val parent = request.size()
        val container =
            if (parent.isAdaptive) {
                adSize.isAdaptive = true
                ISContainerParams(parent.width, parent.height)
            } else {
                adSize.isAdaptive = false
                ISContainerParams(adSize.width, adSize.height)
            }
        adSize.setContainerParams(container)
        // The layout params come from the request's adaptive or fixed params, matching the
        // adaptive choice made above.
        val size = if (parent.isAdaptive) request.adaptiveLayoutParams() else request.fixedLayoutParams()
        val view = ContextBannerLayout(Services.contextService)
        view.setBannerSize(adSize)
        view.setLevelPlayBannerListener(this)
        view.layoutParams = FrameLayout.LayoutParams(size.width, size.height)
        IronSource.loadBanner(view)
        bannerLayout = view
    }

    override fun onAdReady(info: AdInfo?) {
        // The listener is read before super.onAdReady, because that call clears request. Success
        // is reported only while the layout has no parent, so a reload of a banner already on
        // screen does not report success again.
        val listener = request?.asBannerRequest()
        super.onAdReady(info)
        if (listener != null && bannerLayout?.parent == null) listener.onSuccess(this)
    }

    override fun onAdLoaded(info: AdInfo) {
        onAdReady(info)
    }

    override fun onAdLeftApplication(info: AdInfo?) {}

    override fun onAdScreenPresented(info: AdInfo?) {}

    override fun onAdScreenDismissed(info: AdInfo?) {}

    override fun destroy() {
        super.destroy()
        bannerLayout?.let {
            // IronSource.destroyBanner is skipped for a layout that is already destroyed; the
            // field is cleared in both cases.
            if (!it.isDestroyed) IronSource.destroyBanner(it)
            bannerLayout = null
        }
    }
}
