package com.velvovik.internal.main

import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.sdk.AdFormat
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.ImpressionState
import org.json.JSONObject

/** The mediation config of one CAS ID: its units and, per format index, each unit's weight. */
internal class AdPipeline(val json: JSONObject) {
    /**
     * Guards unitQueues; removeUnit holds it while removing a unit from a queue.
     */
    val lock = Any()

    /** Per format index, the core units left to select, built on first use. */
    val unitQueues = arrayOfNulls<ArrayList<UnitConfig>>(AdFormat.APP_OPEN.index + 1)

    /** The analytics events; the config's "events_url" is their address. */
    val services = AdServices(
        json.optString("events_url").ifEmpty { null },
        ImpressionState(json.optInt("impression_flags"), json.optDouble("exchange_rate", 1.0).toFloat())
    )

    val units: Array<UnitConfig>
    /**
     * Sized APP_OPEN.index + 1, so each format index up to APP_OPEN has a slot; a format with no
     * row in "weights" keeps null.
     */
    val weights: Array<FloatArray?> = arrayOfNulls(AdFormat.APP_OPEN.index + 1)
    val priority = json.optInt("priority")
    val minIntervalSec = json.optInt("minIntervalSec")
    /**
     * A missing or empty id becomes null, here and in secondaryAppId.
     */
    val primaryAppId: String? = json.optString("primaryAppId").ifEmpty { null }
    val secondaryAppId: String? = json.optString("secondaryAppId").ifEmpty { null }

    init {
        val list = json.optJSONArray("units")
        // A config without "units" gives an empty array; list!! only runs when the length is above
        // zero.
        units = Array(list?.length() ?: 0) { UnitConfig(list!!.getJSONObject(it)) }
        val rows = json.optJSONObject("weights")
        for (format in AdFormat.entries) {
            // Rows are keyed by the format's label; a format without a row is skipped.
            val row = rows?.optJSONArray(format.label) ?: continue
            // An entry that is not a number reads as NaN, and NaN never counts as a weight above
            // zero.
            weights[format.index] = FloatArray(row.length()) { row.optDouble(it).toFloat() }
        }
    }

    fun removeUnit(format: AdFormat, unit: UnitConfig) {
        synchronized(lock) { unitQueues[format.index]?.remove(unit) }
    }

    companion object {
        /** The unit of a request parked until its main adapter is initialised. */
        @JvmField
        val waiting = UnitConfig(MediationSettings.DEFAULT)

        /** The CAS ID that selected a core unit last. */
        @JvmField
        var casId: String? = null
    }
}
