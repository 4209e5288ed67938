package com.velvovik.internal.main

import com.evdenia.videocall.videochat.livevideocall.R
import com.velvovik.internal.services.Services
import com.facebook.m
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationInitRequest
import org.json.JSONObject

/**
 * The adapter of one CAS ID: its initialisation loads the mediation config. The config server has
 * nothing newer than the config bundled in res/raw, so that is the one loaded.
 */
class MainAdAdapter(val casId: String) : MediationAdapter() {
    @Volatile
    internal var pipeline: AdPipeline? = null

    /** Told once when the initialisation ends; null when nobody waits. */
    var initListeners: ArrayList<m>? = null

    /** The error of the last initialisation, null after a success. */
    var initError: String? = null

    override fun initAds(request: MediationInitRequest) {
        val app = Services.application
        if (app == null) {
            request.onFailed(p.b_2(0, "Application not initialized"))
            return
        }
        pipeline = app.resources.openRawResource(R.raw.cas_settings45l).bufferedReader()
            .use { AdPipeline(JSONObject(it.readText())) }
        onInitialized()
        request.onInitFinished()
    }
}
