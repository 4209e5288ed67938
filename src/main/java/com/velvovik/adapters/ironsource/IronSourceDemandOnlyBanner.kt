/*
 * Loads and shows one IronSource demand-only banner for a unit id, with its load callbacks sent to
 * the shared DemandOnlyBannerManager rather than to this object. applyRequest must run first,
 * because it records the container size and size type that loadBanner turns into an ISBannerSize
 * and layout params. loadBanner creates and loads a layout only when the manager accepts the
 * registration, and keeps that layout in bannerLayout for getView. reset and releaseBanner undo
 * this work, destroying the IronSource banner only while the manager still maps the unit id to
 * this instance.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import android.content.ActivityNotFoundException
import android.view.View
import ads.AdSize
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.BaseIronSourceDemandOnly
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd
import com.velvovik.mediation.core.MediationBannerAd
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.ISContainerParams
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import layouts.BannerLayoutHelper

internal class IronSourceDemandOnlyBanner(
    unitId: String, config: UnitConfig
) : BaseIronSourceDemandOnly(unitId, config), MediationBannerAd {

    @JvmField
    var sizeType = 0
    /**
     * Set by applyRequest; reading it before then throws, so loadBanner depends on applyRequest
     * having run.
     */
    lateinit var containerSize: AdSize
    @JvmField
    var bannerLayout: ISDemandOnlyBannerLayout? = null

    /**
     * Shown means loaded and attached to a parent view, so a loaded layout that is not yet in a
     * hierarchy counts as not shown.
     */
    override fun isShown(): Boolean = isLoaded && bannerLayout?.parent != null

    /**
     * Stores the listener for later events and reports visibility only when the banner is not
     * already showing; the !! throws if no layout exists yet, which isReady checks.
     */
    override fun getView(request: BannerAd, listener: AdEventListener): View {
        eventListener = listener
        if (!isShowing) listener.onAdVisible(this)
        return bannerLayout!!
    }

    override fun isReady(): Boolean = isLoaded && bannerLayout != null

    override fun onPause() {}

    override fun onHide() {}

    override fun onActivityChanged(activity: Activity) {}

    override fun loadBanner() {
        val manager = DemandOnlyBannerManager
        // If the manager declines the registration, nothing is created and bannerLayout keeps its
        // previous value.
        if (manager.registerBanner(this)) {
            val activity = Services.contextService.activity ?: throw ActivityNotFoundException()
            // Size type 1 maps to LARGE and 2 to RECTANGLE; any other value, including the default
            // 0, maps to BANNER.
            val size = when (sizeType) {
                1 -> ISBannerSize.LARGE
                2 -> ISBannerSize.RECTANGLE
                else -> ISBannerSize.BANNER
            }
            val parent = containerSize
            // Adaptive containers take the parent's own size, so a 360x90 parent gives 360x90
            // params; fixed containers use the chosen IronSource size's dimensions.
            val container =
                if (parent.isAdaptive) {
                    size.isAdaptive = true
                    ISContainerParams(parent.width, parent.height)
                } else {
                    size.isAdaptive = false
                    ISContainerParams(size.width, size.height)
                }
            size.setContainerParams(container)
            val layout = IronSource.createBannerForDemandOnly(activity, size)
            layout.layoutParams = BannerLayoutHelper.createLayoutParams(parent, Services.contextService.context, sizeType)
            // Load callbacks for this layout go to the shared manager, not to this object.
            layout.setBannerDemandOnlyListener(manager)
            IronSource.loadISDemandOnlyBanner(activity, layout, unitId)
            bannerLayout = layout
        }
    }

    override fun applyRequest(request: AdRequest2) {
        request as BannerAd
        containerSize = request.size()
        sizeType = request.sizeType()
        super.applyRequest(request)
    }

    override fun reset() {
        reloadListener = null
        loadResult = null
        loadTimeout = 0
        loadingTask = null
        // releaseBanner reads bannerLayout, so it must run before the field is cleared, or the
        // IronSource banner would not be destroyed.
        releaseBanner()
        bannerLayout = null
    }

    fun releaseBanner() {
        val layout = bannerLayout ?: return
        // The two-argument remove succeeds only while unitId still maps to this instance, so a
        // newer banner on the same unit is not destroyed; layouts with no banner view, or already
        // destroyed, are also skipped.
        if (DemandOnlyBannerManager.banners.remove(unitId, this)
            && layout.bannerView != null && !layout.isDestroyed
        ) {
            IronSource.destroyISDemandOnlyBanner(unitId)
        }
    }
}
