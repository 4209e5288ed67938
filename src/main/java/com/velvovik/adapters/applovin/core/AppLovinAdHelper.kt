/*
 * Hands ads loaded by the core adapter over to AppLovin MAX and fills mediation info from MAX ad
 * data. adCache maps each MAX ad unit id to an AppLovinLoader. takeLoadedAd removes that loader,
 * then, under the loader's lock, returns an ad already bridged to MAX or settles the loader's own
 * ad: it reports a bidding loss, keeps the ad once, or destroys it. applyAdInfo copies price,
 * precision, ids and extras either from the loader's ad or from the MAX ad, and destroyAd runs the
 * same settling step before forwarding an error to the request.
 */
package com.velvovik.adapters.applovin.core

import android.util.Log
import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.getAdNetworkId
import com.velvovik.internal.content.ContentEvent
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationBidAd as BiddingAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import p.b_2 as AdError
import com.velvovik.internal.mediation.MediationSettings as AdFormatHelper
import java.util.concurrent.ConcurrentHashMap

internal object AppLovinAdHelper {

    private const val TAG = "CAS.AI_C"

    var sdkInitialized = false
    /**
     * startLoading in AppLovinFullscreenAd fails with NOT_INITIALIZED while this is null.
     */
    var sdk: AppLovinSdk? = null

    val defaultReward: MaxReward = MaxRewardImpl.createDefault()

    /**
     * takeLoadedAd removes an entry before working on it, so two callers for the same unit cannot
     * both get one loader. An entry is put back only when the loader keeps its ad for a later
     * request.
     */
    val adCache = ConcurrentHashMap<String, AppLovinLoader>()

    /**
     * Returns an ad only when the loader's bridge already holds an active ad. Every other path
     * returns null after settling the loader's ad. applovinAd is the MAX ad that won, or null when
     * no MAX ad is known.
     */
    fun takeLoadedAd(adUnitId: String, applovinAd: MaxAd?): MediationAd? {
        val coreLoader = adCache.remove(adUnitId)
        if (coreLoader == null) {
            if (Services.debugMode) {
                Log.w(TAG, "(D) Core adapter not found for $adUnitId")
            }
            return null
        }
        // Each path below unlocks exactly once, before it logs or calls into the ad, so notifyLoss
        // and destroy run outside the loader's lock.
        val lock = coreLoader.lock
        lock.lock()
        val activeAd = coreLoader.bridge?.activeAd
        // The bridged ad wins, and the loader is not put back in the cache.
        if (activeAd != null) {
            lock.unlock()
            if (Services.debugMode) {
                Log.i(TAG, "(DEBUG) Core adapter applied loaded ad to MAX for $adUnitId")
            }
            return activeAd
        }
        val alAd = coreLoader.loadedAd
        if (alAd == null) {
            lock.unlock()
            if (Services.debugMode) {
                Log.d(TAG, "(D) Core adapter have no loaded ad for $adUnitId")
            }
            return null
        }
        // The bridge is cleared in all three cases below, including when the ad is kept for a
        // later request.
        coreLoader.bridge = null
        when {
            alAd is BiddingAd -> {
                coreLoader.loadedAd = null
                lock.unlock()

                try {
                    if (applovinAd != null) {
                        // The revenue is scaled by 1000 and clamped at zero. For example, revenue
                        // 0.0025 gives a loss price of 2.5, and a negative revenue gives 0.0.
                        val alPrice = applovinAd.revenue * 1000.0
                        alAd.notifyLoss(
                            102,
                            getAdNetworkId(applovinAd),
                            alPrice.coerceAtLeast(0.0)
                        )
                    } else {
                        // Without a MAX ad, fixed values are reported; destroyAd always takes this
                        // path.
                        alAd.notifyLoss(102, 33, 0.0)
                    }
                } catch (e: Throwable) {
                    Log.println(
                        Log.ERROR,
                        "CAS.AI",
                        coreLoader.logTag + ": Notice loss" + ": " + Log.getStackTraceString(e)
                    )
                }
            }
            // This is the second pass for a kept non-bidding ad. The first call keeps it with
            // isLoadPending set, and the next call without an active ad drops and destroys it.
            coreLoader.isLoadPending -> {
                coreLoader.loadedAd = null
                coreLoader.isLoadPending = false
                lock.unlock()

                try {
                    alAd.destroy()
                } catch (e: Throwable) {
                    Log.w(TAG, "Destroy ad failed", e)
                }
            }
            else -> {
                // The flag makes the next takeLoadedAd for this unit destroy the ad instead of
                // keeping it again.
                coreLoader.isLoadPending = true

                lock.unlock()

                if (Services.debugMode) {
                    Log.i(TAG, "(D) Core adapter keep loaded ad for next request in MAX for $adUnitId")
                }
                // Restore loader in the cache
                if (adCache.putIfAbsent(adUnitId, coreLoader) != null) {
                    // Another loader is already cached for this unit, so the ad is destroyed.
                    try {
                        alAd.destroy()
                    } catch (e: Throwable) {
                        // Ignore error
                    }
                }
            }
        }
        if (Services.debugMode) {
            Log.d(TAG, "(D) Core adapter loss in MAX for $adUnitId")
        }
        // All three branches end here with null.
        return null
    }

