/*
 * Connects the mediation framework to the YsoNetwork SDK for bid-based loading only. Each load
 * first checks for a bid response with hasBidResponse, then passes the unit id and bid response to
 * the matching YsoNetwork load call with a content object as listener. Initialization is
 * synchronous: it reports completion as soon as initialize returns, or failure if it throws.
 * collectSignals forwards the SDK signal as the bidding token.
 */
package com.velvovik.adapters

import com.velvovik.adapters.ysonetwork.YsoBannerContent
import com.velvovik.adapters.ysonetwork.YsoInterstitialContent
import com.velvovik.adapters.ysonetwork.YsoRewardedContent
import com.velvovik.internal.content.AdapterInit as InitRequestImpl
import com.velvovik.internal.content.AdRequest2 as SignalsRequestImpl
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest as MediationAdRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.BannerAd2 as MediationBannerRequest
import com.velvovik.mediation.core.MediationInitRequest
import com.velvovik.mediation.core.InterstitialRequest as MediationInterstitialRequest
import com.velvovik.mediation.core.FullscreenRequest as MediationRewardedRequest
import com.velvovik.mediation.core.MediationRequest as MediationSignalsRequest
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.webview.YNWebViewActivity

import p.b_2 as AdError

class YsoNetworkAdapter : MediationAdapter() {

    override val activityClass: Class<*>
        get() = YNWebViewActivity::class.java

    override val adapterVersion: String get() = "1.2.7.0"
    override val sdkVersion: String get() = YsoNetwork.getSdkVersion()

    override fun isInitialized(): Boolean {
        // Initialization state is read directly from the SDK.
        return YsoNetwork.isInitialize()
    }

    fun supportBidding(): Int {
        return 9223
    }

    override fun collectSignals(request: MediationSignalsRequest) {
        // A null signal fails the request with code 0 and no message.
        val token = YsoNetwork.getSignal()
        if (token != null) {
            (request as SignalsRequestImpl).onSignalsReceived(token)
        } else {
            request.onError(AdError(0, null))
        }
    }

    override fun initAds(request: MediationInitRequest) {
        try {
            // Initialization counts as complete once initialize returns without throwing; no SDK
            // callback is awaited.
            YsoNetwork.initialize(contextService.getContext())
            (request as InitRequestImpl).onInitFinished()
        } catch (e: Throwable) {
            // Any throwable, including a failed cast, fails the request with code 0 and the
            // exception's toString as the message.
            request.onFailed(AdError(0, e.toString()))
        }
    }

    override fun loadAd(request: MediationBannerRequest): MediationAd? {
        // Without a bid response the error has already been reported, so null is returned and no
        // content is created.
        if (!hasBidResponse(request)) return null

        val listener = YsoBannerContent()
        listener.request = request
        // The content fields are set before bannerLoad is called, because the content object is
        // passed to the SDK as the listener.
        listener.adType = 25
        listener.unitId = request.unitId
        listener.price = request.price
        listener.revenuePrecision = 1
        YsoNetwork.bannerLoad(request.unitId, request.bidResponse, listener)
        return listener
    }

    override fun loadAd(request: MediationInterstitialRequest): MediationAd? {
        if (!hasBidResponse(request)) return null

        // The fullscreen content classes take the request in their constructor instead of having
        // fields set.
        val listener = YsoInterstitialContent(request)
        YsoNetwork.interstitialLoad(request.unitId, request.bidResponse, listener)
        return listener
    }

    override fun loadAd(request: MediationRewardedRequest): MediationAd? {
        if (!hasBidResponse(request)) return null

        val listener = YsoRewardedContent(request)
        YsoNetwork.rewardedLoad(request.unitId, request.bidResponse, listener)
        return listener
    }

    companion object {
        @JvmStatic
        fun hasBidResponse(request: MediationAdRequest): Boolean {
            // A null bid response fails the request with code 0 and returns false, so callers only
            // need to return null.
            if (request.bidResponse == null) {
                request.onError(AdError(0, "Supported requests with Bid response only"))
                return false
            }
            return true
        }
    }
}
