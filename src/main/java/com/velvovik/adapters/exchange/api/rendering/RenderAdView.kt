/*
 * Hosts a bid-rendered ad inside a FrameLayout, either as a banner driven by an AdViewManager or
 * as a VideoAdView added as a child view. loadBanner also registers a local broadcast receiver for
 * the browser-close action. release tears down the managers and unregisters that receiver.
 * onDetachedFromWindow calls release, which clears config, so loadBanner needs config set again
 * before it can run after a detach.
 */
package com.velvovik.adapters.exchange.api.rendering

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velvovik.adapters.exchange.api.exceptions.AdException
import com.velvovik.adapters.exchange.bridge.ExchangeVideoBidAd
import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration
import com.velvovik.adapters.exchange.rendering.bidding.BidResponse
import com.velvovik.adapters.exchange.rendering.sdk.calendar.InterstitialManager
import com.velvovik.adapters.exchange.rendering.utils.broadcast.local.AdBroadcastReceiver
import com.velvovik.adapters.exchange.rendering.views.AdViewManager
import com.facebook.appevents.g
import java.lang.ref.WeakReference

class RenderAdView(application: Application, @JvmField var config: AdUnitConfiguration?) : FrameLayout(application) {

    @JvmField
    var adBridge: ExchangeVideoBidAd? = null
    @JvmField
    var adView: AdViewManager? = null
    @JvmField
    var videoView: VideoAdView? = null
    @JvmField
    var calendarHelper: InterstitialManager? = InterstitialManager()
    @JvmField
    var closeReceiver: AdBroadcastReceiver? = null

    @JvmField
    val receiverCallback = BroadcastActionListener(this, 0)
    @JvmField
    val viewListener = RenderViewListener(this, 2)
    @JvmField
    val videoListener = RenderVideoListener(this)

    /**
     * The listener and click flag are set before loading so that callbacks raised while the bid
     * loads reach videoListener. If loading throws, the view is kept in videoView but is never
     * added to this layout.
     */
    @Throws(AdException::class)
    fun showVideo(response: BidResponse) {
        val videoView = VideoAdView(context, config)
        this.videoView = videoView
        videoView.setVideoViewListener(videoListener)
        videoView.setVideoPlayerClick(true)
        videoView.adViewManager.loadBidResponse(config, response)
        addView(videoView)
    }

    /**
     * Hands the bridge's pending request and the exception to g.H, then clears the request so a
     * later error on the same bridge is not passed on again.
     */
    fun reportError(exception: AdException) {
        adBridge?.let { bridge ->
            bridge.request?.let { g.H(it, exception) }
            bridge.request = null
        }
    }

    /**
     * Needs a non-null config, which release clears. The receiver keeps the application context so
     * that release can unregister it through the same LocalBroadcastManager.
     */
    @Throws(AdException::class)
    fun loadBanner(bid: BidResponse) {
        val adView = AdViewManager(context, viewListener, this, calendarHelper)
        this.adView = adView
        adView.loadBidResponse(config, bid)

        val receiver = AdBroadcastReceiver(config!!.broadcastId, receiverCallback)
        closeReceiver = receiver
        val appContext = context.applicationContext
        receiver.applicationContext = appContext
        LocalBroadcastManager.getInstance(appContext)
            .registerReceiver(receiver, IntentFilter("com.velvovik.adapters.dsp.rendering.browser.close"))
    }

    /**
     * adView and closeReceiver are cleared after their teardown, so a second call skips those
     * steps. The receiver is unregistered only while it still holds a context.
     */
    fun release() {
        config = null
        adBridge = null
        calendarHelper = null
        videoView?.destroy()
        adView?.let {
            it.destroyAd()
            adView = null
        }
        closeReceiver?.let {
            val receiverContext = it.applicationContext
            if (receiverContext != null) {
                LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(it)
                it.applicationContext = null
            }
            closeReceiver = null
        }
    }

    /**
     * The activity is held through a WeakReference, so the manager does not keep it from being
     * garbage-collected.
     */
    fun setActivityForVideo(activity: Activity) {
        videoView?.setActivity(activity)
        adView?.activityReference = WeakReference(activity)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }
}
