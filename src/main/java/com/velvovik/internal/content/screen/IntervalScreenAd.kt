/*
 * Computes how long a screen ad must wait before showing, from a global minimum interval plus a
 * per-unit interval measured from the last dismissal. The remote value that selectAndLoad reads
 * from the pipeline wins over defaultIntervalSec unless it is -1 or less.
 */
package com.velvovik.internal.content.screen

import android.util.Log
import com.velvovik.internal.main.AdPipeline
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import kotlin.math.max

internal class IntervalScreenAd(format: AdFormat, unitId: String) :
    ScreenAdContent(format, unitId) {

    var remoteIntervalSec = 0
    var defaultIntervalSec = 0

    override val waitTime: Int
        get() {
        var minInterval = Services.minIntervalMillis()
        var intervalSec = remoteIntervalSec
        if (intervalSec <= -1) {
            intervalSec = defaultIntervalSec
            if (intervalSec == -1) {
                // No interval configured
                intervalSec = 0
            }
        }
        if (intervalSec > 0) {
            val nextTimeMillis =
                intervalSec * 1000L + requestIdCounter.get() - System.currentTimeMillis()
            if (nextTimeMillis > 0L)
                minInterval = max(minInterval, nextTimeMillis.toInt())
        }
        return minInterval
    }

    override fun onAdDismissed(ad: MediationAd) {
        requestIdCounter.set(System.currentTimeMillis())
        super.onAdDismissed(ad)
    }

    override fun selectAndLoad(mainAdapter: MainAdAdapter) {
        super.selectAndLoad(mainAdapter)
        if (!mainAdapter.isInitialized()) return
        val pipeline = mainAdapter.pipeline!!
        remoteIntervalSec = pipeline.minIntervalSec
        if (remoteIntervalSec > 0 && Services.debugMode) {
            Log.println(
                Log.DEBUG, "CAS.AI",
                "$logTag: Min interval locked to $remoteIntervalSec by remote configuration"
            )
        }
    }
}
