/*
 * Wraps an ExchangeNativeAd as a BaseNativeAd. The constructor copies URLs and trackers and maps
 * indexed asset values onto text fields, image URIs and an aspect ratio. It also routes clicks on
 * the optional video view to this object. registerViews starts the video, or marks the static
 * media child clickable, and sets up a visibility tracker. trackImpression drains the impression
 * trackers, and onClick opens the click or fallback URL before firing the click trackers.
 */
package com.velvovik.adapters.exchange.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.adapters.exchange.nativead.ExchangeNativeAd
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.internal.consent.RequestRetryTask
import com.velvovik.internal.content.nativead.NativeAdVisibilityTracker
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.sdk.nativead.CASNativeView
import i3.u
import util.ActivityLauncher
import java.lang.ref.WeakReference

class NativeAdBridge(nativeAd: ExchangeNativeAd) : BaseNativeAd() {

    @JvmField
    val videoView = nativeAd.videoView
    @JvmField
    val clickUrl = nativeAd.clickUrl
    @JvmField
    val clickTrackers = nativeAd.clickTrackers
    @JvmField
    val pendingTrackers = nativeAd.impressionTrackers
    @JvmField
    val adTitle = nativeAd.privacyUrl
    @JvmField
    val fallbackUrl: String?

    init {
        fallbackUrl = nativeAd.fallbackUrl
        title = nativeAd.title
        // Each field takes the first non-null value from its list of indices, and getOrNull yields
        // null for an index out of range. For example, body falls back to index 10 when index 2
        // gives null.
        nativeAd.assetValues.also { data ->
            body = data.getOrNull(2) ?: data.getOrNull(10)
                ?: data.getOrNull(9) ?: data.getOrNull(0)
            callToAction = data.getOrNull(12)
            advertiser = data.getOrNull(1) ?: data.getOrNull(11) ?: data.getOrNull(8)
            price = data.getOrNull(7) ?: data.getOrNull(6)
            starRating = data.getOrNull(3)?.let { u.B(it) }
            reviewCount = data.getOrNull(4) ?: data.getOrNull(5)
        }

        // An empty URL gives null rather than an empty Uri.
        mainImageUri = nativeAd.mainImage?.url?.run { Uri.parse(ifEmpty { null } ?: return@run null) }
        nativeAd.icon?.run {
            url.takeIf {
                it.isNotEmpty()
            }?.let {
                iconUri = Uri.parse(it)
                // For example, a 300 by 250 icon gives 1.2. The video block below runs later and
                // overwrites this value when the creative size is positive.
                if (width > 0 && height != 0) mediaAspectRatio = width.toFloat() / height.toFloat()
            }
        }
        if (videoView != null) {
            hasVideoContent = true
            videoView.setOnClickVideoListener(this)
            videoView.adViewManager?.creativeModel?.getCreativeSize()?.let { size ->
                if (size.height > 0 && size.width > 0) {
                    // For example, a 640 by 360 creative gives about 1.78.
                    mediaAspectRatio = size.width.toFloat() / size.height.toFloat()
                }
            }
        }
    }

    override fun registerViews(
        view: FrameLayout,
        container: FrameLayout,
        assets: CASNativeView,
        listener: AdEventListener,
    ) {
        // apply returns the non-null video view, so the elvis branch runs only when there is no
        // video. In that case it adds the media view's first child to the clickable views.
        val clickableViews = assets.clickableViews
        videoView?.apply {
            (listener.contextService as ActivityProvider).getLastActivity()?.let { activity ->
                adViewManager?.activityReference = WeakReference(activity)
            }
            play()
        } ?: (assets.mediaView?.getChildAt(0)?.let(clickableViews::add))

        registerClickableViews(clickableViews)

        // The tracker is created only while visibilityTracker is null, so an existing tracker is
        // kept as it is.
        if (visibilityTracker == null) {
            visibilityTracker = NativeAdVisibilityTracker(view, this)
        }
    }

    override fun trackImpression(view: View?) {
        sendNextTracker()
    }

    override fun onClick(v: View?) {
        if (v == null) return

        val context = v.context
        // If neither the click URL nor a non-empty fallback can be opened, the method returns
        // before the click trackers or onAdClicked run.
        try {
            ActivityLauncher.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
        } catch (ignored: Exception) {
            if (fallbackUrl.isNullOrEmpty()) return

            try {
                ActivityLauncher.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
            } catch (ignored: Exception) {
                return
            }
        }

        // Each failure is caught, so the remaining trackers still run. The list is cleared
        // afterwards, so a later click does not send the same trackers again, while onAdClicked
        // fires on every click that opens a URL.
        if (clickTrackers.isNotEmpty()) {
            clickTrackers.forEach { url ->
                if (!url.isNullOrEmpty()) {
                    try {
                        RequestRetryTask(url).run()
                    } catch (e: Throwable) {
                        a_2.u(e, 6, ": ", "Service: Tracking URL failed")
                    }
                }
            }
            clickTrackers.clear()
        }
        getListener()?.onAdClicked(this)
    }

    /**
     * Each call sends every pending impression tracker from the end of the list and skips empty
     * ones. onAdImpression fires once the list is empty.
     */
    fun sendNextTracker() {
        // For example, pending [a, "", b] sends b, skips the empty entry, sends a, then reports
        // the impression. With an already empty list, a call reports the impression at once.
        val url = pendingTrackers.removeLastOrNull()
        if (url != null) {
            if (url.isEmpty()) {
                sendNextTracker()
            } else {
                try {
                    RequestRetryTask(url).run()
                } catch (e: Throwable) {
                    a_2.u(e, 6, ": ", "Service: Tracking URL failed")
                }
                sendNextTracker()
            }
        } else {
            getListener()?.onAdImpression(this)
        }
    }

    override fun createAdChoicesView(context: Context): View? {
        // Passes the value copied from nativeAd.privacyUrl.
        return BaseNativeAd.createPrivacyIconView(context, adTitle)
    }

    /**
     * The same video view instance is returned on each call, with autoplay turned on.
     */
    override fun createMediaView(context: Context): View? {
        val videoView = videoView
        if (videoView != null) {
            videoView.setAutoPlay(true)
            return videoView
        }
        return super.createMediaView(context)
    }

    override fun unregisterViews(view: FrameLayout, container: FrameLayout, assets: CASNativeView) {
        super.unregisterViews(view, container, assets)
        videoView?.pause()
    }

    override fun destroy() {
        super.destroy()
        videoView?.destroy()
    }
}
