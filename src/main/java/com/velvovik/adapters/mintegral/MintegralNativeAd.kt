/*
 * Wraps a loaded Mintegral Campaign as a native ad. The constructor copies the text, rating, icon
 * and image URLs and drawables into the base fields, and works out whether there is video and what
 * the aspect ratio is. Image-load callbacks finish the pending request by binding the ad once its
 * drawables are ready; they may first start a second async load for the big image. getMediaView
 * builds one MBMediaView lazily. For video, registerView starts a timer that releases a media view
 * whose playback never started and falls back to the big image. onVideoStart cancels that timer,
 * and unregisterView and destroy cancel it and release everything.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationRequest2
import com.velvovik.sdk.base.AdTasks
import com.velvovik.sdk.base.CancelableRunnable
import com.velvovik.sdk.nativead.CASNativeView
import errors.AdError2
import com.mbridge.msdk.foundation.entity.CampaignEx
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.OnImageLoadListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import com.mbridge.msdk.widget.MBAdChoice

internal class MintegralNativeAd(
    campaign: Campaign,
    pendingRequest: MediationRequest2,
    private var nativeHandler: MBNativeHandler?,
    private var bidNativeHandler: MBBidNativeHandler?
) : BaseNativeAd(23, pendingRequest.getUnitId()),
    OnMBMediaViewListener, OnImageLoadListener {

    private var campaign: Campaign? = campaign
    private var pendingRequest: MediationRequest2? = pendingRequest
    /**
     * Read from the request's enabled flag. When true, getMediaView turns video sound off.
     */
    private val muted = (pendingRequest as NativeAdRequestConfig).enabled
    /**
     * Delay for the restore timer in registerView, read from the native_restore_ms setting, with
     * 500 also passed to getInt.
     */
    private val restoreMs = pendingRequest.getInt(500, "native_restore_ms")
    private var mediaView: MBMediaView? = null
    private var timeoutTask: CancelableRunnable? = null

    init {
        title = campaign.appName
        description = campaign.appDesc
        callToAction = campaign.adCall
        // Starts false. It is raised only by a valid encoded video URL or by a video resolution
        // that parses.
        hasVideo = false
        rating = campaign.rating
        setStarRating(campaign.numberRating)
        mediaUrl = null
        if (isValidUrl(campaign.iconUrl)) {
            iconUri = Uri.parse(campaign.iconUrl)
        }
        if (isValidUrl(campaign.imageUrl)) {
            imageUri = Uri.parse(campaign.imageUrl)
        }
        iconDrawable = campaign.iconDrawable
        bigDrawable = campaign.bigDrawable
        if (campaign is CampaignEx) {
            hasVideo = isValidUrl(campaign.videoUrlEncode)
        }

        // The 16:9 default stays when neither size string parses.
        aspectRatio = 16f / 9f
        adChoicesPlacement = 0
        if (campaign is CampaignEx) {
            // The video resolution takes priority. For example, 1280x720 gives about 1.78 and
            // hasVideo true. If only an image size such as 600x600 parses, the ratio becomes 1.0
            // and hasVideo false, even when a video URL was found above.
            if (parseAspectRatio(campaign.videoResolution)) {
                hasVideo = true
            } else if (parseAspectRatio(campaign.imageSize)) {
                hasVideo = false
            }
        }
    }

    override fun isExpired(): Boolean {
        // The ad counts as expired once destroy has dropped the campaign or the base class reports
        // it destroyed.
        return campaign == null || isDestroyed
    }

    override fun getAdChoicesView(context: Context): View? {
        return campaign?.let { data ->
            MBAdChoice(context).apply {
                setCampaign(data)
            }
        }
    }

    override fun getMediaView(context: Context): View? {
        val data = campaign
        // Builds the view only once and returns the same instance on later calls. After the
        // restore timer clears mediaView, a new one can be built.
        if (mediaView == null && data != null) {
            return MBMediaView(context).apply {
                setVideoSoundOnOff(!muted)
                setOnMediaViewListener(this@MintegralNativeAd)
                setAllowVideoRefresh(false)
                setNativeAd(data)
                mediaView = this
            }
        }
        return mediaView
    }

    override fun registerView(view: FrameLayout, overlayFrame: FrameLayout, root: CASNativeView, listener: AdEventListener?) {
        // After destroy the campaign is gone, so registering throws.
        val campaign = campaign ?: throw UnsupportedOperationException()
        if (mediaView != null && hasVideo) {
            // The timer is armed only when a media view exists and the ad has video.
            timeoutTask = AdTasks.startDelay(restoreMs) {
                // If the media view is created but never attached, onVideoStart is never called
                // and the media view is never released, so restore it when playback did not start.
                mediaView?.let {
                    mediaView = null
                    it.destory()
                    // Re-reads the big drawable so the static image can replace the released video
                    // view.
                    bigDrawable = this.campaign?.bigDrawable
                }
            }
        }

        val clickViews = root.clickableViews
        // Only one handler gets the registration, and the bid handler takes priority.
        // unregisterView calls both, skipping any that are null.
        if (bidNativeHandler != null) {
            bidNativeHandler!!.registerView(view, clickViews, campaign)
        } else {
            nativeHandler?.registerView(view, clickViews, campaign)
        }
    }

    override fun unregisterView(view: FrameLayout, overlayFrame: FrameLayout, root: CASNativeView) {
        timeoutTask?.cancel()
        timeoutTask = null
        // Unregistering after destroy is a no-op apart from cancelling the timer.
        val campaign = campaign ?: return
        bidNativeHandler?.unregisterView(null, root.clickableViews, campaign)
        nativeHandler?.unregisterView(null, root.clickableViews, campaign)
    }

    override fun destroy() {
        super.destroy()
        // Clears the handler listeners before releasing them so no callbacks reach this destroyed
        // ad. The null campaign then makes isExpired true.
        mediaView?.destory()
        mediaView = null
        bidNativeHandler?.apply {
            setAdListener(null)
            bidRelease()
        }
        bidNativeHandler = null
        nativeHandler?.apply {
            setAdListener(null)
            release()
        }
        nativeHandler = null
        campaign = null
    }

    override fun loadSuccess(drawable: Drawable?, imageType: Int) {
        // A null pendingRequest means the ad is already bound, so later image callbacks are
        // ignored.
        val request = pendingRequest ?: return
        val campaign = this.campaign
        if (campaign == null) {
            request.onError(AdError2(0, "Loaded ad is lost"))
        } else {
            when (imageType) {
                // Big image loaded
                3 -> {
                    bigDrawable = campaign.bigDrawable
                }

                // Icon loaded
                2 -> {
                    iconDrawable = campaign.iconDrawable
                    // When the icon arrives, an image URL exists and no big drawable is loaded
                    // yet, a second async load starts and binding waits for it. For example, type
                    // 2 starts the big-image load, then type 3 binds the ad.
                    if (imageUri != null && bigDrawable == null) {
                        campaign.loadImageUrlAsyncWithBlock(this)
                        return
                    }
                }
                else -> {}
            }
            (request as NativeAdRequestConfig).bindAd(this)
            pendingRequest = null
        }
    }

    override fun loadError(reason: String?) {
        // 100 matches neither image type, so the ad binds with whatever drawables it already has
        // instead of failing.
        loadSuccess(null, 100)
    }

    /**
     * Calls for [MBMediaView]
     */
    override fun onVideoAdClicked(p0: Campaign?) {
        listener?.onAdClicked(this)
    }

    override fun onVideoStart() {
        listener?.run {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: On Video Start")
            }
        }
        // Once playback starts, the timer is cancelled so the media view is kept.
        timeoutTask?.cancel()
        timeoutTask = null
    }

    override fun onEnterFullscreen() {
    }

    override fun onExitFullscreen() {
    }

    override fun onStartRedirection(p0: Campaign?, p1: String?) {
    }

    override fun onFinishRedirection(p0: Campaign?, p1: String?) {
    }

    override fun onRedirectionFailed(p0: Campaign?, p1: String?) {
    }

    private fun parseAspectRatio(path: String?): Boolean {
        return try {
            // Expects a WxH string. For example, 1280x720 gives 1.7778. A value with only one part
            // returns false, and a part that is not a number makes toFloat throw, which also
            // returns false.
            if (path.isNullOrEmpty()) {
                false
            } else {
                val sizes = path.split('x')
                if (sizes.size == 2) {
                    aspectRatio = sizes[0].toFloat() / sizes[1].toFloat()
                    true
                } else {
                    false
                }
            }
        } catch (ex: Throwable) {
            false
        }
    }

    companion object {
        private fun isValidUrl(link: String?): Boolean {
            // Rejects null, empty and whitespace-only strings, and the literal text null.
            return !link.isNullOrEmpty() && link.trim().isNotEmpty() && link != "null"
        }
    }

}
