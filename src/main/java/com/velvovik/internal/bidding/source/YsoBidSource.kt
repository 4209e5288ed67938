/*
 * Writes an OpenRTB bid request that carries the collected signal as a user data segment and
 * reports the installed SDK and adapter versions under app.publisher.ext. applySignals records how
 * many milliseconds had elapsed on the request when the signal arrived, and writeUser sends that
 * figure next to the signal. Consent goes into the ext written by writeExt, and banner sizes come
 * straight from the banner's ad size.
 */
package com.velvovik.internal.bidding.source

import adapters.AdFormatHelper
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.OpenRtbRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.BannerAd2

internal class YsoBidSource(data: UnitConfig, request: AdRequest2, endpoint: String, timeoutMs: Int)
    : OpenRtbRequest(data, request, endpoint, timeoutMs) {

    companion object {
        // Writes a dotted version as an object of major, minor and micro numbers, 0 where missing
        @JvmStatic
        fun JsonWriter.writeVersion(sdkVersion: String) {
            val values = sdkVersion.split('.')
            var index = 0
            beginObject()
            arrayOf("major", "minor", "micro").forEach { key ->
                name(key).valueInt(values.getOrNull(index++)?.toIntOrNull() ?: 0)
            }
            endObject()
        }
    }

    @JvmField
    var signalTime = 0

    override fun applySignals(signalData: String) {
        signalTime = request.getElapsedMillis().toInt()
        super.applySignals(signalData)
    }

    override fun isStandardBid(): Boolean {
        return false
    }

    override fun writeImp(writer: JsonWriter) {
        super.writeImp(writer)
        writer.name("displaymanager").value("cas_ai_mediation")
    }

    override fun writeExt(writer: JsonWriter) {
        val consentED = Services.privacy.isGdprApplies()
        // The consent flag needs GDPR to apply and a known consent value; a null from getConsent
        // omits it.
        if (consentED) {
            Services.privacy.getConsent(33)?.let {
                // User consent status
                writer.name("consent").valueInt(if(it) 1 else 0)
            }
        }
        // Unlike the flag, the TC string is sent whenever one exists, whether or not GDPR applies.
        Services.iabConsent.tcString?.let { tcf ->
            // User consent string tc what are defined in IAB specification.
            writer.name("tcf_consent_string").value(tcf)
        }
    }

    override fun writeUser(writer: JsonWriter) {
        super.writeUser(writer)
        writer.name("data").beginArray()
        writer.beginObject()
        // One publisher data entry with a single segment; all of its values, including the cache
        // flag and the time, are strings.
        writer.name("id").value("1")
        writer.name("name").value("Publisher Passed")
        writer.name("segment").beginArray()
        writer.beginObject()
        writer.name("is_cached").value("false")
        writer.name("signal").value(signalData)
        writer.name("signal_collection_time_ms").value(signalTime.toString())
        writer.endObject()
        writer.endArray()
        writer.endObject()
        writer.endArray()
    }

    override fun writeApp(writer: JsonWriter) {
        super.writeApp(writer)
        // The publisher object is always written here, with a name only when one is known.
        writer.name("publisher").beginObject()
        Services.deviceInfo.publisherName?.let { publisherId ->
            writer.name("name").value(publisherId)
        }
        writer.name("ext").beginObject()
        writer.name("installed_sdk").beginObject()
        writer.name("id").value("YSO_BIDDING")
        // The adapter's SDK and adapter versions are each split by writeVersion into numeric
        // parts.
        val adapterInfo = AdFormatHelper.getNetwork(25).getAdapter(true)
        writer.name("sdk_version").writeVersion(adapterInfo.getSDKVersion())
        writer.name("adapter_version").writeVersion(adapterInfo.getAdapterVersion())
        writer.endObject()
        writer.endObject()
        writer.endObject()
    }

    override fun writeBannerSize(adSize: BannerAd2, writer: JsonWriter) {
        // Sends the ad size as given, without calling the base version.
        writer.name("w").valueInt(adSize.getAdSize().width)
        writer.name("h").valueInt(adSize.getAdSize().height)
    }
}
