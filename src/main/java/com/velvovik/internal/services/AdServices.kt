/*
 * Builds and sends the analytics events of one CAS ID. AdServices makes an EventTask only when the
 * config gave an events address. A caller writes fields into the task's JSON and then runs it to
 * post them. ImpressionEventTask finds the CAS ID's main adapter when it runs and reports a source
 * error the same way, doing nothing without an adapter, loaded config or address.
 */
package com.velvovik.internal.services

import com.velvovik.internal.JsonWriter
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/** The analytics events of one CAS ID, sent to [url]; a config without an events address makes none. */
class AdServices(private val url: String?, @JvmField val state: ImpressionState) {
    fun createEvent(code: Int): EventTask? = url?.let { EventTask(it, code) }
}

/** One analytics event: its fields are written into [json], [run] sends it. */
class EventTask(private val url: String, code: Int) : Runnable {
    @JvmField
    val json = JsonWriter().apply {
        // The object is opened but not closed here; run appends the closing brace, so every field
        // must be put before run.
        writeOpen(3, "{")
        name("event")
        intValue(code)
    }

    fun putFormat(format: AdFormat) {
        json.name("format")
        json.value(format.label)
    }

    fun putAdData(ad: MediationAd, revenue: Double?) {
        json.name("source")
        json.intValue(ad.adType)
        json.name("unit")
        json.value(ad.unitId)
        json.name("revenue")
        // With no revenue given, the ad's own price is sent, as a string.
        json.value((revenue ?: ad.price).toString())
    }

    fun putValue(name: String, value: Long) {
        json.name(name)
        json.longValue(value)
    }

    fun putLoadMode(mode: Int) {
        json.name("load_mode")
        json.intValue(mode)
    }

    override fun run() {
        val body = RequestBody.create(MediaType.parse("application/json"), "$json}")
        try {
            // execute() blocks the calling thread until the response comes; a failure drops the
            // event and is logged only in debug mode.
            Services.httpClient.newCall(Request.Builder().url(url).post(body).build()).execute().close()
        } catch (e: Exception) {
            if (Services.debugMode) android.util.Log.println(android.util.Log.DEBUG, "CAS.AI", "Service: Send event failed: $e")
        }
    }
}

/** Reports an unexpected ad error [code] of a source to the analytics events of [casId]. */
class ImpressionEventTask(
    private val code: Int,
    private val casId: String,
    private val error: p.b_2?,
    private val sourceId: Int,
    private val format: AdFormat,
    private val unit: Any?
) : Runnable {
    override fun run() {
        val event = Services.findMainAdapter(casId)?.pipeline?.services?.createEvent(code) ?: return
        event.putFormat(format)
        event.json.name("source")
        event.json.intValue(sourceId)
        if (unit != null) {
            event.json.name("unit")
            event.json.value(unit.toString())
        }
        if (error != null) {
            event.json.name("error")
            event.json.value(error.toString())
        }
        event.run()
    }
}
