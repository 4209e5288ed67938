// Stand-in for the AppLovin MAX native ad API (com.applovin.mediation.nativeAds, not served): the
// native ad with its assets, the view binder, the native ad view and the loader's listener.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.mediation.ads.b_2
import com.applovin.impl.sdk.k
import com.applovin.impl.u2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError

open class MaxNativeAd(builder: Builder) {
    val format = builder.format
    val title = builder.title
    val body = builder.body
    val callToAction = builder.callToAction
    val mediaView = builder.mediaView
    /**
     * Advertiser, star rating, main image and options view are always null, since this builder has
     * no setters for them, unlike the MAX builder.
     */
    val advertiser: String? = null
    val starRating: Double? = null
    val icon = builder.icon
    val mainImage: MaxNativeAdImage? = null
    val optionsView: View? = null
    val mediaContentAspectRatio = 0f
    /** A native ad expires an hour after it loaded. */
    private val expiresAt = SystemClock.elapsedRealtime() + 3_600_000
    val isExpired get() = SystemClock.elapsedRealtime() >= expiresAt

    open fun shouldPrepareViewForInteractionOnMainThread() = true

    open fun isContainerClickable() = true

    open fun prepareForInteraction(clickableViews: MutableList<View>?, container: ViewGroup?) = false

    class MaxNativeAdImage(val drawable: Drawable?, val uri: Uri?)

    class Builder {
        var format: MaxAdFormat? = null
        var title: String? = null
        var body: String? = null
        var callToAction: String? = null
        var mediaView: View? = null
        var icon: MaxNativeAdImage? = null

        fun setAdFormat(format: MaxAdFormat) = apply { this.format = format }

        fun setTitle(title: String?) = apply { this.title = title }

        fun setBody(body: String?) = apply { this.body = body }

        fun setCallToAction(text: String?) = apply { callToAction = text }

        fun setMediaView(view: View?) = apply { mediaView = view }

        fun setIcon(image: MaxNativeAdImage?) = apply { icon = image }
    }
}

class MaxNativeAdViewBinder private constructor(val mainView: View, val ids: IntArray) {
    class Builder(private val view: View) {
        private val ids = IntArray(7) { -1 }

        fun setTitleTextViewId(id: Int) = apply { ids[0] = id }

        fun setBodyTextViewId(id: Int) = apply { ids[1] = id }

        fun setCallToActionButtonId(id: Int) = apply { ids[2] = id }

        fun setAdvertiserTextViewId(id: Int) = apply { ids[3] = id }

        fun setIconImageViewId(id: Int) = apply { ids[4] = id }

        fun setMediaContentViewGroupId(id: Int) = apply { ids[5] = id }

        fun setOptionsContentViewGroupId(id: Int) = apply { ids[6] = id }

        fun build() = MaxNativeAdViewBinder(view, ids.copyOf())
    }
}

/** The view a native ad is shown in: it holds the binder's main view. */
open class MaxNativeAdView(val binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context) {
    init {
        (binder.mainView.parent as? ViewGroup)?.removeView(binder.mainView)
        addView(binder.mainView)
    }

    val titleTextView: TextView? get() = find(0)
    val bodyTextView: TextView? get() = find(1)
    val callToActionButton: TextView? get() = find(2)

    /** The bound asset views (title, body, call to action, advertiser, icon, media) present in the main view. */
    val assetViews: List<View> get() = (0..5).mapNotNull { i -> binder.ids[i].takeIf { it != -1 }?.let { binder.mainView.findViewById<View>(it) } }

    private fun find(index: Int): TextView? = binder.ids[index].takeIf { it != -1 }?.let { binder.mainView.findViewById(it) }

    open fun getAdViewTracker(): b_2? = null

    open fun recycle() {}

    open fun render(ad: u2_2, adListener: a_2.a_3, sdk: k) {}
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}

    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}

    open fun onNativeAdClicked(ad: MaxAd) {}

    open fun onNativeAdExpired(ad: MaxAd) {}
}
