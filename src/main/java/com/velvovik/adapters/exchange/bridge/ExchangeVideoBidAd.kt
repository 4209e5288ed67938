/*
 * Wraps a bidding request in a single RenderAdView that serves as both the mediation loader and
 * the banner view. The constructor sizes the view from the bid's dimensions, taking the banner's
 * ad size when the bid has none. loadAd then attaches the activity and this bridge and starts
 * either video or banner rendering, depending on the bid. createView hands back that same view,
 * and destroy releases it after the base cleanup.
 */
package com.velvovik.adapters.exchange.bridge

import android.util.Size
import android.view.View
import android.view.ViewGroup
import com.velvovik.adapters.exchange.api.exceptions.ExchangeException
import com.velvovik.adapters.exchange.api.rendering.RenderAdView
import com.velvovik.adapters.exchange.configuration.AdViewConfig
import com.velvovik.adapters.exchange.rendering.bidding.BiddingRequest
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.BannerViewFactory
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import display.DisplayUtils

internal class ExchangeVideoBidAd(request: BannerAd2, val bidRequest: BiddingRequest) : AdMetadata(),
    MediationLoader, BannerViewFactory {

    val videoView: RenderAdView
    var request: BannerAd2

    init {
        val config = AdViewConfig()
        videoView = RenderAdView(request.context, config)
        this.request = request
        // The fallback applies only when both sides are zero. A 0x0 bid on a 320x50 banner becomes
        // 320x50, but a 300x0 bid keeps its values.
        if (bidRequest.width == 0 && bidRequest.height == 0) {
            bidRequest.width = request.adSize.width
            bidRequest.height = request.adSize.height
        }
        val context = request.context
        // The layout params take pixels converted from the dp values, while config.size below
        // keeps the raw dp numbers.
        videoView.layoutParams = ViewGroup.LayoutParams(
            DisplayUtils.dpToPx(context, bidRequest.width),
            DisplayUtils.dpToPx(context, bidRequest.height)
        )
        config.size = Size(bidRequest.width, bidRequest.height)
        config.type = 1
    }

    override fun loadAd(request: MediationRequest) {
        // The banner from the mediation request replaces the one passed to the constructor.
        this.request = request.banner
        request.currentActivity?.also {
            videoView.activityForVideo = it
        }
        // The view gets this object as its bridge before any load call starts.
        videoView.adBridge = this
        try {
            if (bidRequest.isVideo) {
                videoView.showVideo(bidRequest)
            } else {
                videoView.loadBanner(bidRequest)
            }
        } catch (e: ExchangeException) {
            videoView.reportError(e)
        }
    }

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        // The listener is told before the view is returned, and every call returns the same view
        // instance.
        listener.onAdViewReady(this)
        return videoView
    }

    override fun destroy() {
        super.destroy()
        videoView.release()
    }
}
