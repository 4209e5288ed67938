/*
 * Wraps a loaded BIGO splash ad as a full-screen mediation ad. show rejects expired ads; otherwise
 * it registers this wrapper as the splash interaction listener and displays the ad in the
 * listener's activity. Splash callbacks differ from the other formats: dismissal is reported only
 * from onAdSkipped, while onAdClosed and onAdFinished are ignored.
 */
package com.velvovik.adapters.bigo

import helpers.AdFormatHelper
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import errors.AdError2
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.SplashAd
import sg.bigo.ads.api.SplashAdInteractionListener

internal class SplashAdWrapper(
    val splashAd: SplashAd,
    placementId: String
) : AdMetadata(19, placementId), AdInstance, SplashAdInteractionListener {

    override val isExpired: Boolean
        get() = destroyed || splashAd.isExpired

    override fun show(listener: AdEventListener) {
        val splashAd = splashAd
        // Expired ads fail with AdError2.Expired without reaching the SDK.
        if (splashAd.isExpired) {
            listener.onAdShowFailed(this, AdError2.Expired)
        } else {
            // Must come before show so that display callbacks, including skip, reach this wrapper.
            splashAd.setAdInteractionListener(this)
            splashAd.show(listener.getContextService<ActivityProvider>().activity)
        }
    }

    override fun destroy() {
        super.destroy()
        splashAd.destroy()
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdOpened() {
        listener?.onAdOpened(this)
    }

    override fun onAdClosed() {
        // Not used
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, AdFormatHelper.toAdError(error))
    }

    override fun onAdSkipped() {
        // Skipping is the only path that reports a dismissal for splash ads.
        listener?.onAdDismissed(this)
    }

    override fun onAdFinished() {
        // Not used
    }
}
