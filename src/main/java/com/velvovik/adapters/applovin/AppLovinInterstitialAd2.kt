/*
 * Loads and shows an AppLovin interstitial without MAX, and is also the base of the direct banner
 * and rewarded ads. startLoading keeps the request as loadCallback and asks the ad service of
 * AppLovinAdHelper.sdk to load by bid token or by zone id. The SDK answers through adReceived or
 * failedToReceiveAd, and each clears loadCallback so the request is answered once. show renders
 * the stored ad in a new AppLovinInterstitialAd. Display and click events are forwarded to the
 * listener property.
 */
package com.velvovik.adapters.applovin

import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.velvovik.adapters.applovin.core.AppLovinAdHelper
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.MediationAd as AdMetadata
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationLoader as ShowableAd
import p.b_2 as AdError2

open class AppLovinInterstitialAd2(id: String) : AdMetadata(5, id), ShowableAd, AppLovinAdLoadListener,
    AppLovinAdDisplayListener, AppLovinAdClickListener, AdInstance {

    /**
     * Set by startLoading. It is cleared after the first load result or by destroy.
     */
    var loadCallback: AdRequest2? = null

    var ad: AppLovinAd? = null

    override fun adReceived(ad: AppLovinAd) {
        this@AppLovinInterstitialAd2.ad = ad
        loadCallback?.let { it.onAdLoaded(it, this) }
        loadCallback = null
    }

    override fun startLoading(request: MediationRequest) {
        loadCallback = request as AdRequest2
        // Needs the SDK stored by initAds. Without it, !! throws NullPointerException.
        AppLovinAdHelper.sdk!!.adService.run {
            val bidResponse = request.bidResponse
            // A bid response takes precedence over loading by zone id (unitId).
            if (bidResponse != null) {
                loadNextAdForAdToken(bidResponse, this@AppLovinInterstitialAd2)
            } else {
                loadNextAdForZoneId(unitId, this@AppLovinInterstitialAd2)
            }
        }
    }

    final override fun failedToReceiveAd(errorCode: Int) {
        // A failure arriving after the callback was already consumed is ignored.
        val callback = loadCallback ?: return
        loadCallback = null
        // Example: 204 maps to NO_FILL, and -201 maps to the memory message. An unlisted code such
        // as 5 becomes "Unspecified error code 5".
        callback.onError(when (errorCode) {
            -1009 -> AdError2.NO_CONNECTION
            -1001 -> AdError2.TIMEOUT
            -800 -> AdError2(0, "Invalid response or wrong OS")
            -22 -> AdError2.NOT_INITIALIZED
            -7 -> AdError2(10, "Invalid Zone Id")
            204 -> AdError2.NO_FILL
            -202, -201, -200 -> {
                AdError2(0, "Device memory may be out of space")
            }
            else -> AdError2(0, "Unspecified error code $errorCode")
        })
    }

    override fun show(listener: AdEventListener) {
        val ad = ad
        // Reports NOT_READY if nothing was loaded or the ad was destroyed.
        if (ad == null) {
            listener.onAdShowError(this, AdError2.NOT_READY)
            return
        }

        // A new interstitial is created for each show. Later events go to the inherited listener
        // property, not to the show argument.
        AppLovinInterstitialAd.create().apply {
            setAdClickListener(this@AppLovinInterstitialAd2)
            setAdDisplayListener(this@AppLovinInterstitialAd2)
            showAndRender(ad)
        }
    }

    final override fun adDisplayed(ad: AppLovinAd) {
        listener?.onShown(this)
    }

    override fun adHidden(ad: AppLovinAd) {
        listener?.onAdDismissed(this)
    }

    final override fun adClicked(ad: AppLovinAd) {
        listener?.onAdClicked(this)
    }

    override fun destroy() {
        super.destroy()
        // Clearing loadCallback keeps late SDK load callbacks from reaching a destroyed request.
        loadCallback = null
        ad = null
    }
}
