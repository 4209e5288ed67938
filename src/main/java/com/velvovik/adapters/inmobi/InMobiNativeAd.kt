/*
 * Wraps a loaded InMobi native ad for the mediation layer. The init block copies the SDK's text,
 * video flag, icon, rating and price into inherited fields, letting the ad's custom JSON override
 * them when present. The media view is built lazily: the first j(context) call creates a container
 * and posts a SwitchRunnable with opcode 0, which later adds the SDK's primary view.
 */
package com.velvovik.adapters.inmobi

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.velvovik.sdk.nativead.CASNativeView
import com.inmobi.ads.InMobiNative

class InMobiNativeAd(val nativeAd: InMobiNative) : com.velvovik.mediation.BaseNativeAd() {

    var adContainer: FrameLayout? = null

    init {
        j = nativeAd.adTitle
        k = nativeAd.adDescription
        l_3 = nativeAd.adCtaText
        // Comparing with true makes a null isVideo count as not video.
        u_2 = nativeAd.isVideo == true
        // An empty icon URL becomes null instead of an empty Uri.
        n = nativeAd.adIconUrl?.ifEmpty { null }?.let {
            Uri.parse(it)
        }
        // default media aspect ratio
        x = 1.9050859f

        // Custom content overrides: a non-numeric rating gives null, and the presence of
        // package_name alone sets the store label.
        nativeAd.customAdContent?.let { json ->
            q_3 = json.opt("rating")?.toString()?.toDoubleOrNull()
            t = json.opt("price")?.toString()
            if (json.has("package_name")) {
                s = "Google Play"
            }
            json.optJSONObject("screenshots")?.let { screenshots ->
                val ratio = screenshots.optDouble("aspectRatio")
                // optDouble returns NaN for a missing or non-numeric key, so only a real number
                // replaces the ratio.
                if (!ratio.isNaN()) {
                    x = ratio.toFloat()
                }
                p_3 = screenshots.opt("url")?.toString()?.ifEmpty { null }?.let {
                    Uri.parse(it)
                }
            }
            // For video ads the video ratio is applied after the screenshot one, so it wins when
            // both exist.
            if (u_2) {
                json.optJSONObject("video")?.let { video ->
                    val ratio = video.optDouble("aspectRatio")
                    if (!ratio.isNaN()) {
                        x = ratio.toFloat()
                    }
                }
            }
        }

        // a zero rating from the SDK counts as no rating
        q_3 = q_3 ?: nativeAd.adRating.toDouble().takeIf { it != 0.0 }
    }

    /**
     * Drops the cached container, so a later j call builds a new one.
     */
    override fun destroy() {
        super.destroy()
        nativeAd.destroy()
        adContainer = null
    }

    /**
     * The ad counts as expired when the inherited h is true or the SDK reports it not ready.
     */
    override val isExpired get() = h || !nativeAd.isReady

    override fun i(context: Context) = null

    override fun j(context: Context): View? {
        // The container is cached, so repeated calls return the same view and post opcode 0 only
        // once.
        if (adContainer == null) {
            adContainer = FrameLayout(context).apply {
                // -1 is MATCH_PARENT for both width and height.
                layoutParams = RelativeLayout.LayoutParams(-1, -1)
                post(SwitchRunnable(this@InMobiNativeAd, context, 0, this))
            }
        }
        return adContainer
    }

    override fun k(displayView: FrameLayout, container: FrameLayout, assets: CASNativeView) {
        nativeAd.pause()
    }

    override fun m(displayView: FrameLayout, container: FrameLayout, assets: CASNativeView, listener: com.velvovik.mediation.api.AdEventListener?) {
        q(assets.clickableViews)
        nativeAd.resume()
    }

    override fun onClick(view: View) {
        nativeAd.reportAdClickAndOpenLandingPage()
    }
}
