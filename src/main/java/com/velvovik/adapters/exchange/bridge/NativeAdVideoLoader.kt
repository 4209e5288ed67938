/*
 * Assembles a native ad, with optional video, for a mediation request and binds it exactly once.
 * Construction may first run a blocking HTTP GET on the ad's assets URL and merge the parsed JSON
 * into the existing ad, logging any failure and carrying on with the unmerged ad. startVideoLoad
 * then either delivers at once when no VAST tag exists, or builds an ExchangeVideoView that
 * reports back through onVideoViewReady or onVideoViewFailed. Each path ends in deliverResult,
 * which clears the request field, so later calls do nothing.
 */
package com.velvovik.adapters.exchange.bridge

import android.util.Log
import com.velvovik.adapters.exchange.api.exceptions.ExchangeException
import com.velvovik.adapters.exchange.api.rendering.ExchangeVideoView
import com.velvovik.adapters.exchange.configuration.AdViewConfig
import com.velvovik.adapters.exchange.nativead.ExchangeNativeAd
import com.velvovik.adapters.exchange.rendering.sdk.ActivityProvider
import com.velvovik.adapters.exchange.rendering.views.video.BaseVideoView
import com.velvovik.internal.content.nativead.NativeAdRequestConfig
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest2
import player.AdPlayer
import media.VideoInfo
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

internal class NativeAdVideoLoader(request: MediationRequest2, val nativeAd: ExchangeNativeAd) :
    BaseVideoView(), MediationAd2 {

    var request: MediationRequest2? = request

    init {
        val url = nativeAd.assetsUrl
        if (url != null) {
            // Fetch the full native content from the assets URL and merge it into this ad
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doOutput = false
                connection.doInput = true
                connection.useCaches = false
                connection.requestMethod = "GET"
                // The fetch runs synchronously on whichever thread constructs this object, so it
                // can block for up to five seconds to connect and five more to read.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()
                val stream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8 * 1024)
                // use closes the reader, and with it the connection's stream, after the whole body
                // is read as UTF-8 text.
                val json = reader.use { it.readText() }
                val loadedAd = ExchangeNativeAd(JSONObject(json))
                nativeAd.merge(loadedAd)
            } catch (e: Throwable) {
                this.request?.also {
                    Log.println(
                        Log.WARN,
                        "CAS.AI",
                        it.logTag + ": Failed to expand native ad content" + ": " + Log.getStackTraceString(e)
                    )
                }
            }
            // Video loading starts whether or not the expansion succeeded.
            startVideoLoad()
        } else {
            startVideoLoad()
        }
    }

    override fun onVideoViewReady(view: ExchangeVideoView, info: VideoInfo) {
        // The listener is detached so this loader receives no further callbacks from the view.
        view.setVideoViewListener(null)
        deliverResult()
    }

    override fun onVideoViewFailed(view: ExchangeVideoView, error: ExchangeException) {
        view.setVideoViewListener(null)
        // The failed view is dropped, so the ad is still delivered but without video.
        nativeAd.videoView = null
        request?.also {
            Log.println(
                Log.WARN,
                "CAS.AI",
                it.logTag + ": Failed to load video content for Native Ad" + ": " + Log.getStackTraceString(error)
            )
        }
        deliverResult()
    }

    fun deliverResult() {
        request?.also { request ->
            (request as NativeAdRequestConfig).bindAd(NativeAdBridge(nativeAd))
        }
        // Clearing the request makes deliverResult and startVideoLoad no-ops from here on, so the
        // ad is bound at most once.
        request = null
    }

    fun startVideoLoad() {
        val request = request ?: return
        val ad = nativeAd
        val vastTag = ad.vastTag
        // With no usable VAST tag, the ad is delivered immediately without any video view.
        if (vastTag.isNullOrBlank()) {
            deliverResult()
            return
        }
        val config = AdViewConfig().apply {
            mute = false
            isVideo = true
            enabled = (request as NativeAdRequestConfig).enabled
            type = 4
        }
        val renderView = ExchangeVideoView(request.context, config)
        renderView.setVideoViewListener(this)
        renderView.setAutoPlay(false)
        renderView.reset()
        renderView.adType = 1

        val container = renderView.videoViewContainer
        container.config = config
        container.prepare()
        val provider = container.controller.provider as ActivityProvider
        provider.config = config
        config.type = 4
        (provider.player as AdPlayer).loadUrl(vastTag)
        // The view is stored on the ad before the outcome is known; onVideoViewFailed sets it back
        // to null.
        ad.videoView = renderView
    }
}
