// Stand-in for the HyprMX SDK's banner view (com.hyprmx.android.sdk.banner, not served): it loads the
// placeholder ad of a banner placement the ad server (HyprMX.placements) has and shows it as a solid view.
package com.hyprmx.android.sdk.banner

import android.content.Context
import android.graphics.Color
import android.view.View
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.placement.HyprMXLoadAdListener
import com.hyprmx.android.sdk.placement.PlacementType

class HyprMXBannerView(context: Context, val placementName: String) : View(context) {
    fun loadAd(listener: HyprMXLoadAdListener) {
        HyprMX.post {
            val available = HyprMX.placements[placementName] == PlacementType.BANNER
            if (available) setBackgroundColor(Color.LTGRAY)
            listener.onAdLoaded(available)
        }
    }
}
