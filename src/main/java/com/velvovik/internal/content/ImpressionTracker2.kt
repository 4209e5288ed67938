/*
 * Handles one ad impression as a Runnable. It first saves the impression depth and revenue
 * counters. When revenue precision is nonzero and the source type is not 31, it forwards the
 * impression to a reflected external SDK and to the bundle or live analytics paths, chosen by bits
 * of the service flags. It then posts an event built from the ad and the constructor revenue, runs
 * an extra impression task when ref holds a nonzero code, prints a one-line summary and records
 * the ad in the impression history. Each preference write catches its own failure, so a storage
 * error is only logged.
 */
package com.velvovik.internal.content

import android.os.Build
import android.util.Log
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.ImpressionEventTask
import com.velvovik.internal.services.ImpressionState
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationAd
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import sensors.ReflectionUtils
import org.json.JSONObject
import java.lang.reflect.Method

internal class ImpressionTracker2(
    private val data: AdImpression,
    private val ref: Ref.IntRef,
    private val ad: MediationAd,
    private val revenue: Double
) : Runnable {
    override fun run() {
        // Save impression data
        val context = Services.application
        // Without an application context the counters are not saved, but the rest of the run still
        // goes ahead.
        if (context != null) {
            try {
                val pref = context.getSharedPreferences("com.cleversolutions.ads.file", 0).edit()
                pref.putInt("prefs_impression_depth", Services.impressionDepth)
                pref.putLong("prefs_impression_revenue", Services.impressionRevenue)
                pref.apply()
            } catch (e: Throwable) {
                Log.println(Log.ERROR, "CAS.AI", "Service: Edit CAS Prefs failed: $e")
            }
        }

        // Send impression to external services
        val format = data.format
        val service = data.service
        val settings = service.state as ImpressionState
        val rawFlags = settings.flags
        val precision = data.revenuePrecision
        if (precision != 0 && data.source.type != 31) {
            // Tenjin
            if (rawFlags and 0x1000 != 0) {
                val tenjin = Services.tenjinService
                if (tenjin != null) {
                    var instance = tenjin.target
                    if (instance == null) {
                        val sdkClass = ReflectionUtils.loadClassOrNull("com.tenjin.android.TenjinSDK")
                        if (sdkClass == null) {
                            if (Services.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Tenjin Service: SDK Not included")
                            // If the class is missing, the service is dropped for later
                            // impressions. linkSdk is still called with null for this one.
                            Services.tenjinService = null
                        }
                        instance = tenjin.linkSdk(sdkClass)
                    }
                    if (instance != null) {
                        // The reflected method in secondary receives a single JSONObject. A
                        // missing creative id is sent as JSONObject.NULL, and any failure during
                        // the call is caught and logged.
                        val method = tenjin.secondary as Method?
                        if (method != null) {
                            // Because precision is nonzero here, 1 maps to "bid" and every other
                            // value maps to "floor".
                            val precisionName = when (precision) {
                                0 -> "undisclosed"
                                1 -> "bid"
                                else -> "floor"
                            }
                            try {
                                method.invoke(
                                    instance, JSONObject()
                                        .put("ad_unit_id", data.adSourceName)
                                        .put("creative_id", data.creativeId ?: JSONObject.NULL)
                                        .put("network_name", data.tag)
                                        .put("revenue", data.revenue)
                                        .put("revenue_precision", precisionName)
                                        .put("format", format.label.lowercase())
                                        .put("ad_revenue_currency", "USD")
                                )
                                if (Services.debugMode) Log.println(Log.VERBOSE, "CAS.AI", "Tenjin Service: Impression event")
                            } catch (e: Throwable) {
                                Log.println(Log.ERROR, "CAS.AI", "Tenjin Service: Impression event failed: $e")
                            }
                        }
                    }
                }
            }

            // Bundle
            val bundleWanted = rawFlags and 0x80 != 0
            val liveWanted = rawFlags and 0x100 != 0
            if (bundleWanted || liveWanted) {
                // Bit 0x400 sends every impression to the bundle, and bit 0x800 sends only
                // full-screen formats; otherwise the impression goes straight to analyticsSink
                // with the live and bundle flags.
                if (rawFlags and 0x400 != 0 ||
                    rawFlags and 0x800 != 0 && format.isFullScreen()
                ) {
                    // This local shadows the constructor revenue; the event posted later still
                    // uses the constructor value.
                    val revenue = data.revenue
                    if (revenue > 0) {
                        // Only positive revenue is added. It is scaled by 1000 and rounded to a
                        // long, so 1.2345 becomes 1235, and the running total is saved after each
                        // add.
                        settings.bundleRevenue += (revenue * 1000.0).roundToLong()
                        val appContext = Services.application
                        if (appContext != null) {
                            try {
                                val pref = appContext.getSharedPreferences("com.cleversolutions.ads.file", 0).edit()
                                pref.putLong("impression_revenue_bundle", settings.bundleRevenue)
                                pref.apply()
                            } catch (e: Throwable) {
                                Log.println(Log.ERROR, "CAS.AI", "Service: Edit CAS Prefs failed: $e")
                            }
                        }
                        if (Services.debugMode)
                            Log.println(Log.DEBUG, "CAS.AI", "Analytics service: Impression added to bundle")
                    }
                } else {
                    // Analytics receives revenue divided by 1000, so 2.0 is sent as 0.002,
                    // together with the service's impression count.
                    Services.analyticsSink?.trackImpression(
                        data.tag, format.label, data.adSourceName,
                        data.revenue / 1000.0, settings.impressionCount,
                        liveWanted, bundleWanted
                    )
                }
            }
        }

        // createEvent(3) may return null, and in that case no event is posted.
        service.createEvent(3)?.run {
            putFormat(format)
            putAdData(ad, revenue)
            run()
        }

        val eventCode = ref.element
        // A zero code means no extra event; when there is one, the task runs synchronously on this
        // thread.
        if (eventCode != 0) {
            ImpressionEventTask(eventCode, data.casId, null, data.source.type, data.format, null).run()
        }

        // Print impression log
        val builder = StringBuilder(format.label)
        builder.append(" Ad Impression ").append(data.tag)
        // The value part appears only for positive revenue. For example, revenue 1500 with
        // precision 2 appends " | Value > $" followed by the price formatter's output for 1.5.
        if (data.revenue / 1000.0 > 0) {
            builder.append(" | Value ")
            builder.append(
                when (data.revenuePrecision) {
                    1 -> "="
                    2 -> ">"
                    3 -> "~"
                    else -> "?"
                }
            )
            builder.append(" ").append("\$" + Services.priceFormat.format(data.revenue / 1000.0))
        }
        val creativeId = data.creativeId
        // Null or empty creative ids are left out of the line, and so is a null country.
        if (!creativeId.isNullOrEmpty()) {
            builder.append(" | CreativeId: ").append(creativeId)
        }
        builder.append(" | UnitId: ").append(data.adSourceName)
        val country = Services.deviceInfo.country
        if (country != null) {
            builder.append(" | Country: ").append(country)
        }
        builder.append(" | CAS: 4.3.0 | API: ").append(Build.VERSION.SDK_INT)
            .append(" | Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
        Log.println(Log.INFO, "CAS.AI", builder.toString())

        // Recording in the history is the last step and comes after logging.
        Services.impressionHistory.onImpression(ad)
    }
}
