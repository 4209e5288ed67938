package com.velvovik.internal.services

import com.velvovik.mediation.core.MediationAd

/**
 * The impression settings of a config: [flags] (0x200 adjust revenue by [exchangeRate], 0x1000
 * Tenjin, 0x80/0x100 bundle or live analytics, 0x400/0x800 bundle every/fullscreen format).
 */
class ImpressionState(@JvmField val flags: Int, @JvmField val exchangeRate: Float) {
    /** The revenue bundled so far, in thousandths. */
    @JvmField
    var bundleRevenue = 0L

    @JvmField
    var impressionCount = 0
}

/** A loaded ad, kept until [expiresAt] or until it is shown. */
class ImpressionRecord(@JvmField val ad: MediationAd, @JvmField val expiresAt: Long)

/** The loaded ads not shown yet. */
class ImpressionHistory : ArrayList<ImpressionRecord>() {
    /** The ad is shown: its record and every expired one are dropped. */
    @Synchronized
    fun onImpression(ad: MediationAd) {
        val now = System.currentTimeMillis()
        // Expiry uses wall-clock time; a record is dropped once now passes its expiresAt.
        removeAll { it.ad === ad || it.expiresAt < now }
    }

    /**
     * Synchronized like onImpression, so an add cannot interleave with the removal; other list
     * methods are not synchronized.
     */
    @Synchronized
    override fun add(element: ImpressionRecord) = super.add(element)
}

/** Receives each impression's revenue for analytics. */
interface AnalyticsSink {
    fun trackImpression(network: String, format: String, unitId: String?, revenue: Double, count: Int, live: Boolean, bundle: Boolean)
}
