/*
 * Creates a rewarded full-screen ad on top of AppLovinFullscreenAd, which supplies the shared
 * lifecycle. createAdImpl builds the MAX rewarded implementation with this object as its listener,
 * and the reward callback forwards a completion event to the mediation listener.
 */
package com.velvovik.adapters.applovin.core

import android.app.Application
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.ads.MaxRewardedAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.AppLovinInternals

internal class RewardedAd2(adUnitId: String, adFormat: MaxAdFormat) :
        AppLovinFullscreenAd(adUnitId, adFormat) {

    override fun createAdImpl(context: Application, sdk: AppLovinSdk): MaxFullscreenAdImpl {
        // The format is always REWARDED, whatever adFormat was passed to the constructor; its
        // label is also passed.
        val format = MaxAdFormat.REWARDED
        return MaxRewardedAdImpl(
            adUnitId,
            format,
            this,
            format.label,
            AppLovinInternals.getCoreSdk(sdk),
            context
        )
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // The reward's amount and label are not forwarded, only the completion event.
        listener?.onRewardCompleted(this)
    }
}
