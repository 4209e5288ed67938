/*
 * Writes an OpenRTB bid request for one network by adding its own fields to the imp, user, app and
 * native parts that OpenRtbRequest builds. The endpoint comes from the adapter's init params, with
 * a fallback URL built from an endpoint id. The constructor also puts a mediation version extra on
 * the request. The signal data is sent as the bid token inside imp.ext, and consent data goes into
 * user only when GDPR applies.
 */
package com.velvovik.internal.bidding.source

import adapters.AdFormatHelper
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.OpenRtbRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.AdapterInit
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationRequest

internal class VungleBidSource(data: UnitConfig, request: AdRequest2, init: AdapterInit)
    : OpenRtbRequest(data, request, endpointOf(init), 5) {

    private companion object {
        /**
         * Uses the "endpoint" param as is; without it, the URL is built from "EndPointID", or from
         * a fixed id when that is also missing.
         */
        fun endpointOf(init: AdapterInit): String {
            return init.getParam("endpoint") ?: "https://rtb.ads.vungle.com/bid/t/${
                init.getParam("EndPointID") ?: "e4ac799"}"
        }
    }

    /**
     * App id from init, sent as app.id in writeApp.
     */
    @JvmField
    val adUnitId = init.appId
    @JvmField
    val accountId = init.getParam("AccountID") ?: ""

    init {
        request.putExtra("16.0.0", "cas_mediation_ver")
    }

    override fun writeImp(writer: JsonWriter) {
        // Base imp fields come first; the fields below are appended to the same imp object.
        super.writeImp(writer)
        writer.name("displaymanager").value("Vungle")
        writer.name("displaymanagerver").value(AdFormatHelper.getNetwork(1).getAdapter(true).getSDKVersion())

        writer.name("ext").beginObject()
        writer.name("vungle").beginObject()
        // The collected signal data travels as the bid token.
        writer.name("bid_token").value(signalData)
        writer.endObject().endObject()

        // Fullscreen formats get an empty video object.
        if (request.format.isFullscreen()) {
            writer.name("video").beginObject().endObject()
        }
    }

    override fun writeUser(writer: JsonWriter) {
        super.writeUser(writer)
        val consentED = Services.privacy.isGdprApplies()
        // The consent string is sent only when GDPR applies and a TC string exists.
        if (consentED) {
            Services.iabConsent.tcString?.let { tcf ->
                // User consent string tc what are defined in IAB specification.
                writer.name("consent").value(tcf)
            }
        }
        // The ext object is always written, and it stays empty when GDPR does not apply or no
        // consent value is known.
        writer.name("ext").beginObject()
        if (consentED) {
            // A null from getConsent leaves the flag out; true and false become 1 and 0.
            Services.privacy.getConsent(33)?.let {
                // User consent status
                writer.name("consent").valueInt(if(it) 1 else 0)
            }
        }
        writer.endObject()
    }

    override fun writeApp(writer: JsonWriter) {
        super.writeApp(writer)
        writer.name("id").value(adUnitId)
        if (accountId.isNotEmpty()) {
            writer.name("publisher").beginObject()
            writer.name("id").value(accountId)
            Services.deviceInfo.publisherName?.let { publisherName ->
                writer.name("name").value(publisherName)
            }
            writer.endObject()
        }
    }

    /**
     * Replaces the base native writer without calling it; the native request is a fixed JSON
     * document sent as a string value, so every request asks for the same assets.
     */
    override fun writeNative(request: MediationRequest, writer: JsonWriter) {
        writer.name("native").beginObject()
        writer.name("request").value("{\"native\":{\"ver\":\"1.2\",\"context\":" +
                    "1,\"privacy\":" +
                    "1,\"eventtrackers\":" +
                    "[{\"event\":1,\"methods\":[1," +
                    "2]}],\"assets\":" +
                "[{\"id\":1,\"title\":{\"len\":140}},{\"id\":2,\"img\":{\"type\":1,\"hmin\":50,\"wmin\":50}},{\"id\":3,\"img\":{\"type\":3,\"hmin\":200,\"wmin\":200}},{\"id\":4,\"data\":{\"type\":1,\"len\":25}},{\"id\":5,\"data\":{\"type\":2,\"len\":140}},{\"id\":6,\"data\":{\"type\":3}},{\"id\":7,\"data\":{\"type\":4}},{\"id\":8,\"data\":{\"type\":6}},{\"id\":9,\"data\":{\"type\":11,\"len\":25}},{\"id\":10,\"data\":{\"type\":12,\"len\":25}},{\"id\":11,\"video\":{\"mimes\":[\"video\\/mp4\"],\"minduration\":5,\"maxduration\":60,\"protocols\":[2,3,5,6]}}]}}")
        writer.name("ver").value("1.2")
        writer.name("api").beginArray().valueInt(5).endArray()
        writer.name("battr").beginArray().valueInt(5).endArray()
        writer.endObject()
    }
}
