/*
 * Loads and shows one MAX fullscreen ad for a mediation request. startLoading builds a
 * MaxFullscreenAdImpl, registers this object for ad and revenue callbacks, applies per-request
 * extra parameters, then starts the load. The first onAdLoaded hands the instance to the stored
 * request, show displays it through the listener's activity, and destroy releases the impl.
 */
package com.velvovik.adapters.applovin.core

import android.app.Activity
import android.app.Application
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.getExtraKeysFalse
import com.velvovik.adapters.applovin.getExtraKeysTrue
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.AdInstance
import p.b_2 as AdError
import com.velvovik.adapters.applovin.AppLovinInternals as AdUtilities

internal open class AppLovinFullscreenAd(
    adUnitId: String,
    val adFormat: MaxAdFormat
) : AppLovinAdapterAd(adUnitId), AdInstance, MaxFullscreenAdImpl.a_2, MaxRewardedAdListener {

    /**
     * startLoading sets this just before loadAd, and destroy clears it. show reports NOT_READY
     * while it is null.
     */
    var fullscreenAd: MaxFullscreenAdImpl? = null

    final override fun show(listener: AdEventListener) {
        val fsAd = fullscreenAd
        if (fsAd == null) {
            listener.onAdShowError(this, AdError.NOT_READY)
            return
        }
        fsAd.showAd(null, null, listener.getActivity(this))
        // onShown is reported right after showAd is requested, without waiting for a display
        // callback.
        listener.onShown(this)
    }

    final override fun startLoading(request: MediationRequest) {
        val alSdk = AppLovinAdHelper.sdk
        if (alSdk == null) {
            request.onError(AdError.NOT_INITIALIZED)
            return
        }
        // The request is held until the first onAdLoaded, which clears it before delivering. A
        // repeated load callback therefore reaches the request only once.
        adContent = request as AdRequest2

        val context = Services.contextService.getContext()
        val fsAd = createAdImpl(context, alSdk)
        fsAd.setListener(this)
        fsAd.setRevenueListener(this)

        // Keys from the request become string parameters "true" or "false" on the impl before
        // loading.
        getExtraKeysTrue(request)?.forEach {
            fsAd.setExtraParameter(it, "true")
        }

        getExtraKeysFalse(request)?.forEach {
            fsAd.setExtraParameter(it, "false")
        }

        fullscreenAd = fsAd
        fsAd.loadAd()
    }

    final override fun destroy() {
        // The base class is destroyed first, then the MAX impl, and the field is nulled so show
        // reports NOT_READY afterwards.
        super.destroy()
        fullscreenAd?.destroy()
        fullscreenAd = null
    }

    /**
     * This is open so a subclass can supply another impl. This object is passed in as the impl's
     * callback and the format's label is passed along.
     */
    open fun createAdImpl(context: Application, alSdk: AppLovinSdk): MaxFullscreenAdImpl {
        return MaxFullscreenAdImpl(
            adUnitId, adFormat, this, adFormat.label, AdUtilities.getCoreSdk(alSdk), context
        )
    }

    final override fun getActivity(): Activity? {
        return listener?.getActivity(this)
    }

    final override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        val content = adContent ?: return
        adContent = null
        content.onAdLoaded(content, this)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // Only the completion is forwarded; the reward value from MAX is not passed on.
        listener?.onRewardCompleted(this)
    }
}