    /**
     * When loadedAd is non-null, its values overwrite the ones in info. Otherwise they are derived
     * from the MAX ad. In both branches extras already present on info are kept.
     */
    fun applyAdInfo(
        info: MediationAd,
        alAd: MaxAd,
        loadedAd: MediationAd?,
        request: MediationRequest?
    ) {
        if (loadedAd != null) {
            info.adType = loadedAd.adType
            // Network id 32 carries its own network name
            if (info.adType == 32) {
                info.adSourceName = loadedAd.adSourceName
            }
            info.price = loadedAd.price
            info.revenuePrecision = loadedAd.revenuePrecision
            info.unitId = loadedAd.unitId
            info.creativeId = loadedAd.creativeId
            info.extras = loadedAd.extras

            if (Services.debugMode) {
                // The MAX network placement is read as a numeric floor only when it parses as a
                // number, and this check runs only in debug mode.
                alAd.networkPlacement.toDoubleOrNull()?.let { floor ->
                    val floorPrice = floor.toDouble()
                    if (info.price < floorPrice) {
                        Log.e(TAG, "Invalid Mediation logic. Ad loaded price ${info.price} bellow the floor $floorPrice")
                    }
                }
            }
        } else {
            // Unknown or missing precision strings map to 0.
            info.revenuePrecision = when (alAd.revenuePrecision) {
                "exact" -> 1
                "publisher_defined" -> 2
                "estimated" -> 3
                else -> 0
            }
            // This uses the same per-mille scaling as the loss price, clamped to zero; for
            // example, revenue 0.004 gives 4.0.
            val alPrice = alAd.revenue * 1000.0
            info.price = alPrice.coerceAtLeast(0.0)
            info.adType = getAdNetworkId(alAd)
            info.creativeId = alAd.creativeId

            // Network id 5 labels the event with the request's mediation name and uses the MAX ad
            // unit id. A ContentEvent is made only when a request is given. Any other network is
            // labelled "Lost" and uses its network placement as the unit id.
            if (info.adType == 5) {
                request?.let {
                    if (info.extras == null) {
                        info.extras = ContentEvent(
                            null,
                            it.mediationName,
                            "max",
                            AdFormatHelper.fromId(info.adType)
                        )
                    }
                }
                info.unitId = alAd.adUnitId
            } else {
                if (info.extras == null) {
                    info.extras = ContentEvent(
                        null,
                        "Lost",
                        "max",
                        AdFormatHelper.fromId(info.adType)
                    )
                }
                info.unitId = alAd.networkPlacement
            }
        }
    }

    fun destroyAd(request: MediationRequest?, alAd: MaxAd, error: AdError) {
        try {
            // Because applovinAd is null, a cached bidding ad is reported lost with the fixed
            // values. A non-bidding ad is kept once and destroyed on a second call. Only an ad
            // returned from the bridge is destroyed here.
            takeLoadedAd(alAd.adUnitId, null)?.destroy()
        } catch (e: Throwable) {
            Log.w(TAG, "Destroy ad failed", e)
        }

        if (request != null) {
            alAd.waterfall
            // The error reaches the request only when one is given; the cleanup above runs either
            // way.
            request.onError(error)
        }
    }

}
