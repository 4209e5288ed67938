/*
 * Adapts a Google NativeAd to the mediation native-ad model and the CASNativeView template.
 * registerAssets wraps the template container in a NativeAdView, maps each available asset view
 * onto it and binds the ad. unwrapNativeAdView undoes that wrapping. createMediaView and
 * createAdChoicesView build the Google views that registerAssets later finds as the first child of
 * the matching asset containers. destroy releases the Google ad, and isExpired then reports true.
 */
package com.velvovik.adapters.google

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.sdk.nativead.CASNativeView
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt

internal class NativeAdAdapter : BaseNativeAd(), OnPaidEventListener {

    var nativeAd: NativeAd? = null

    override fun isExpired(): Boolean {
        return destroyed || nativeAd == null
    }

    override fun createMediaView(context: Context): View {
        // Without media content the base media view is used instead. registerAssets registers it
        // only if that first child is an ImageView.
        return nativeAd?.mediaContent?.let { media ->
            MediaView(context).apply {
                setMediaContent(media)
            }
        } ?: super.createMediaView(context)
    }

    override fun createAdChoicesView(context: Context): View {
        return AdChoicesView(context).apply {
            // The AdChoices view is a 20 dp square, so a density of 2.0 gives 40 × 40 px.
            val size = (context.resources.displayMetrics.density * 20f).roundToInt()
            layoutParams = FrameLayout.LayoutParams(size, size)
        }
    }

    @Suppress("CascadeIf")
    override fun unwrapNativeAdView(
        view: FrameLayout,
        container: FrameLayout,
        assets: CASNativeView
    ) {
        // Only a NativeAdView at child index 0 counts as the wrapper. Otherwise the view is left
        // unchanged.
        val headView = view.getChildAt(0)
        val googleView = if (headView is NativeAdView) headView else null
        if (googleView == null) return
        view.removeView(googleView)

        (container.parent as? ViewGroup)?.removeView(container)
        view.addView(container)
    }

    override fun registerAssets(
        view: FrameLayout,
        container: FrameLayout,
        assets: CASNativeView,
        listener: AdEventListener
    ) {
        val ad = nativeAd
        if (ad == null) {
            listener.onAdNotReady(this)
            return
        }

        // Wrap the template in Google's NativeAdView so the asset views can be registered
        view.removeView(container)
        val googleView = NativeAdView(view.context)
        googleView.addView(container)
        view.addView(googleView)

        assets.headlineView?.let { googleView.headlineView = it }
        assets.bodyView?.let { googleView.bodyView = it }
        assets.callToActionView?.let { googleView.callToActionView = it }
        assets.iconView?.let { googleView.iconView = it }
        assets.advertiserView?.let { googleView.advertiserView = it }
        assets.storeView?.let { googleView.storeView = it }
        assets.priceView?.let { googleView.priceView = it }
        assets.starRatingView?.let { googleView.starRatingView = it }
        // The AdChoices and media assets are holders, so only their first child, built by the
        // create methods above, is registered.
        assets.adChoicesView?.getChildAt(0)?.let {
            if (it is AdChoicesView) {
                googleView.adChoicesView = it
            }
        }
        assets.mediaView?.let { mediaView ->
            mediaView.getChildAt(0)?.let {
                if (it is MediaView) {
                    googleView.mediaView = it
                    // CENTER_INSIDE is skipped. Any other scale type from the template is copied
                    // to the Google MediaView.
                    if (mediaView.imageScaleType != ImageView.ScaleType.CENTER_INSIDE) {
                        it.setImageScaleType(mediaView.imageScaleType)
                    }
                } else if (it is ImageView) {
                    googleView.imageView = it
                }
            }
        }

        // The ad is bound only after every asset view has been assigned to googleView.
        googleView.setNativeAd(ad)
    }

    override fun destroy() {
        super.destroy()
        // Clearing nativeAd makes isExpired true and stops registerAssets from binding this ad
        // again.
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onPaidEvent(value: AdValue) {
        trackPaidEvent(value)
        listener?.onAdImpression(this)
    }
}
