/*
 * Builds a flat JSON bid request from device, app, network, location and consent data for the
 * BiddingAd base, and turns the JSON reply into a loaded ad or an error on the shared request.
 * applySignals records the request start time that buildBidBody later writes as "timestamp", so
 * signals must be applied before the body is built, or the timestamp is sent as 0. parseResponse
 * handles only HTTP 200 replies itself and leaves other status codes to the base class. A winning
 * bid stores its price and request id on the request and gets an expiry five minutes ahead.
 */
package com.velvovik.internal.bidding.source

import android.os.Build
import android.util.Log
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.BiddingAd
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.CauseException
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.bidding.BidResponse
import p.b_2 as AdError
import app.util.readResponseBody
import okhttp3.Response
import org.json.JSONObject
import org.json.JSONTokener
import java.net.HttpURLConnection
import java.util.Locale
import java.util.TimeZone

internal class CasAiBidSource(
    data: UnitConfig,
    request: AdRequest2,
    endpoint: String
) : BiddingAd(data, request, endpoint) {

    /**
     * Request start time copied in applySignals; stays 0 until then.
     */
    @JvmField
    var timestamp = 0L

    override fun applySignals(signalData: String) {
        // Set before the base call so the value is already in place for anything that call goes on
        // to do.
        timestamp = request.startTime
        super.applySignals(signalData)
    }

    override fun buildBidBody(): String {
        // Writes one top-level object; every field below belongs to it except those inside the
        // nested "tcf" object.
        val writer = JsonWriter()
        writer.beginObject()
        val context = Services.contextService.getContext().applicationContext
        val displayMetrics = context.resources.displayMetrics
        val deviceInfo = Services.deviceInfo
        // A missing id becomes an empty string, which is sent under both "device_id" and "did".
        val deviceId = deviceInfo.deviceId ?: ""

        writer.name("adx_id").value("cas.ai")
        // The placement is sent only when the unit id parses as an Int: "1234" gives 1234, while
        // "ab12" leaves the field out.
        request.unitId.toIntOrNull()?.let { adxId ->
            writer.name("placement_id").valueAny(adxId)
        }
        writer.name("bid_floor").valueAny(getBidFloor())
        writer.name("sdk_token").value(signalData)
        writer.name("timestamp").valueAny(timestamp)

        writer.name("device_id").value(deviceId)
        // Takes the first non-null of app set id, secondary id and install id.
        writer.name("uid").value(deviceInfo.appSetId ?: deviceInfo.secondaryId ?: Services.installId)
        writer.name("device_type").valueInt(deviceInfo.deviceType)
        writer.name("language").value(Locale.getDefault().language) // User locale
        writer.name("bundle").value(context.packageName) // App package
        writer.name("make").value(Build.MANUFACTURER) // Manufactory name
        writer.name("model").value(Build.MODEL) // Device model name
        writer.name("osv").value(Build.VERSION.RELEASE) // OS version
        writer.name("width").valueInt(displayMetrics.widthPixels) // Current orientation width
        writer.name("height").valueInt(displayMetrics.heightPixels) // Current orientation height
        writer.name("contype").valueInt(Services.network.getConnectionType()) // Connect type
        writer.name("carrier").value(deviceInfo.carrierName) // Carrier name

        (deviceInfo.ipAddress ?: deviceInfo.fallbackIp)?.let { ip -> writer.name("ip").valueAny(ip) }

        val geoInfo = Services.geoInfo
        if (geoInfo.country != null) {
            writer.name("country").valueAny(geoInfo.country)
        }
        if (geoInfo.city != null) {
            writer.name("city").valueAny(geoInfo.city)
        }
        deviceInfo.userAgent?.let { writer.name("ua").valueAny(it) }
        writer.name("os").value("android")

        // Each consent entry is written only when it carries a value, so the object is empty when
        // GDPR does not apply, no CMP values are set and no TC string exists.
        writer.name("tcf").beginObject()
        if (Services.privacy.isGdprApplies()) {
            // User European consent status
            writer.name("gdprApplies").valueInt(1)
        }

        val cmp = Services.iabConsent

        if (cmp.cmpSdkId != 0) {
            // CMP provider Id or 0
            writer.name("cmpSdkID").valueInt(cmp.cmpSdkId)
        }
        // A zero CMP version or policy version is treated as unset and left out.
        if (cmp.cmpSdkVersion != 0) {
            writer.name("cmpSdkVersion").valueInt(cmp.cmpSdkVersion)
        }
        if (cmp.policyVersion != 0) {
            writer.name("policyVersion").valueInt(cmp.policyVersion)
        }
        cmp.tcString?.let { writer.name("tcString").valueAny(it) }

        writer.endObject()
        writer.name("did").value(deviceId) // Devise identifier
        writer.name("brand").value(Build.BRAND)
        writer.name("build").value(Build.DISPLAY)
        writer.name("appv").value(deviceInfo.appVersion) // App version
        writer.name("fit").valueAny(Services.firstInstallTime) // First install time
        writer.name("tz").value(TimeZone.getDefault().id) // time zone
        // Capitalizes only the first letter of the manufacturer: "acme" with model "X1" gives
        // "Acme X1", and "ACME" stays unchanged.
        writer.name("hwv").value(
            "${
                Build.MANUFACTURER.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
            } ${Build.MODEL}"
        )
        // The version is omitted when the request has no adapter or the adapter reports none.
        request.adapter?.sdkVersion?.let {
            writer.name("sdkv").valueAny(it)
        }
        deviceInfo.appSetId?.let { writer.name("appsid").valueAny(it) }
        writer.endObject()
        // Returns the serialized JSON text held in the writer's buffer.
        return writer.buffer.toString()
    }

    override fun parseResponse(response: Response) {
        val request = request
        // Any status other than 200 is left to the base handling and skips parsing.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            super.parseResponse(response)
            return
        }

        try {
            val content = readResponseBody(response)

            // A null or empty body counts as no fill, not as a parse error.
            if (content.isNullOrEmpty()) {
                if (Services.debugMode) {
                    Log.println(Log.VERBOSE, "CAS.AI", "$logTag: Bid Response with empty json body")
                }
                request.onError(AdError.NO_FILL)
                return
            }
            if (Services.debugMode) {
                if (Services.debugMode) {
                    Log.println(Log.VERBOSE, "CAS.AI", "$logTag: (D) Response: $content")
                }
            }

            // A body that is not a JSON object throws here, and the catch below reports it as a
            // parse failure.
            val json = JSONTokener(content).nextValue() as JSONObject
            // A missing "code" defaults to 0 and falls to the generic error branch.
            when (json.optInt("code", 0)) {
                1 -> {
                    // A code-1 reply without "bid_result" throws and ends in the catch block.
                    val bidResult = json.getJSONObject("bid_result")
                    val price = bidResult.optDouble("ecpm", 0.0)
                    val requestId = bidResult.optString("request_id")
                    // The bid is stored before validation, so it stays set even when the checks
                    // below fail it.
                    bid = BidResponse(bidResult, "", "", "", price, requestId)
                    // A missing or too small ecpm fails the bid: 0.0 (the default) and 0.0005 both
                    // fail, while 0.001 passes.
                    if (price < 0.001) {
                        failBid(9)
                        return
                    }
                    if (requestId.isEmpty()) {
                        failBid(7)
                        return
                    }
                    request.price = price
                    request.bidResponse = requestId
                    // The bid stays valid for 300000 ms, five minutes after the reply is parsed.
                    expireAt = System.currentTimeMillis() + 300000
                    // onAdLoaded runs inside the try, so anything it throws is also reported
                    // through onError.
                    request.onAdLoaded(null, this)
                }
                1001, 1002, 1003, 1004, 1005 -> {
                    // The server message is passed along when present, otherwise null.
                    request.onError(AdError(10, json.opt("msg")?.toString()))
                }
                1006 -> {
                    request.onError(AdError.NO_FILL)
                }
                else -> {
                    request.onError(AdError(0, json.opt("msg")?.toString()))
                }
            }

        } catch (e: Throwable) {
            // Catching Throwable turns read, cast and JSON failures alike into one error that
            // wraps the cause.
            request.onError(CauseException("Parse bid response failed", e))
        }
    }
}
