/*
 * Adapts a loaded Pangle native ad to the mediation native-ad model. The constructor copies
 * Pangle's text and media fields into the base properties. The create methods then supply the logo
 * and media views. registerViews hands the laid-out views to Pangle, with this object as the
 * interaction listener. Clicks and impressions are forwarded to getListener, but dismissal is not.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.sdk.nativead.CASNativeView
import mathutils.MathUtils

class PangleNativeAd(
    val nativeAd: PAGNativeAd,
    placementId: String
) : BaseNativeAd(24, placementId), PAGNativeAdInteractionListener {

    init {
        nativeAd.nativeAdData.let {
            title = it.title
            body = it.description
            callToAction = it.buttonText
            // The icon URL is parsed only when both the icon and its URL are present; otherwise
            // iconUrl is null.
            iconUrl = it.icon?.imageUrl?.let { url -> Uri.parse(url) }
            mainImageUrl = null
            // Only Pangle's video media type marks the ad as video.
            isVideo = it.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo
            isVideoControlsbyMediation = 0
            it.mediaView
        }
    }

    override fun createAdChoicesView(context: Context): View? {
        // With no logo view available, no ad-choices view is shown.
        val adLogoView = nativeAd.nativeAdData?.adLogoView ?: return null
        val density = context.resources.displayMetrics.density
        // The logo is sized at 25 by 15 density units; at density 2.0 that is 50 by 30 pixels.
        adLogoView.layoutParams = FrameLayout.LayoutParams(
            MathUtils.round(25f * density),
            MathUtils.round(density * 15f)
        )
        return adLogoView
    }

    override fun createMediaView(context: Context): View? {
        return nativeAd.nativeAdData?.mediaView
    }

    override fun registerViews(
        view: FrameLayout,
        container: FrameLayout,
        assets: CASNativeView,
        listener: AdEventListener?
    ) {
        // The call-to-action view goes in a separate list from the clickable views, passed as the
        // third argument.
        val ignoredClicks = ArrayList<View>()
        assets.callToActionView?.let {
            ignoredClicks.add(it)
        }
        nativeAd.registerViewForInteraction(
            view,
            assets.clickableViews,
            ignoredClicks,
            null,
            this
        )
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onAdShowed() {
        getListener()?.onAdShowed(this)
    }

    override fun onAdDismissed() {
    }
}
