/*
 * Keeps at most one preloaded native ad in a lazily created singleton. preloadAd starts a load
 * unless a non-expired ad is held or a load is in progress. The loader's callbacks either store
 * the ad or just clear the loading flag. getPreloadedAd returns the held ad, and clearAd calls a()
 * on it and drops the reference.
 */
package com.evdenia.videocall.videochat.livevideocall.ads

import android.content.Context
import android.util.Log
import com.velvovik.sdk.nativead.c
import com.velvovik.sdk.nativead.d
import p.b_2

class NativeAdPreloadManager private constructor() {

    private var preloadedAd: c? = null
    private var isLoading = false

    companion object {
        private var instance: NativeAdPreloadManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NativeAdPreloadManager {
            // Synchronized, so two threads cannot both see null and create separate instances.
            if (instance == null) {
                instance = NativeAdPreloadManager()
            }
            return instance!!
        }
    }

    fun preloadAd(context: Context) {
        // The ad is cast to the internal nativead.d type to read its expiry. An expired ad falls
        // through and is replaced by a new load.
        if (preloadedAd != null && !(preloadedAd as com.velvovik.internal.content.nativead.d).b!!.isExpired) {
            return  // Already have a valid ad
        }

        // Stops overlapping requests. Both callbacks reset it, so a call after a failure can try
        // again.
        if (isLoading) return

        isLoading = true
        val loader = com.velvovik.internal.content.nativead.a_2(context, object : d() {
            override fun onNativeAdLoaded(ad: c, info: com.velvovik.sdk.a_2) {
                preloadedAd = ad
                isLoading = false
                Log.d("NativeAdPreload", "Ad preloaded")
            }

            override fun onNativeAdFailedToLoad(error: b_2) {
                isLoading = false
                Log.e("NativeAdPreload", "Failed to preload: " + error.a())
            }
        })
        val settings = loader.c as com.velvovik.internal.content.nativead.b_2
        settings.o = 0
        settings.p_3 = true
        loader.m = 1
        loader.h(0)
    }

    fun getPreloadedAd(): c? {
        return preloadedAd
    }

    fun clearAd() {
        if (preloadedAd != null) {
            preloadedAd!!.a()
            preloadedAd = null
        }
    }
}
