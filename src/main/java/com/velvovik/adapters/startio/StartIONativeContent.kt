/*
 * Acts as the Start.io load listener for request. On receipt it takes the first native ad, copies
 * its title, description and call to action into j, k and l_3, and answers the request. An empty
 * result or a failure answers with NO_FILL. m passes the asset view's clickable views to q. A
 * click sends the SDK click and tells the ad's listener.
 */
package com.velvovik.adapters.startio

import android.view.View
import android.widget.FrameLayout
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.mediation.core.NativeRequest
import com.velvovik.sdk.nativead.CASNativeView
import p.b_2 as AdError
import com.velvovik.mediation.api.AdEventListener as ContentListener

/** A Start.io native ad: the load listener of [request], and the loaded ad with the first ad's texts. */
class StartIONativeContent : BaseNativeAd(7, ""), AdEventListener {
    var request: NativeRequest? = null
    private var details: NativeAdDetails? = null

    override fun onReceiveAd(ad: Ad) {
        val details = (ad as StartAppNativeAd).nativeAds.firstOrNull()
        // Without a pending request the result is dropped; the request is cleared before answering
        // so it is answered once.
        val request = request ?: return
        this.request = null
        if (details == null) {
            request.onError(AdError.NO_FILL)
            return
        }
        this.details = details
        j = details.title
        k = details.description
        l_3 = details.callToAction
        (request as AdRequest2).onAdLoaded(request, this)
    }

    override fun onFailedToReceiveAd(ad: Ad?) {
        request?.onError(AdError.NO_FILL)
        request = null
    }

    override fun m(displayView: FrameLayout, container: FrameLayout, assets: CASNativeView, listener: ContentListener) {
        q(assets.clickableViews)
    }

    override fun onClick(view: View) {
        details?.sendClick()
        listener?.onAdClicked(this)
    }

    override fun destroy() {
        request = null
        details = null
    }

    /**
     * parseImageSize trims before converting, so " 3 " gives 3; text that is not an integer throws
     * NumberFormatException.
     */
    companion object {
        /** The SDK's image size index written in an extra, e.g. "3". */
        @JvmStatic
        fun parseImageSize(value: String) = value.trim().toInt()
    }
}
