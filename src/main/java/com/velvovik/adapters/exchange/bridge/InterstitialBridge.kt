/*
 * Adapts a bid response to a mediation full-screen ad. The constructor builds an InterstitialView
 * with its AdViewManager and registers a browser-close broadcast receiver, then derives an
 * AdUnitConfiguration from the request format and the bid type. loadAd attaches this bridge as the
 * view's listener and loads the bid. showAd either builds and shows an InterstitialDialog for
 * video bids or passes non-video bids to the interstitial manager. destroy undoes the setup: it
 * unregisters the receiver and dismisses any dialog.
 */
package com.velvovik.adapters.exchange.bridge

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velvovik.adapters.exchange.api.exceptions.AdException
import com.velvovik.adapters.exchange.api.rendering.InterstitialView
import com.velvovik.adapters.exchange.api.rendering.RenderViewListener
import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration
import com.velvovik.adapters.exchange.rendering.bidding.BidResponse
import com.velvovik.adapters.exchange.rendering.bidding.InterstitialViewListener
import com.velvovik.adapters.exchange.rendering.models.InterstitialDisplayProperties
import com.velvovik.adapters.exchange.rendering.utils.broadcast.local.AdBroadcastReceiver
import com.velvovik.adapters.exchange.rendering.views.AdViewManager
import com.velvovik.adapters.exchange.rendering.views.interstitial.InterstitialDialog
import com.velvovik.adapters.exchange.rendering.views.interstitial.InterstitialKeyListener
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.FullscreenAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import java.lang.ref.WeakReference
import java.util.Timer

class InterstitialBridge @Throws(AdException::class) constructor(
    request: AdContentHolder,
    responseBid: BidResponse
) : AdMetadata(), AdInstance,
    FullscreenAd, InterstitialViewListener {

    /**
     * This runs before the init block, because Kotlin runs property initializers and init blocks
     * in textual order. Any exception here, including one from registering the receiver, is
     * rethrown as an AdException that carries the full stack trace, which is why the constructor
     * declares AdException.
     */
    @JvmField
    val adView = InterstitialView(request.context).apply {
        val viewListener = RenderViewListener(this, 0)
        try {
            setScreenVisibility(visibility)
            val manager = AdViewManager(context, viewListener, this, interstitialManager)
            adViewManager = manager
            val receiver = AdBroadcastReceiver(manager.adConfiguration.broadcastId, broadcastListener)
            closeReceiver = receiver
            val appContext = context.applicationContext
            receiver.applicationContext = appContext
            LocalBroadcastManager.getInstance(appContext)
                .registerReceiver(receiver, IntentFilter("com.velvovik.adapters.dsp.rendering.browser.close"))
        } catch (e: Exception) {
            throw AdException("AdView initialization failed: " + Log.getStackTraceString(e))
        }
    }

    @JvmField
    val adConfig: AdUnitConfiguration
    @JvmField
    val bidInfo = responseBid
    @JvmField
    var adRequest: AdContentHolder? = null

    /**
     * isRewarded is true only for the REWARDED format. orientation takes one of two values,
     * depending on whether the bid is a video.
     */
    init {
        adConfig = AdUnitConfiguration().apply {
            isRewarded = request.format == AdFormat.REWARDED

            orientation = if (responseBid.isVideo) 4 else 2

            isOpenSame = request.isOpenSame()
        }
    }

    /**
     * Returns without showing anything when the listener finds no activity. The display properties
     * must be an InterstitialDisplayProperties, since the cast throws otherwise.
     */
    override fun showAd(listener: AdEventListener) {
        val activity = listener.findActivity(this) ?: return

        val view = adView
        view.adViewManager.activityReference = WeakReference(activity)
        val interstitialManager = view.interstitialManager
        val properties = interstitialManager.displayProperties as InterstitialDisplayProperties
        val isVideo = bidInfo.isVideo
        properties.isVideo = isVideo
        properties.isOpenSame = adConfig.isOpenSame
        // Video bids get a freshly configured dialog: the close button is hidden, there is no
        // countdown, and it gets a main-looper handler and a timer. An overlay layout is inflated
        // only when the ad is rewarded.
        if (isVideo) {
            val isRewarded = adConfig.isRewarded
            val dialog = InterstitialDialog(activity, view.interstitialManager, view)
            dialog.isCloseVisible = false
            dialog.hasNextCreative = false
            dialog.countdownTask = null
            dialog.countdownValue = 0
            dialog.skipDelay = -1
            dialog.isRewarded = isRewarded
            dialog.handler = Handler(Looper.getMainLooper())
            dialog.timer = Timer()
            if (isRewarded) {
                dialog.rewardedLayout = LayoutInflater.from(activity).inflate(2131558643, null) as RelativeLayout
            }
            dialog.setOnKeyListener(InterstitialKeyListener())
            view.interstitialDialog = dialog
            dialog.isAdShown = true
            val transactionManager = view.adViewManager.transactionManager
            val transaction = transactionManager.getCurrentTransaction()
            // True when the current transaction has creatives after the current one. For example,
            // with three creative models, currentIndex 1 gives 1 < 2, which is true, while index 2
            // gives false. With no transaction the value is false.
            dialog.hasNextCreative =
                transaction != null && transactionManager.currentIndex < transaction.creativeModels.size - 1
            val shownDialog = view.interstitialDialog
            shownDialog.interstitialView = view
            shownDialog.show()
        } else {
            interstitialManager.showInterstitial(activity, view)
        }
    }

    /**
     * The listener is set before loadBidResponse so that callbacks raised during the load reach
     * this bridge.
     */
    override fun loadAd(request: MediationRequest) {
        adRequest = request.getAdContentHolder()
        val view = adView
        view.setInterstitialViewListener(this)
        view.setPubBackGroundOpacity(1.0f)
        view.adViewManager.loadBidResponse(adConfig, bidInfo)
    }

    /**
     * The receiver is unregistered only while it still holds a context, and the field is cleared
     * either way, so a repeated call skips it. Any dialog is hidden, cancelled and emptied of its
     * content views.
     */
    override fun destroy() {
        super.destroy()
        val view = adView
        view.adViewManager?.destroyAd()
        view.closeReceiver?.let { receiver ->
            val receiverContext = receiver.applicationContext
            if (receiverContext != null) {
                LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(receiver)
                receiver.applicationContext = null
            }
            view.closeReceiver = null
        }
        view.interstitialDialog?.let { dialog ->
            dialog.hide()
            dialog.cancel()
            dialog.contentContainer.removeAllViews()
        }
    }
}
