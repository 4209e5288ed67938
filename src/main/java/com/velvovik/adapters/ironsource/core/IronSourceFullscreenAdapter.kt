/*
 * Loads and shows fullscreen ads through the global IronSource interstitial and rewarded video
 * APIs; adType 0 selects interstitial and any other value selects rewarded video. load stores the
 * request and sets this object as the global listener before loading. show sets it again before
 * showing, so the callbacks reach this instance. onAdReady answers the pending request, and the
 * base class then clears it.
 */
package com.velvovik.adapters.ironsource.core

import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.mediation.LevelPlay

internal class IronSourceFullscreenAdapter(@JvmField val adType: Int) : IronSourceBaseAdapter(), AdInstance {

    override fun load(request: AdRequest2) {
        when (adType) {
            0 -> {
                // The cast throws if the request is not an AdContentHolder.
                this.request = request as AdContentHolder
                IronSource.setLevelPlayInterstitialListener(this)
                IronSource.loadInterstitial()
            }
            else -> {
                this.request = request as AdContentHolder
                IronSource.setLevelPlayRewardedVideoManualListener(this)
                IronSource.loadRewardedVideo()
            }
        }
    }

    override fun show(listener: AdEventListener) {
        when (adType) {
            0 -> {
                // If no activity is found, nothing is shown and this method reports nothing.
                listener.findActivity(this)?.also { activity ->
                    LevelPlay.addImpressionDataListener(this)
                    IronSource.setLevelPlayInterstitialListener(this)
                    IronSource.showInterstitial(activity)
                }
            }
            else -> {
                listener.findActivity(this)?.also { activity ->
                    LevelPlay.addImpressionDataListener(this)
                    IronSource.setLevelPlayRewardedVideoManualListener(this)
                    IronSource.showRewardedVideo(activity)
                }
            }
        }
    }

    // Fullscreen loading callbacks
    override fun onAdReady(info: AdInfo?) {
        when (adType) {
            0 -> {
                // Ignored when no request is pending; the listener is taken before super.onAdReady
                // clears request, then notified of success.
                request?.also {
                    val listener = it.asFullscreenRequest()
                    super.onAdReady(info)
                    listener.onSuccess(this)
                }
            }
            else -> {
                request?.also {
                    val listener = it.asFullscreenRequest()
                    super.onAdReady(info)
                    listener.onSuccess(this)
                }
            }
        }
    }
}
