/*
 * Receives load results from the mediation layer and passes them to a MAX custom adapter held in
 * bridge, turning mediation error codes into MaxAdapterError values. A winning bid ad is not
 * finished on its first callback. Instead, a copied AdRequest2 with this loader as callback is
 * built, and the bid's onWin loads the content, which reports back here. Fields are guarded by
 * lock, and bridge is cleared around each error it is sent.
 */
package com.velvovik.adapters.applovin.core

import android.util.Log
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapters.CASBridgeMediationAdapter
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.MediationListener
import com.velvovik.mediation.core.MediationBidAd as BiddingAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.adapters.applovin.AppLovinInternals as AdUtilities
import p.b_2 as AdError2
import java.util.concurrent.locks.ReentrantLock

internal class AppLovinLoader(
    val adUnitId: String
) : MediationListener {

    var loadedAd: MediationAd? = null
    var content: AdRequest2? = null
    var bridge: CASBridgeMediationAdapter? = null
    var adapterError: MaxAdapterError? = null
    var isLoadPending = false
    val lock = ReentrantLock()

    override val logTag: String
        get() = bridge?.wrapper?.logTag ?: "Unbind"

    override fun onLoadFailed(request: MediationRequest?, error: AdError2) {
        // Codes 1, 3, 8 and 9 map to MAX constants. Code 10 becomes an invalid-configuration error
        // and any other code an internal error, and both of these keep the original code and
        // message.
        val adapterError = when (error.code) {
            1 -> MaxAdapterError.AD_EXPIRED
            3 -> MaxAdapterError.NO_FILL
            8 -> MaxAdapterError.TIMEOUT
            9 -> MaxAdapterError.NO_CONNECTION
            10 -> MaxAdapterError(MaxAdapterError.INVALID_CONFIGURATION, error.code, error.message)
            else -> MaxAdapterError(MaxAdapterError.INTERNAL_ERROR, error.code, error.message)
        }

        // tryLock records the failure without blocking; if the lock is held elsewhere, the fields
        // are written without it. bridge is taken and cleared before the callback, so onLoadError
        // runs outside the lock.
        val isMainThread = lock.tryLock()
        this.adapterError = adapterError
        content = null
        val bridge = bridge
        this.bridge = null
        if (isMainThread) lock.unlock()

        bridge?.onLoadError(adapterError)
    }

    override fun onLoaded(request: MediationRequest?, ad: MediationAd) {
        // Every branch below releases the lock before calling into the adapter, the wrapper or the
        // bid.
        lock.lock()
        loadedAd = ad
        val adapter = bridge
        if (adapter == null) {
            lock.unlock()
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "$logTag: (D) Ad loaded but bridge is null")
            }
            return
        }
        val floor = adapter.floor
        val slotImpl = adapter.wrapper
        if (slotImpl == null || floor == null) {
            lock.unlock()
            adapter.onLoadError(MaxAdapterError.INVALID_CONFIGURATION)
            bridge = null
            return
        }

        // Ads priced below the adapter floor are refused as no fill; for example, price 0.5
        // against floor 1.0 gives NO_FILL and clears bridge.
        if (ad.price < floor) {
            lock.unlock()
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "${slotImpl.logTag}: (D) Skip load ad bellow floor: $floor")
            }
            adapter.onLoadError(MaxAdapterError.NO_FILL)
            bridge = null
            return
        }

        // A bid ad's content still has to load. The request is copied from the bid's own content
        // (BidAdBase) or from the incoming request, and filled with ad type, unit id, price and
        // bid response. It registers this loader as callback, so the content load reports back to
        // onLoaded or onLoadFailed while bridge stays set.
        if (ad is BiddingAd) {
            loadedAd = null
            if (Services.debugMode) {
                Log.println(3, "CAS.AI", "${slotImpl.logTag}: (D) Select loaded bid and try load ad content")
            }
            val content = if (ad is BidAdBase) ad.content.copy() else (request as AdRequest2).copy()
            content.applyAdapterType(ad.adType)
            content.unitId = ad.unitId
            content.price = ad.price
            content.bidResponse = ad.bidResponse
            content.setCallback(this)
            this.content = content
            lock.unlock()

            // A throw from onWin counts as a failed load: it is logged when a wrapper exists, the
            // adapter gets INTERNAL_ERROR, and content and bridge are cleared.
            try {
                ad.onWin(content, 0.001, 5)
            } catch (e: Throwable) {
                val adapter = bridge ?: return
                val wrapper = adapter.wrapper
                if (wrapper != null) {
                    Log.println(6, "CAS.AI",
                        wrapper.logTag + ": Load ad content failed" + ": " + Log.getStackTraceString(e))
                }
                adapter.onLoadError(MaxAdapterError.INTERNAL_ERROR)
                this.content = null
                bridge = null
            }
            return
        }
        // A non-bid ad becomes the adapter's activeAd and the pending fields are cleared before
        // the lock is released.
        adapter.activeAd = ad
        loadedAd = null
        content = null
        lock.unlock()
        val sdk = AppLovinAdHelper.sdk
        // While the SDK is present but not yet marked initialized, the "saf" and "saui" settings
        // are written as empty strings; any failure only logs a warning.
        if (sdk != null && !AppLovinAdHelper.sdkInitialized) {
            try {
                val settings = AdUtilities.getSettingsMap()
                val safSetting = AdUtilities.findSetting("saf", settings)
                val sauiSetting = AdUtilities.findSetting("saui", settings)
                AdUtilities.putSetting(sdk, safSetting, "")
                AdUtilities.putSetting(sdk, sauiSetting, "")
            } catch (e: Throwable) {
                Log.w("CAS.AI_C", "Disable Prefetch Ads")
            }
        }
        if (Services.debugMode) {
            Log.println(3, "CAS.AI",
                "${slotImpl.logTag}: (D) Loaded ad content ${AdUtilities.formatAdapterType(ad.adType)}")
        }
        // Success goes to the wrapper, not the bridge, and bridge is left set.
        slotImpl.onLoaded(request, ad)
    }

    /**
     * Nothing is needed when a load starts.
     */
    override fun onLoadStarted(adRequest: AdRequest2, mediationAd: MediationAd2?) {
    }
}
