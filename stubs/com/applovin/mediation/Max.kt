// Stand-in for the AppLovin MAX mediation API (com.applovin.mediation, not served): the loaded ad,
// formats, errors, waterfall info, reward and the listeners the adapter implements.
package com.applovin.mediation

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinSdkUtils

interface MaxAd {
    val adUnitId: String
    val format: MaxAdFormat
    val size: AppLovinSdkUtils.Size
    val revenue: Double
    val revenuePrecision: String
    val networkName: String
    val networkPlacement: String
    val creativeId: String?
    val nativeAd: MaxNativeAd?
    val waterfall: MaxAdWaterfallInfo?
}

class MaxAdFormat private constructor(val label: String, val width: Int, val height: Int) {
    override fun toString() = label

    companion object {
        @JvmField
        val BANNER = MaxAdFormat("BANNER", 320, 50)

        @JvmField
        val LEADER = MaxAdFormat("LEADER", 728, 90)

        @JvmField
        val MREC = MaxAdFormat("MREC", 300, 250)

        @JvmField
        val INTERSTITIAL = MaxAdFormat("INTER", 0, 0)

        @JvmField
        val APP_OPEN = MaxAdFormat("APPOPEN", 0, 0)

        @JvmField
        val REWARDED = MaxAdFormat("REWARDED", 0, 0)

        @JvmField
        val NATIVE = MaxAdFormat("NATIVE", 0, 0)
    }
}

class MaxError(val code: Int, val message: String, val mediatedNetworkErrorMessage: String = "") {
    /**
     * Always null here, where MAX attaches the waterfall a failed load went through.
     */
    val waterfall: MaxAdWaterfallInfo? get() = null
}

class MaxAdWaterfallInfo(val networkResponses: List<MaxNetworkResponseInfo>)

class MaxNetworkResponseInfo(val adLoadState: AdLoadState, val mediatedNetwork: MaxMediatedNetworkInfo) {
    enum class AdLoadState { AD_LOAD_NOT_ATTEMPTED, AD_LOADED, FAILED_TO_LOAD }
}

class MaxMediatedNetworkInfo(val name: String, val adapterClassName: String)

interface MaxReward {
    val label: String
    val amount: Int
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)

    fun onAdDisplayed(ad: MaxAd)

    fun onAdHidden(ad: MaxAd)

    fun onAdClicked(ad: MaxAd)

    fun onAdLoadFailed(adUnitId: String, error: MaxError)

    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)

    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

class MaxAdViewConfiguration private constructor(val adaptiveType: AdaptiveType, val adaptiveWidth: Int, val inlineMaximumHeight: Int) {
    enum class AdaptiveType { NONE, ANCHORED, INLINE }

    class Builder {
        private var type = AdaptiveType.NONE
        private var width = -1
        private var height = -1

        fun setAdaptiveType(type: AdaptiveType) = apply { this.type = type }

        fun setAdaptiveWidth(width: Int) = apply { this.width = width }

        fun setInlineMaximumHeight(height: Int) = apply { this.height = height }

        fun build() = MaxAdViewConfiguration(type, width, height)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
