// Stand-in for the AppLovin MAX native adapter listener (not served).
package com.applovin.mediation.adapter.listeners

import android.os.Bundle
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.nativeAds.MaxNativeAd

interface MaxNativeAdAdapterListener {
    fun onNativeAdLoaded(ad: MaxNativeAd, extras: Bundle?)

    fun onNativeAdLoadFailed(error: MaxAdapterError)

    fun onNativeAdClicked()

    fun onNativeAdDisplayed(extras: Bundle?)
}
