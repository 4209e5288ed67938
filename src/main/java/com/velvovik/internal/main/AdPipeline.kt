package com.velvovik.internal.main

import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.sdk.AdFormat
import org.json.JSONObject

/** The mediation config of one CAS ID: its units and, per format index, each unit's weight. */
internal class AdPipeline(json: JSONObject) {
    val units: Array<UnitConfig>
    val weights: Array<FloatArray?> = arrayOfNulls(AdFormat.APP_OPEN.index + 1)
    val priority = json.optInt("priority")
    val minIntervalSec = json.optInt("minIntervalSec")
    val primaryAppId: String? = json.optString("primaryAppId").ifEmpty { null }
    val secondaryAppId: String? = json.optString("secondaryAppId").ifEmpty { null }

    init {
        val list = json.optJSONArray("units")
        units = Array(list?.length() ?: 0) { UnitConfig(list!!.getJSONObject(it)) }
        val rows = json.optJSONObject("weights")
        for (format in AdFormat.entries) {
            val row = rows?.optJSONArray(format.label) ?: continue
            weights[format.index] = FloatArray(row.length()) { row.optDouble(it).toFloat() }
        }
    }
}
