// Stand-in for the AppLovin MAX SDK's internal ad classes (com.applovin.impl.mediation, not served):
// the loaded ad (R8 members b = adapter class name, y = ad view) and the default reward.
package com.applovin.impl.mediation

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxMediatedNetworkInfo
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinSdkUtils

/**
 * Every ad reports fixed values, such as revenue 0.001 marked exact and a waterfall of only
 * AppLovin. MAX instead reports each impression's own revenue and auction.
 */
class MaxAdImpl(
    override val adUnitId: String,
    override val format: MaxAdFormat,
    private val view: View? = null,
    override val nativeAd: MaxNativeAd? = null
) : MaxAd {
    @JvmField
    val extras = HashMap<String, Any>()
    override val size = AppLovinSdkUtils.Size(format.width, format.height)
    override val revenue = 0.001
    override val revenuePrecision = "exact"
    override val networkName = "AppLovin"
    override val networkPlacement = adUnitId
    override val creativeId: String? = "placeholder"
    override val waterfall = MaxAdWaterfallInfo(listOf(MaxNetworkResponseInfo(
        MaxNetworkResponseInfo.AdLoadState.AD_LOADED, MaxMediatedNetworkInfo(networkName, ADAPTER))))

    fun b(): String? = ADAPTER

    fun y(): View? = view

    companion object {
        const val ADAPTER = "com.applovin.mediation.adapters.AppLovinMediationAdapter"
    }
}

class MaxRewardImpl private constructor(override val label: String, override val amount: Int) : MaxReward {
    companion object {
        @JvmStatic
        fun createDefault(): MaxReward = MaxRewardImpl("", 0)
    }
}
