package com.velvovik.internal.content

import android.util.Log
import com.velvovik.internal.main.AdPipeline
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.sdk.AdFormat
import p.b_2 as AdError

/** Drops the core [unit] that failed with [error] from the units of [format] and loads again with the next one. */
internal class CoreUnitFailTask(
    private val unit: UnitConfig,
    private val pipeline: AdPipeline?,
    private val format: AdFormat,
    private val error: AdError,
    private val loader: AdLoader2
) : Runnable {
    override fun run() {
        Log.println(Log.WARN, "CAS.AI", "${loader.logTag}: Core unit $unit failed: $error")
        // The unit is dropped before the reload, so the reload no longer sees it; without a
        // pipeline nothing is dropped.
        pipeline?.removeUnit(format, unit)
        loader.load(format)
    }
}
