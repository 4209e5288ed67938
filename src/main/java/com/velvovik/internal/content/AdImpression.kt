/*
 * Tracks one shown ad impression. The constructor derives revenue and source from the MediationAd,
 * posts a load event and appends a record to the shared history. onShown, onClick and
 * onBillingRevenue are then called from ad callbacks, and setFlag on the flags bitmask makes each
 * act once (bit 1 show, bit 8 click, bit 2 billing). Billing picks the stored or the fresh
 * revenue, updates the shared depth and revenue totals, and hands the result to
 * ImpressionTracker2.
 */
package com.velvovik.internal.content

import android.util.Log
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.ImpressionRecord
import com.velvovik.internal.services.ImpressionState
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.round
import kotlin.math.roundToLong
import org.json.JSONArray

/**
 * Ad content state implementation of a single impression.
 */
internal class AdImpression(
    ad: MediationAd,
    val format: AdFormat,
    val casId: String,
    latency: Long,
    loadMode: Int
) : d() {

    /**
     * The !! throws NullPointerException during construction when the main adapter has no
     * pipeline.
     */
    val service: AdServices = Services.getMainAdapter(casId).pipeline!!.services
    var source: MediationSettings = MediationSettings.DEFAULT
    var revenue = 0.0
    var revenuePrecision = ad.revenuePrecision
    var adSourceName: String? = ad.adSourceName
    var creativeId: String? = ad.creativeId
    var flags = 0

    // Leading letters of the source label, only when a non-letter follows them
    val sourceSuffix: String? = run {
        if (ad.adType == 30) {
            val label = ad.extras?.mediationName
            if (label != null && 'x' !in label) {
                // Example: label "Ab2c" yields "AB". A label that starts with a non-letter, or has
                // only letters, ends as null.
                for (index in label.indices) {
                    if (!label[index].isLetter()) {
                        if (index == 0) break
                        return@run label.substring(0, index).uppercase(Locale.ROOT)
                    }
                }
            }
        }
        null
    }

    val tag: String
        get() {
            val subFormat = sourceSuffix
            if (subFormat != null) {
                return source.name + subFormat
            }
            return source.name
        }

    init {
        updateRevenue(ad)
        updateSource(ad)

        // Event type 2 carries format, ad data, load latency and load mode, and is skipped when no
        // event is created.
        val task = service?.createEvent(2)
        if (task != null) {
            task.putFormat(this.format)
            task.putAdData(ad, null)
            task.putValue("latency", latency)
            task.putLoadMode(loadMode)
            AdTasks.post(task)
        }

        // The record's timestamp is three hours (3 × 3,600,000 ms) past the current time.
        Services.impressionHistory.add(ImpressionRecord(ad, System.currentTimeMillis() + 3 * 3600000))
    }

    fun updateRevenue(ad: MediationAd) {
        // Precision 0 forces revenue to 0.0. Otherwise the price is scaled by the exchange rate
        // when bit 0x200 of the state flags is set, then rounded: price 1.23456 with factor 1
        // gives round(1234.56) / 1000 = 1.235.
        revenue = if (revenuePrecision == 0) 0.0
        else {
            val state = service.state as ImpressionState
            // Auto Adjust Impression revenue
            val k = if ((state.flags and 0x200) == 0x200) state.exchangeRate else 1f

            // Round to 0.001 USD
            round(ad.price * k * 1000.0) / 1000.0
        }
    }

    fun updateSource(ad: MediationAd) {
        val content = ad.extras as? ContentEvent
        // A source carried by ContentEvent extras is used only when its id matches the ad type.
        // The chosen name is also written into the inherited field e.
        if (content?.source?.id == ad.adType) {
            source = content.source!!
        } else {
            source = MediationSettings.fromId(ad.adType)
        }
        e = source.name
    }

    /**
     * Returns true when every bit of flag was already set, leaving flags unchanged. Otherwise it
     * sets them and returns false, so true means a repeat.
     */
    fun setFlag(flag: Int): Boolean {
        if (flags.and(flag) == flag) return true
        flags = flags.or(flag)
        return false
    }

    fun onShown(ad: MediationAd, listener: AdEventListener): Boolean {
        if (setFlag(1)) return false
        // Until billing has set bit 2, data is refreshed from the shown ad; after that the billed
        // values are kept.
        if (flags.and(2) != 2) {
            adSourceName = ad.adSourceName
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateRevenue(ad)
            updateSource(ad)
        }
        if (Services.debugMode) {
            printAdEvent(Log.DEBUG, ad, listener, "Shown creative ${ad.creativeId} ")
        }

        // With irld_on_show set to 1, billing runs on show, and its own bit 2 guard blocks a later
        // second run.
        if (source.createAdapter(false)?.config?.getInt(0, "irld_on_show") == 1) {
            onBillingRevenue(ad, listener)
        }
        return true
    }

    fun onClick(ad: MediationAd, listener: AdEventListener) {
        if (Services.debugMode) {
            printAdEvent(Log.DEBUG, ad, listener, "Click")
        }
        // Each click is logged, but only the first posts event type 4.
        if (setFlag(8)) return
        val task = service?.createEvent(4)
        if (task != null) {
            task.putFormat(format)
            task.putAdData(ad, null)
            AdTasks.post(task)
        }
    }

    fun onBillingRevenue(ad: MediationAd, listener: AdEventListener): Boolean {
        if (setFlag(2)) return false

        ad.extras?.let { extras ->
            val billingNotice = extras.get("cas_bid_bill")
            // The notice is cleared from the extras before posting, so it is posted at most once.
            if (billingNotice != null) {
                extras.set(null, "cas_bid_bill")
                if (Services.debugMode) {
                    printAdEvent(Log.VERBOSE, ad, listener, "Post billing notice")
                }
                AdTasks.post(billingNotice as Runnable)
            }
        }
        val errorCode = Ref.IntRef()

        // These are snapshots taken before the updates below. ImpressionTracker2 receives this
        // earlier revenue.
        val revenue = revenue
        val source = source
        val service = service

        // Sources whose current revenue is replaced by the stored one
        val ignoredSources = Services.getMainAdapter(casId).config.get("ignore_fresh_irld_sc") as? JSONArray
        val networkId = source.type
        // With a non-empty list, the stored revenue is kept when source.type is listed;
        // non-integer entries read as -2. Without a list, it is kept only for source id 30 whose
        // type is not 61.
        val keepRevenue = if (ignoredSources != null && ignoredSources.length() > 0) {
            (0 until ignoredSources.length()).any { networkId == ignoredSources.optInt(it, -2) }
        } else {
            source.id == 30 && networkId != 61
        }

        if (keepRevenue) {
            ad.price = revenue
            ad.revenuePrecision = revenuePrecision
        } else {
            val current = ad.price
            if (current > 0.0) {
                // Approve that price not fall more than 20% from current
                val state = service.state as ImpressionState
                val factor = if ((state.flags and 0x200) == 0x200) state.exchangeRate else 1f
                // With factor 1, stored 1.0 and fresh 0.7 give 0.3 > 0.2, so code 32 is set; fresh
                // 0.85 gives 0.15 and passes.
                if (revenue - current > (1.0 - factor + 0.2) * revenue) {
                    if (Services.debugMode) {
                        printAdEvent(Log.DEBUG, ad, listener, "Revenue fell more than 20%")
                    }

                    errorCode.element = 32
                }
            } else if (ad.revenuePrecision == 0) {
                printAdEvent(Log.WARN, ad, listener, "Revenue undisclosed")
                errorCode.element = 64
            }

            adSourceName = ad.adSourceName
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateRevenue(ad)
            updateSource(ad)
        }

        // Save shown count
        Services.impressionDepth++

        // Save sum current show revenue
        if (this.revenue > 0.0) {
            // Kept in thousandths: revenue 1.235 adds 1235.
            Services.impressionRevenue += (this.revenue * 1000.0).roundToLong()
        }

        AdTasks.post(ImpressionTracker2(this, errorCode, ad, revenue))
        return true
    }

    /**
     * The label is the ad's own source name for ad type 32, otherwise the settings name of its
     * type.
     */
    private fun printAdEvent(priority: Int, ad: MediationAd, listener: AdEventListener, eventDescription: String) {
        Log.println(
            priority, "CAS.AI", "${listener.logTag} > ${
                if (ad.adType == 32) ad.adSourceName else MediationSettings.fromId(ad.adType).name
            }: $eventDescription"
        )
    }
}
