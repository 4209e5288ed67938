/*
 * Caches full-screen ads by instance id as weak references, with subclasses supplying each new ad
 * through getNewAdInstance. loadFullScreenAd reuses a live, unclosed ad; otherwise it destroys any
 * old one, creates a new one, routes its events to the KPAdCallback together with the ad,
 * registers it and starts loading. An entry whose ad has been garbage-collected reads as null and
 * counts as absent.
 */
package com.cymevia.sdk.ads.fullscreen

import android.app.Activity

import com.cymevia.sdk.KPError
import com.cymevia.sdk.ads.KPAdCallback

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

@Suppress("unused")
abstract class KPFullScreenAdLoader {

    private var adInstances: ConcurrentHashMap<String, WeakReference<KPFullScreenAd>> =
        ConcurrentHashMap()

    var TAG = this::class.java.simpleName

    abstract fun getNewAdInstance(activity: Activity, instanceId: String): KPFullScreenAd

    private fun removeAdInstance(instanceId: String) {
        // Removes the entry first, then destroys the ad; a missing or collected entry does
        // nothing.
        adInstances.remove(instanceId)?.get()?.destroy()
    }

    fun clearActivitySession(contextId: Int) {
        // ConcurrentHashMap's key iterator tolerates removeAdInstance deleting entries during the
        // loop.
        for (it in adInstances.keys) {
            adInstances[it]?.get()?.let { ad ->
                if (contextId == ad.contextId) {
                    removeAdInstance(ad.instanceId)
                }
            }
        }
    }

    fun loadFullScreenAd(
        activity: Activity,
        instanceId: String,
        callback: KPAdCallback<KPFullScreenAd>
    ) {
        // A live, not yet closed instance is kept; otherwise a new one is created and loaded
        var requestNew = true
        adInstances[instanceId]?.get()?.let {
            // For example, a cached ad whose isClosed() is false leaves requestNew false, so
            // nothing is loaded and the callback gets no new events.
            requestNew = it.isClosed()
        }
        if (requestNew) {
            removeAdInstance(instanceId)
            val newAdInstance = getNewAdInstance(activity, instanceId)
            newAdInstance.setInternalFullScreenEventListener(object :
                FullScreenAdManager.IOnInterstitialEventListener {
                override fun onAdFailedToShow(error: KPError) {
                    callback.onAdFailedToShow(newAdInstance, error)
                }

                override fun onAdImpression() {
                    callback.onAdImpression(newAdInstance)
                }

                override fun onAdLoaded() {
                    callback.onAdLoaded(newAdInstance)
                }

                override fun onAdShown() {
                    callback.onAdShown(newAdInstance)
                }

                override fun onClosed() {
                    callback.onAdClosed(newAdInstance)
                }

                override fun onErrorReceived(error: KPError) {
                    TODO("KP Not yet implemented")
                }

                override fun onFailedToLoad(error: KPError) {
                    callback.onAdFailedToLoad(error)
                }
            })
            // The callback is cast to KPRewardedAdCallback only when a reward arrives, so rewarded
            // ads need a callback of that type.
            if (newAdInstance.isRewarded()) {
                newAdInstance.setRewardedEventListener(object :
                    FullScreenAdManager.IOnInterstitialRewardedEventListener {
                    override fun onRewardReceived() {
                        (callback as KPRewardedAdCallback<KPFullScreenAd>).onRewardReceived(
                            newAdInstance
                        )
                    }
                })
            }
            // Registered before load() so a repeated call for the same id finds this ad and keeps
            // it while unclosed.
            adInstances[instanceId] = WeakReference(newAdInstance)
            newAdInstance.load()
        }
    }

    fun resetSession() {
        // Swaps in an empty map without destroying anything; ads tracked before the reset are no
        // longer seen by the other methods.
        adInstances = ConcurrentHashMap()
    }

}
