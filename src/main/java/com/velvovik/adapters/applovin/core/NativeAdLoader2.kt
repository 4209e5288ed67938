/*
 * Loads AppLovin MAX native ads through the internal loader and routes its callbacks into the
 * mediation request. The loader is built once with listeners and extra keys, launch sets the
 * pending request and local extras, and startLoading starts a load. Each load callback consumes
 * the pending request once: failure passes a mapped error, success wraps the ad, records its info,
 * keeps a weak reference and binds the wrapper to the request. Revenue, click and expiry callbacks
 * find the wrapper by its MaxAd in that weak list under a lock.
 */
package com.velvovik.adapters.applovin.core

import android.util.Log
import com.applovin.impl.mediation.ads.MaxNativeAdLoaderImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.AppLovinInternals
import com.velvovik.adapters.applovin.getExtraKeysFalse
import com.velvovik.adapters.applovin.getExtraKeysTrue
import com.velvovik.adapters.applovin.mapAdError
import com.velvovik.adapters.applovin.core.AppLovinAdHelper.applyAdInfo
import com.velvovik.adapters.applovin.core.AppLovinAdHelper.destroyAd
import com.velvovik.adapters.applovin.core.AppLovinAdHelper.sdk
import com.velvovik.adapters.applovin.core.AppLovinAdHelper.takeLoadedAd
import com.velvovik.adapters.applovin.wrapper.CasNativeAd
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationWork as MediationRequestBinder
import com.velvovik.mediation.core.NativeRequest as NativeAdRequest
import p.b_2 as AdError2
import java.lang.ref.WeakReference

internal class NativeAdLoader2(
    request: NativeAdRequest,
    sdk: AppLovinSdk
) : MaxNativeAdListener(), MaxAdRevenueListener, MediationLoader, MediationRequestBinder {

    val adUnitId: String = request.unitId
    /**
     * Starts as the constructor request; launch replaces it and each load callback clears it, so
     * one request gets at most one result.
     */
    private var pendingRequest: NativeAdRequest? = request
    /**
     * Weak references keep loaded wrappers from being held here; cleared entries are pruned in
     * findNativeAd.
     */
    private val nativeAds = ArrayList<WeakReference<AppLovinNativeAd>>()
    private val lock = Any()
    /**
     * Extra keys come from the constructor request only; later requests change only local extras
     * through launch.
     */
    val loader = MaxNativeAdLoaderImpl(adUnitId, AppLovinInternals.getCoreSdk(sdk)).apply {
        setRevenueListener(this@NativeAdLoader2)
        setNativeAdListener(this@NativeAdLoader2)
        val extras = getExtraKeysTrue(request)
        if (extras != null) for (key in extras) setExtraParameter(key, "true")
        val falseExtras = getExtraKeysFalse(request)
        if (falseExtras != null) for (key in falseExtras) setExtraParameter(key, "false")
    }

    override fun startLoading(request: MediationRequest) {
        // The request argument is unused; the load relies on state set by launch.
        loader.loadAd(null)
    }

    /**
     * Matches on adInfo equality; if several wrappers match, the last one in the list wins, and
     * null is returned once the wrapper has been collected.
     */
    private fun findNativeAd(ad: MaxAd): AppLovinNativeAd? {
        var result: AppLovinNativeAd? = null
        synchronized(lock) {
            // Drops cleared references while looking for the wrapper of the given ad
            nativeAds.removeAll { reference ->
                val native = reference.get() ?: return@removeAll true
                if (native.adInfo == ad) result = native
                false
            }
        }
        return result
    }

    /**
     * Local extras stay on the shared loader for later loads until launch sets them again.
     */
    override fun launch(request: MediationRequest) {
        pendingRequest = request as NativeAdRequest
        (request as NativeAdRequestConfig).apply {
            loader.setLocalExtraParameter("admob_ad_choices_placement", adChoicesPlacement)
            loader.setLocalExtraParameter("cas_mute", muteVideo)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val native = findNativeAd(ad) ?: return
        // Passes the casNative of a CasNativeAd, else null, and no request.
        applyAdInfo(native, ad, (ad.nativeAd as? CasNativeAd)?.casNative, null)
        native.listener?.onPaidRevenue(native)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        val native = findNativeAd(ad) ?: return
        native.listener?.onAdClicked(native)
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        val native = findNativeAd(ad) ?: return
        native.listener?.onAdExpired(native)
    }

    override fun onNativeAdLoadFailed(id: String, error: MaxError) {
        // A failure with no pending request is dropped.
        val request = pendingRequest ?: return
        pendingRequest = null

        request.onError(mapAdError(error))
        error.waterfall
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        val request = pendingRequest
        // A load arriving with no pending request is destroyed at once.
        if (request == null) {
            loader.destroy(ad)
            return
        }
        pendingRequest = null
        // A template view only triggers a warning; the ad is still handled from its assets.
        if (nativeAdView != null)
            Log.println(Log.WARN, "CAS.AI", request.logTag + ": Loaded template ad")

        val appLovinNative = ad.nativeAd
        // Without assets the request fails with code 0 and the ad is released from the loader.
        if (appLovinNative == null) {
            destroyAd(request, ad, AdError2(0, "Loaded but Ad assets is nil"))
            loader.destroy(ad)
            return
        }
        val native = AppLovinNativeAd(appLovinNative, ad, this)
        val adUnit = takeLoadedAd(ad.adUnitId, ad)
        applyAdInfo(native, ad, adUnit, request)
        // The ad is registered with the SDK only when takeLoadedAd returned a value and sdk is
        // available.
        if (adUnit != null) {
            AppLovinInternals.getAdImpl(ad)?.let { adImpl ->
                sdk?.let { AppLovinInternals.registerAd(it, adImpl) }
            }
        }

        // Added before binding so callbacks that follow bindAd can find the wrapper.
        synchronized(lock) {
            nativeAds.add(WeakReference(native))
        }

        (request as NativeAdRequestConfig).bindAd(native)
        ad.waterfall
    }
}
