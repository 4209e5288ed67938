package com.velvovik.internal.main

import com.evdenia.videocall.videochat.livevideocall.R
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MultiModeService
import com.velvovik.internal.mediation.FullscreenAdHolder
import com.velvovik.internal.services.Services
import com.facebook.m
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationInitRequest
import org.json.JSONObject
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.internal.bidding.BidCoordinator
import com.velvovik.internal.bidding.source.CasAiBidSource
import com.velvovik.internal.mediation.MediationAdController
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.mediation.RequestController
import com.velvovik.internal.mediation.Waterfall
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.FullscreenRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.NativeRequest
import com.velvovik.sdk.base.AdTasks

/**
 * The adapter of one CAS ID: its initialisation loads the mediation config. The config server has
 * nothing newer than the config bundled in res/raw, so that is the one loaded.
 */
class MainAdAdapter(val casId: String) : MediationAdapter() {
    /**
     * Volatile so a load on another thread sees the pipeline set by initAds; it stays null until
     * then.
     */
    @Volatile
    internal var pipeline: AdPipeline? = null

    /** The load queue of each format; banner formats share slot 0. */
    @JvmField
    internal val loadQueues = arrayOfNulls<MultiModeService>(5)

    /** The screen ad of each format, whose ready ad another show of the format may take. */
    @JvmField
    internal val controllers = arrayOfNulls<com.velvovik.internal.content.screen.ScreenAdContent>(5)

    /** The manager built for this CAS ID. */
    @JvmField
    internal var mediationManager: FullscreenAdHolder? = null

    /** Told once when the initialisation ends; null when nobody waits. */
    var initListeners: ArrayList<m>? = null

    /** The error of the last initialisation, null after a success. */
    var initError: String? = null

    override fun initAds(request: MediationInitRequest) {
        val app = Services.application
        // Without an application the bundled config cannot be read, the pipeline stays null, and
        // every later load fails with NOT_INITIALIZED.
        if (app == null) {
            request.onFailed(p.b_2(0, "Application not initialized"))
            return
        }
        // Parsed before the init callbacks, so a load started from onInitFinished finds a
        // pipeline; malformed JSON throws here.
        pipeline = app.resources.openRawResource(R.raw.cas_settings45l).bufferedReader()
            .use { AdPipeline(JSONObject(it.readText())) }
        Services.tenjinService?.readTenjinApiKey(this)
        onInitialized()
        request.onInitFinished()
        // The consent flow waiting for the initialisation is presented, then the init listeners are told.
        Services.consentManager.pendingFlow?.let { AdTasks.post(InMobiTaskRunnable(it)) }
        // Scheduled rather than run, so it runs only after initAds has returned.
        AdTasks.main.schedule(0, InMobiTaskRunnable(this, 12))
    }

    override fun loadAd(request: BannerAd2) = createLoader(request)

    override fun loadAd(request: BannerRequest) = createLoader(request)

    override fun loadAd(request: NativeRequest) = createLoader(request)

    override fun loadAd(request: InterstitialRequest) = createLoader(request)

    override fun loadAd(request: FullscreenRequest) = createLoader(request)

    /**
     * The mediation of a request the main adapter loads itself: a waterfall over the config's units with a
     * weight for the request's format, each loading through its network's adapter.
     */
    private fun createLoader(request: MediationRequest): MediationAd2? {
        // Read once into a local, so the whole load uses one pipeline.
        val pipeline = pipeline
        if (pipeline == null) {
            request.onError(p.b_2.NOT_INITIALIZED)
            return null
        }
        val format = request.format
        val weights = pipeline.weights[format.index]
        // A unit whose settings give a bid "endpoint" bids there; the others make the waterfall.
        val (bids, units) = pipeline.units.filterIndexed { index, unit ->
            (weights?.getOrNull(index) ?: 0f) > 0f && !unit.network.name.startsWith("Core")
        }.partition { it.getString("endpoint") != null }
        // Each unit gets its own request from the factory, tagged with that unit.
        fun request(unit: UnitConfig) = AdRequestFactory.create(format, casId).also { it.mediationUnit = unit }
        val priority = pipeline.priority
        return RequestController(
            format,
            BidCoordinator(Array(bids.size) { CasAiBidSource(bids[it], request(bids[it]), bids[it].getString("endpoint")!!) }, priority),
            Waterfall(units.map { MediationAdController(it, request(it)) }.toTypedArray(), priority > 0), priority, false
        )
    }
}
