/*
 * Shows a direct AppLovin banner. It reuses the inherited load flow, but adReceived hands this
 * object to the BannerAd2 request instead of the generic loaded callback. createView later builds
 * an AppLovinAdView for size types 0 to 2 and renders the stored ad. Fullscreen open and close
 * events from the view go to listener, and other display events are ignored. destroy releases the
 * view after the base cleanup.
 */
package com.velvovik.adapters.applovin

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdSize
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationBannerAd as BannerAdapter

class AppLovinBannerAd(id: String) : AppLovinInterstitialAd2(id), BannerAdapter, AppLovinAdViewEventListener {

    var adView: AppLovinAdView? = null

    override fun createView(request: BannerAd2, listener: AdEventListener): View {
        // Size type 0 maps to BANNER, 1 to LEADER and 2 to MREC. Any other value throws.
        val adSize = when (request.adSizeType) {
            0 -> AppLovinAdSize.BANNER
            1 -> AppLovinAdSize.LEADER
            2 -> AppLovinAdSize.MREC
            else -> throw Exception("Not supported size")
        }

        val adView = AppLovinAdView(adSize)
        adView.setAdClickListener(this)
        adView.setAdDisplayListener(this)
        adView.setAdViewEventListener(this)
        adView.layoutParams = request.layoutParams
        adView.renderAd(ad)
        // onShown is reported right after renderAd, without waiting for a display callback.
        listener.onShown(this)
        this.adView = adView
        return adView
    }

    final override fun adReceived(ad: AppLovinAd) {
        this@AppLovinBannerAd.ad = ad
        // The callback is cleared so a later adReceived cannot notify the request a second time.
        loadCallback?.let { (it as BannerAd2).setBannerAd(this) }
        loadCallback = null
    }

    final override fun adFailedToDisplay(
        ad: AppLovinAd?,
        adView: AppLovinAdView?,
        errorCode: AppLovinAdViewDisplayErrorCode?
    ) {
        // Nothing
    }

    final override fun adHidden(ad: AppLovinAd) {
        // Nothing
    }

    final override fun adLeftApplication(ad: AppLovinAd?, adView: AppLovinAdView?) {
        // Nothing
    }

    final override fun adClosedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
        listener?.onAdDismissed(this)
    }

    final override fun adOpenedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
        listener?.onAdOpened(this)
    }

    final override fun destroy() {
        super.destroy()
        adView?.destroy()
        adView = null
    }
}
