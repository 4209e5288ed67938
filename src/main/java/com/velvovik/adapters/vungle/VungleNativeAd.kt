/*
 * Exposes a loaded Vungle NativeAd through the BaseNativeAd asset model. The constructor copies
 * the text, rating, icon and aspect ratio, turning empty strings into null. registerView reuses or
 * creates the media and ad-choices views, and registers them with Vungle once per instance. Later
 * calls only refresh the clickable views. The media view and container are cached until destroy
 * clears them and unregisters the ad.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.sdk.nativead.CASNativeView
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.ui.view.MediaView
import helpers.DisplayUnits
import app.util.MathUtils

internal class VungleNativeAd(
    val nativeAd: NativeAd,
    placementId: String
) : BaseNativeAd(1, placementId), BaseAdListener {

    /**
     * Set after the first registerViewForInteraction call, so later calls skip full registration.
     */
    var viewRegistered = false

    var mediaView: MediaView? = null
    var adChoicesContainer: FrameLayout? = null

    init {
        // Each empty string from the SDK is stored as null, so an empty title reads as a missing
        // title.
        title = nativeAd.adTitle.ifEmpty { null }
        body = nativeAd.adBodyText.ifEmpty { null }
        if (nativeAd.hasCallToAction()) {
            // Call-to-action text is copied only when the ad reports that it has one.
            callToAction = nativeAd.adCallToActionText.ifEmpty { null }
        }
        starRating = nativeAd.adStarRating
        sponsoredText = nativeAd.adSponsoredText.ifEmpty { null }
        iconUri = nativeAd.appIcon.ifEmpty { null }?.let { Uri.parse(it) }
        val aspectRatio = nativeAd.mediaAspectRatio
        // A ratio of 0 is treated as unknown, and the base class value is kept.
        if (aspectRatio != 0f) {
            mediaAspectRatio = aspectRatio
        }
        hasAdChoices = false
        adChoicesIndex = 0
    }

    override fun destroy() {
        super.destroy()
        // References are cleared before unregisterView, so the destroyed instance keeps no views.
        mainImageUri = null
        coverImageUri = null
        mediaView = null
        adChoicesContainer = null
        nativeAd.unregisterView()
    }

    override fun registerView(
        view: FrameLayout,
        container: FrameLayout,
        assets: CASNativeView,
        listener: AdEventListener?
    ) {
        // Reuses a MediaView when it is the first child of the assets' media container; otherwise
        // it falls back to the cached or newly created one.
        var mediaView: MediaView? = assets.mediaView?.getChildAt(0) as? MediaView
        if (mediaView == null)
            mediaView = createMediaView(view.context)

        val clickableViews = assets.clickableViews
        clickableViews.add(mediaView)
        // When already registered, only the clickable views are refreshed, and Vungle's
        // registration call is not repeated.
        if (viewRegistered) {
            registerClickableViews(clickableViews)
            return
        }

        // The first child of the ad-choices view is used if it is a FrameLayout; otherwise the
        // cached 20dp container is used.
        val adChoices = assets.adChoicesView?.getChildAt(0) as? FrameLayout
            ?: createAdChoicesView(view.context)

        nativeAd.registerViewForInteraction(
            adChoices,
            mediaView,
            assets.iconView,
            clickableViews
        )
        viewRegistered = true
    }

    override fun onClick(v: View?) {
        // A click routed here triggers the ad's call to action directly.
        nativeAd.performCTA()
    }

    override fun createMediaView(context: Context): MediaView {
        // The MediaView is created once and cached, and creating it refreshes the aspect ratio
        // from the ad.
        return mediaView ?: MediaView(context).also {
            val aspectRatio = nativeAd.mediaAspectRatio
            if (aspectRatio != 0f) {
                mediaAspectRatio = aspectRatio
            }
            mediaView = it
        }
    }

    override fun createAdChoicesView(context: Context): FrameLayout {
        adChoicesContainer?.let { return it }
        val frameLayout = FrameLayout(context)
        // The container is a 20dp square, so a density of 3.0 gives 60 pixels per side.
        val roundSize = MathUtils.roundFloatToInt(context.resources.displayMetrics.density * 20f)
        frameLayout.layoutParams = ViewGroup.LayoutParams(roundSize, roundSize)
        return frameLayout.also { adChoicesContainer = it }
    }

    //region Vungle status
    override fun onAdLoaded(baseAd: BaseAd) {}

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdShown(this)
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // A load failure reported after construction goes to the listener as a show failure,
        // through the same mapping.
        onAdFailedToPlay(baseAd, adError)
    }

    override fun onAdStart(baseAd: BaseAd) {}

    override fun onAdLeftApplication(baseAd: BaseAd) {}

    override fun onAdEnd(baseAd: BaseAd) {}

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        listener?.onAdFailedToShow(this, DisplayUnits.toAdError(adError))
    }
    //endregion

}
