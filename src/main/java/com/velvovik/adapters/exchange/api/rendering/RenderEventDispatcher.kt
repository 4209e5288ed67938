/*
 * Turns rendering callbacks into actions on one of three container views, chosen by the integer
 * type given at construction. Each callback switches on type and casts layout to the view class
 * expected for that type, so a layout that does not match throws ClassCastException. Load, click
 * and failure results go to whatever the view exposes: the InterstitialBridge in eventListener,
 * the banner adBridge, or videoListener. Display callbacks replace the container's children with
 * the rendered view. For video, volume and replay controls are added and declared as friendly
 * obstructions.
 */
package com.velvovik.adapters.exchange.api.rendering

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.velvovik.adapters.exchange.AdLogger
import com.velvovik.adapters.exchange.api.exceptions.AdException
import com.velvovik.adapters.exchange.bridge.InterstitialBridge
import com.velvovik.adapters.exchange.rendering.utils.helpers.BrandingViewFactory
import com.velvovik.adapters.exchange.rendering.video.VideoClickHandler
import com.velvovik.adapters.exchange.rendering.video.VideoPlayerView
import com.velvovik.adapters.exchange.rendering.views.VolumeControlView
import com.facebook.appevents.g
import events.RenderEvent
import listeners.AdFormatHelper
import obstruction.OverlayObstruction
import units.DisplayUnits
import utilities.AdUtilities

/**
 * Routes render events to the view selected by [type]:
 * 0 for [InterstitialAdView], 1 for [VideoAdView], any other value for [RenderAdView].
 */
class RenderEventDispatcher(val layout: FrameLayout, val type: Int) : AdFormatHelper() {

    /**
     * Only type 2 reacts, and only by logging; every other type ignores the dismissal.
     */
    override fun onAdDismissed() {
        when (type) {
            2 -> {
                layout as RenderAdView
                AdLogger.log(2, "DisplayView", "onAdClosed")
            }
        }
    }

    override fun onAdClosed() {
        // Interstitials close their own view, type 2 only logs, and video or other values do
        // nothing.
        when (type) {
            0 -> {
                layout as InterstitialAdView
                AdLogger.log(2, "zr", "interstitialAdClosed")
                layout.close()
            }

            2 -> {
                layout as RenderAdView
                AdLogger.log(2, "DisplayView", "onAdClosed")
            }
        }
    }

    override fun onVideoPaused() {
        // Each video callback acts only for type 1 and forwards to the optional videoListener, so
        // a missing listener drops the event.
        when (type) {
            1 -> {
                layout as VideoAdView
                layout.videoListener?.onVideoPaused()
            }
        }
    }

    override fun onVideoResumed() {
        when (type) {
            1 -> {
                layout as VideoAdView
                layout.videoListener?.onVideoResumed()
            }
        }
    }

    override fun onVideoMuted() {
        when (type) {
            1 -> {
                layout as VideoAdView
                layout.videoListener?.onVideoMuted()
            }
        }
    }

    override fun onVideoUnmuted() {
        when (type) {
            1 -> {
                layout as VideoAdView
                layout.videoListener?.onVideoUnmuted()
            }
        }
    }

    override fun onVideoCompleted() {
        when (type) {
            1 -> {
                layout as VideoAdView
                // Playback stops and state becomes 6 before the listener is told, so the listener
                // sees the finished state.
                layout.stopPlayback()
                layout.state = 6
                layout.videoListener?.onVideoCompleted()
                // The replay overlay is added only while the view manager is active; otherwise
                // completion just updates state and notifies.
                if (layout.adViewManager.isActive()) {
                    // Offers a replay button centered over the finished video
                    val watchAgainView = LayoutInflater.from(layout.context).inflate(2131558644, null)
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    watchAgainView.layoutParams = params
                    // The overlay is declared to the view manager as a friendly obstruction before
                    // it is attached to the layout.
                    layout.adViewManager.addFriendlyObstructions(
                        arrayOf(OverlayObstruction(watchAgainView, 3, "WatchAgain button"))
                    )
                    watchAgainView.setOnClickListener(com.applovin.mediation.nativeAds.a_2(layout, 1))
                    layout.addView(watchAgainView)
                }
            }
        }
    }

    override fun onAdLoaded(event: RenderEvent?) {
        when (type) {
            // The event listener must be an InterstitialBridge or the cast throws. Its pending
            // request is notified once and then cleared.
            0 -> {
                layout as InterstitialAdView
                (layout.eventListener as InterstitialBridge).let {
                    it.adRequest?.onAdLoaded(it)
                    it.adRequest = null
                }
            }

            1 -> {
                layout as VideoAdView
                layout.videoListener?.onVideoLoaded(layout, event)
                // State 2 is set after the listener runs, and with autoPlay on, playback starts at
                // once.
                layout.state = 2
                if (layout.autoPlay) layout.play()
            }

            else -> {
                layout as RenderAdView
                AdLogger.log(2, "DisplayView", "onAdLoaded")
                layout.adBridge?.let {
                    it.request?.onBannerLoaded(it)
                    it.request = null
                }
            }
        }
    }

