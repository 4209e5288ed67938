/*
 * Delivers native ads to an AppLovin MAX native listener. On load, it builds a MaxNativeAd from
 * the mediation native ad's fields and media view and reports it wrapped in CasNativeAd. Clicks
 * and impressions map to the MAX clicked and displayed callbacks. Show errors go to an optional
 * weakly held listener instead of MAX, and display failures are dropped.
 */
package com.velvovik.adapters.applovin.wrapper

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import p.b_2 as AdError
import java.lang.ref.WeakReference

internal class NativeAdBridge(
    private val listener: MaxNativeAdAdapterListener
) : AdapterBridge(AdFormat.NATIVE) {

    /**
     * Held weakly so this bridge does not keep that listener alive; once it is collected or unset,
     * show errors are silently dropped.
     */
    var wrappedBridge: WeakReference<AdEventListener>? = null

    override fun onLoaded(request: MediationRequest, ad: MediationAd) {
        // The cast fails with ClassCastException for ads that are not BaseNativeAd.
        ad as BaseNativeAd
        val context = request.getContext()
        super.onLoaded(request, ad)
        AdTasks.schedule(10) {
            val builder = MaxNativeAd.Builder()
                .setAdFormat(MaxAdFormat.NATIVE)
                .setTitle(ad.j)
                .setBody(ad.k)
                .setCallToAction(ad.l_3)
                .setMediaView(ad.j(context))
            listener.onNativeAdLoaded(CasNativeAd(ad, builder), buildExtras(ad))
        }
    }

    override fun onAdShowError(ad: MediationAd, error: AdError) {
        wrappedBridge?.get()?.onAdShowError(ad, error)
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        listener.onNativeAdLoadFailed(error)
    }

    override fun onDisplayFailed(error: MaxAdapterError) {
        // Ignore func
    }

    override fun onAdClicked(ad: MediationAd) {
        listener.onNativeAdClicked()
    }

    override fun onAdImpression(ad: MediationAd) {
        listener.onNativeAdDisplayed(buildExtras(ad))
    }
}
