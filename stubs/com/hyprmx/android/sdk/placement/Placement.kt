// Stand-in for the HyprMX SDK's placements (com.hyprmx.android.sdk.placement, not served): a placement
// loads the placeholder ad when the ad server (HyprMX.placements) has it, and shows it in
// HyprMXRequiredInformationActivity, reporting start, impression, reward and close to its show listener.
package com.hyprmx.android.sdk.placement

import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity
import com.hyprmx.android.sdk.core.HyprMX
import placeholder.PlaceholderAdActivity

/**
 * Loading only checks that HyprMX.placements maps the name to this type, where the SDK requests an
 * ad from its servers; a rewarded close always reports a fixed 1 "coins" and finished as true.
 */
enum class PlacementType { INVALID, INTERSTITIAL, REWARDED, BANNER }

class Placement(val name: String, val type: PlacementType) {
    private var available = false

    fun isAdAvailable() = available

    fun loadAd(listener: HyprMXLoadAdListener) {
        HyprMX.post {
            available = HyprMX.placements[name] == type
            listener.onAdLoaded(available)
        }
    }

    fun showAd(listener: HyprMXShowListener) {
        if (!available) return HyprMX.post { listener.onAdDisplayError(this, "No ad available") }
        available = false
        PlaceholderAdActivity.present(HyprMX.context!!, HyprMXRequiredInformationActivity::class.java, object : PlaceholderAdActivity.Presentation {
            override fun shown() {
                listener.onAdStarted(this@Placement)
                listener.onAdImpression(this@Placement)
            }

            override fun closed() {
                if (type == PlacementType.REWARDED && listener is HyprMXRewardedShowListener)
                    listener.onAdRewarded(this@Placement, "coins", 1)
                listener.onAdClosed(this@Placement, true)
            }
        })
    }
}

fun interface HyprMXLoadAdListener {
    fun onAdLoaded(isAdAvailable: Boolean)
}

interface HyprMXShowListener {
    fun onAdStarted(placement: Placement)

    fun onAdImpression(placement: Placement)

    fun onAdClosed(placement: Placement, finished: Boolean)

    fun onAdDisplayError(placement: Placement, error: String)
}

interface HyprMXRewardedShowListener : HyprMXShowListener {
    fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int)
}
