// Stand-in for the InMobi SDK's native ad (com.inmobi.ads.InMobiNative), which the Maven registry does not serve:
// a plain placeholder ad with a title, a body and a call to action, and a blank media view.
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject

class InMobiNative(private val context: Context, val placementId: Long) {
    val adTitle: String? = "InMobi native ad"
    val adDescription: String? = "Placeholder ad"
    val adCtaText: String? = "Open"
    val adIconUrl: String? = null
    val adRating: Float = 0f
    val isVideo: Boolean? = false
    val customAdContent: JSONObject? = null

    var isReady = true
        private set

    private var paused = false

    fun getPrimaryViewOfWidth(context: Context, convertView: View?, parent: ViewGroup, width: Int): View? =
        convertView ?: View(context).apply {
            layoutParams = ViewGroup.LayoutParams(width, (width / 1.9050859f).toInt())
        }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /**
     * Empty here; InMobi reports the click and opens the landing page.
     */
    fun reportAdClickAndOpenLandingPage() {}

    fun destroy() {
        isReady = false
    }
}