    override fun onShowCloseButton() {
        when (type) {
            0 -> {
                layout as InterstitialAdView
                // The close button is shown only when a manager exists and closing is enabled.
                layout.interstitialManager?.let { manager ->
                    if (manager.closeEnabled) {
                        // Without a close view yet, the visibility is kept for later
                        manager.closeView?.setVisibility(View.VISIBLE) ?: run {
                            manager.closeVisibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onAdClicked() {
        when (type) {
            0 -> {
                layout as InterstitialAdView
                ((layout.eventListener as InterstitialBridge).listener ?: return)
                    .onAdClicked((layout.eventListener as InterstitialBridge))
            }

            1 -> {
                layout as VideoAdView
                // Video clicks go both to the video listener and to the click listener, with the
                // layout passed as the clicked view.
                layout.videoListener?.onVideoClicked()
                layout.adClickListener?.onClick(layout)
            }

            else -> {
                layout as RenderAdView
                AdLogger.log(2, "DisplayView", "onAdClicked")
                layout.adBridge?.let { ad ->
                    ad.listener?.onAdClicked(ad)
                }
            }
        }
    }


    override fun onAdFailed(error: AdException?) {
        when (type) {
            0 -> {
                layout as InterstitialAdView
                // The pending request, if there is one, is passed on with the error. It is cleared
                // in either case, so no later load result reaches it.
                layout.eventListener?.let { eventListener ->
                    val bridge = eventListener as InterstitialBridge
                    bridge.adRequest?.let { request ->
                        g.H(request, error)
                    }
                    bridge.adRequest = null
                }
            }

            1 -> {
                layout as VideoAdView
                layout.videoListener?.onVideoFailed(layout, error)
            }

            else -> {
                layout as RenderAdView
                // A null error is dropped for banner-style views rather than reported.
                error?.let { layout.reportError(it) }
            }
        }
    }


    override fun onAdDisplayed(view: View?) {
        when (type) {
            0 -> {
                layout as InterstitialAdView

                // The impression is reported only while the manager is active, and before the
                // children are swapped.
                if (layout.adViewManager.isActive()) {
                    ((layout.eventListener as InterstitialBridge).listener
                        ?.onAdImpression(layout.eventListener as InterstitialBridge))
                }
                // Clearing first leaves the container holding only the newly rendered view.
                layout.removeAllViews()
                layout.addView(view)
            }

            1 -> {
                layout as VideoAdView
                if (layout.adViewManager.isActive()) {
                    layout.videoListener?.onVideoDisplayed()
                }
                layout.removeAllViews()

                val creative = layout.adViewManager.creative
                // A missing or non-HTML creative is treated as native video, so the view must be a
                // VideoPlayerView or the cast throws.
                if (creative == null || !creative.isHtmlCreative()) {
                    val playerView = view as VideoPlayerView
                    // A click handler is attached only when handleClicks is set.
                    if (layout.handleClicks) {
                        playerView.setOnClickListener(VideoClickHandler(playerView, 1))
                    }
                    // Attaches the volume toggle to the bottom left corner of the player once
                    if (playerView.indexOfChild(playerView.volumeView) == -1) {
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val context = playerView.context
                        // The control starts in state 1 when the player is muted and in state 2
                        // otherwise.
                        val volumeState = if (playerView.muted) 1 else 2
                        val volumeView = VolumeControlView(context)
                        volumeView.mode = 1
                        volumeView.setVolumeState(volumeState)
                        volumeView.setOnClickListener(com.applovin.mediation.nativeAds.a_2(volumeView, 4))
                        playerView.volumeView = volumeView
                        volumeView.setVolumeControlListener(CallbackRouter(playerView, 5))
                        // A 10dp inset, converted to pixels for the current display, is used for
                        // all four margins.
                        val offset = DisplayUnits.dpToPx(playerView.context, 10f)
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

                        params.setMargins(
                            offset,
                            offset,
                            offset,
                            offset
                        )
                        playerView.addView(playerView.volumeView, params)
                    }
                    val volumeControlView = playerView.volumeControlView
                    // The volume control is registered as an obstruction only when the player
                    // exposes one.
                    if (volumeControlView != null) {
                        layout.adViewManager.addFriendlyObstructions(
                            arrayOf(OverlayObstruction(volumeControlView, 3, "Volume button"))
                        )
                    }
                    layout.addView(playerView)
                } else {
                    // The view is detached from any earlier parent first, since Android's addView
                    // throws IllegalStateException for a view that already has a parent.
                    AdUtilities.removeFromParent(view)
                    view?.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    layout.addView(view)
                }
            }

            else -> {
                layout as RenderAdView

                layout.removeAllViews()
                view?.setContentDescription("adView")
                layout.addView(view)
                // The branding view is added after the ad view, so it is drawn above it.
                layout.addView(BrandingViewFactory.create(layout.context))
                AdLogger.log(2, "DisplayView", "onAdDisplayed")
            }
        }
    }


}
