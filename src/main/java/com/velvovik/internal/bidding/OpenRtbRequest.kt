/*
 * Builds the OpenRTB bid request body for a bidding ad unit by streaming every field through a
 * single JsonWriter, reading device, privacy and app data from Services. buildBidBody writes the
 * top-level, regs and device fields itself and calls overridable hooks (writeImp, writeApp,
 * writeUser, writeExt, writeBlockedLists) to fill the object it has just opened, so each hook must
 * leave the writer's nesting balanced. Subclasses supply the minor protocol version, which
 * newRequest sends as a header.
 */
package com.velvovik.internal.bidding

import android.os.Build
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.content.AdRequest
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.BannerAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import okhttp3.Request
import org.json.JSONException
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Subclasses pass openRtbVersion as the minor number only, so 5 becomes the header value "2.5".
 */
abstract class OpenRtbRequest(
    data: UnitConfig,
    adRequest: AdRequest,
    endpoint: String,
    val openRtbVersion: Int,
) : BiddingAd(data, adRequest, endpoint) {

    /**
     * Returns false only when ccpaStatus equals 1; it gates the device ifa field and the deviceId
     * fallback in writeUser.
     */
    open fun isAdvertisingIdAllowed() = Services.privacy.ccpaStatus != 1

    @Throws(JSONException::class)
    override fun buildBidBody(): String {
        // apply returns the writer itself, so toString yields the text; every begin call below
        // must have a matching end call before that point or the JSON is unbalanced.
        return JsonWriter().apply {
            beginObject()
            name("id").value(requestId)
            name("at").value(1)
            // Under OpenRTB, tmax is the bidder's time limit in milliseconds.
            name("tmax").value(4000)
            name("cur").beginArray()
                .value("USD")
                .endArray()
            // The test flag is omitted entirely outside test mode rather than written as 0.
            if (Services.testMode) name("test").value(1)

            // Impressions
            beginArrayValue(key = "imp")

            // Exactly one impression object goes into imp; writeImp fills it between this begin
            // and end.
            beginObject()
            writeImp()
            endObject()

            endArray()

            // Application
            beginObjectValue(key = "app")
            writeApp()
            endObject()

            // User
            beginObjectValue(key = "user")
            writeUser()
            endObject()

            // Regulation
            beginObjectValue(key = "regs")
            val consentData = Services.privacy
            val coppa = consentData.isChildDirected()
            // A null answer leaves coppa out, so an unknown status is kept distinct from 0.
            if (coppa != null) {
                name("coppa").value(if (coppa) 1 else 0)
            }
            // gdpr is always written, as 0 when not applicable, and again inside regs.ext below.
            val gdpr = if (consentData.isGdprApplies()) 1 else 0
            name("gdpr").value(gdpr)
            val consentControl = Services.gppConsent
            // gpp is written only for a non-null string, and gpp_sid only when the section id list
            // is also non-empty.
            consentControl.gppString?.let { gpp ->
                name("gpp").value(gpp)
                val sectionIds = consentControl.gppSectionIds?.takeIf { it.isNotEmpty() }
                if (sectionIds != null) name("gpp_sid").value(sectionIds)
            }
            // us_privacy needs both the "ccpa" regulation and a non-null string; it is then
            // written here and mirrored into ext.
            val usp = if (consentData.privacyRegulation == "ccpa")
                consentData.getUsPrivacy() else null
            if (usp != null) name("us_privacy").value(usp)
            // writeExt runs inside this ext object, so subclass fields land in regs.ext; the two
            // endObject calls close ext and then regs.
            beginObjectValue(key = "ext")
                .name("gdpr").value(gdpr)
            if (usp != null) name("us_privacy").value(usp)
            writeExt()
            endObject()
            endObject()

            // Device
            beginObjectValue(key = "device")
            beginObjectValue(key = "geo")
            Services.locationService.writeGeo(this)
            endObject()
            name("ua").value(Services.deviceInfo.userAgent)
            name("dnt").value(0)
            // lmt is 0 only when trackingStatus equals 3; any other value reports limited
            // tracking.
            val limitTracking = Services.deviceInfo.trackingStatus != 3
            name("lmt").value(if (limitTracking) 1 else 0)
            name("js").value(1)

            // Optional network fields are omitted when null rather than written as null.
            Services.deviceInfo.ip?.let { name("ip").value(it) }
            Services.deviceInfo.ipv6?.let { name("ipv6").value(it) }
            if (isAdvertisingIdAllowed()) {
                Services.deviceInfo.advertisingId?.let { name("ifa").value(it) }
            }
            name("devicetype").value(Services.deviceInfo.deviceType)
            name("make").value(Build.MANUFACTURER)
            name("model").value(Build.MODEL)
            name("os").value("Android")
            name("osv").value(Build.VERSION.RELEASE)
            name("language").value(Locale.getDefault().language)
            name("carrier").value(Services.deviceInfo.carrier)
            Services.deviceInfo.mccmnc?.let { name("mccmnc").value(it) }
            name("connectiontype").value(Services.networkService.getConnectionType())
            name("hwv").value(Build.DEVICE)
            // w and h here are physical pixels, unlike addScreenSize, which converts to
            // density-independent units.
            val displayMetrics = Services.contextService.getContext().resources.displayMetrics
            name("w").value(displayMetrics.widthPixels)
            name("h").value(displayMetrics.heightPixels)
            name("pxratio").value(displayMetrics.density)
            name("ppi").value(displayMetrics.densityDpi)
            beginObjectValue(key = "ext")
            // The device ext object is always written, empty when appSetId is null; otherwise the
            // same id goes under both ifv and appsetid.
            Services.deviceInfo.appSetId?.let { setID ->
                name("ifv").value(setID)
                name("appsetid").value(setID)
                name("appsetidscope").value(Services.deviceInfo.appSetIdScope)
            }
            endObject()

            endObject()

            // Blocked lists
            writeBlockedLists()

            // Closes the root object opened at the start of the apply block.
            endObject()
        }.toString()
    }

    @Throws(JSONException::class)
    open fun JsonWriter.writeImp() {
        name("id").value(requestId)
        name("tagid").value(request.unitId)
        // The floor is quoted in USD to match the single currency in cur.
        name("bidfloor").value(getBidFloor())
        name("bidfloorcur").value("USD")
        name("secure").value(Services.deviceInfo.secure)
        val isRewarded = request.format == AdFormat.REWARDED
        name("rwdd").value(if (isRewarded) 1 else 0)

        // Non-full-screen, non-native formats take the banner branch and require request to be a
        // BannerAd, or the cast throws; NATIVE writes a native object; every other format writes
        // video with instl 1.
        if (!request.format.isFullScreen() && request.format != AdFormat.NATIVE) {
            // Banner
            name("instl").value(0)
            beginObjectValue(key = "banner")
            writeBannerSize(request as BannerAd, this)
            endObject()
        } else if (request.format == AdFormat.NATIVE) {
            // Native Ad
            name("instl").value(0)
            writeNative(request as MediationRequest, this)
        } else {
            // Interstitial video
            name("instl").value(1)
            writeVideo()
        }
    }

    @Throws(JSONException::class)
    open fun writeBannerSize(bannerAd: BannerAd, writer: JsonWriter) {
        with(writer) {
            // Size types 0, 1 and 2 map to fixed dimensions; any other value falls back to the
            // ad's own adSize.
            when (bannerAd.sizeType()) {
                0 -> { // Banner
                    name("w").value(320)
                    name("h").value(50)
                }
                1 -> { // Leaderboard
                    name("w").value(728)
                    name("h").value(90)
                }
                2 -> { // Medium rectangle
                    name("w").value(300)
                    name("h").value(250)
                }
                else -> {
                    name("w").value(bannerAd.adSize.width)
                    name("h").value(bannerAd.adSize.height)
                }
            }
        }
    }

    @Throws(JSONException::class)
    open fun JsonWriter.writeVideo() {
        // The video object stays open after this chain so the skip fields can be added before
        // endObject.
        beginObjectValue(key = "video").beginArrayValue(key = "mimes")
            .value("video/mp4").value("video/3gpp")
            .endArray()
            .name("pos").value(7)
            .name("placement").value(5)
            .name("minduration").value(5)
            .name("maxduration").value(61)
            .name("linearity").value(1)
        val isRewarded = request.format == AdFormat.REWARDED
        // Non-rewarded video is always skippable after 5 seconds; rewarded video gets skip fields
        // only when ccpaStatus equals 1.
        if (!isRewarded || Services.privacy.ccpaStatus == 1) {
            name("skip").value(1)
            name("skipafter").value(5)
        }
        endObject()
    }

    open fun writeNative(mediationRequest: MediationRequest, writer: JsonWriter) {
        // The native markup request is embedded as a JSON string value, so the writer escapes it;
        // the outer ver repeats the version inside it.
        writer.beginObjectValue(key = "native")
            .name("request").value("{\"native\":" +
                    "{\"ver\":\"1.2\"," +
                    "\"context\":1," +
                    "\"privacy\":1," +
                    "\"eventtrackers\":[{\"event\":1,\"methods\":[1,2]}]," +
                    "\"assets\":[" +
                    "{\"id\":1,\"title\":{\"len\":140}}," +
                    "{\"id\":2,\"img\":{\"type\":1,\"hmin\":50,\"wmin\":50}}," +
                    "{\"id\":3,\"img\":{\"type\":3,\"hmin\":200,\"wmin\":200}}," +
                    "{\"id\":4,\"data\":{\"type\":1,\"len\":25}}," +
                    "{\"id\":5,\"data\":{\"type\":2,\"len\":140}}," +
                    "{\"id\":6,\"data\":{\"type\":3}}," +
                    "{\"id\":7,\"data\":{\"type\":4}}," +
                    "{\"id\":8,\"data\":{\"type\":6}}," +
                    "{\"id\":9,\"data\":{\"type\":11,\"len\":25}}," +
                    "{\"id\":10,\"data\":{\"type\":12,\"len\":25}}," +
                    "{\"id\":11,\"video\":{\"mimes\":[\"video\\/mp4\"],\"minduration\":5,\"maxduration\":60,\"protocols\":[2,3,5,6]}}]}}")
            .name("ver").value("1.2")
            .endObject()
    }

    open fun JsonWriter.writeApp() {
        // bundle comes from the application context's package name; storeurl and name are omitted
        // when null.
        val packageName = Services.contextService.getContext().applicationContext.packageName
        name("bundle").value(packageName)
        Services.deviceInfo.storeUrl?.let { name("storeurl").value(it) }
        name("privacypolicy").value(1)
        Services.deviceInfo.appName?.let { name("name").value(it) }
        name("ver").value(Services.deviceInfo.appVersion)

        // cat is written only for a non-null list; an empty list still yields an empty array.
        Services.deviceInfo.appCategories?.let { cats ->
            beginArrayValue(key = "cat")
            for (cat in cats) {
                value(cat)
            }
            endArray()
        }
    }

    open fun JsonWriter.writeUser() {
        // Advertising id, then app set id, then device id when allowed, then the default user id
        val userID = Services.deviceInfo.run {
            // Takes the first non-null value; for example, with no advertising or app set id and
            // ccpaStatus 1, deviceId is skipped and defaultUserId is used.
            advertisingId ?: appSetId ?: (if (isAdvertisingIdAllowed()) {
                deviceId
            } else {
                null
            }) ?: Services.defaultUserId
        }

        name("id").value(userID)
        beginObjectValue(key = "geo")
        Services.locationService.writeGeo(this)
        endObject()
    }

    /**
     * Empty by default; overrides write extra fields into regs.ext.
     */
    open fun JsonWriter.writeExt() {}

    /**
     * Each list is written only when non-null; it lands at the root level because it is called
     * before the root object closes.
     */
    open fun JsonWriter.writeBlockedLists() {
        Services.deviceInfo.blockedCategories?.let { cats ->
            beginArrayValue(key = "bcat")
            for (cat in cats)
                value(cat)
            endArray()
        }
        Services.deviceInfo.blockedAdvertisers?.let { advs ->
            beginArrayValue(key = "badv")
            for (adv in advs)
                value(adv)
            endArray()
        }
        Services.deviceInfo.blockedApps?.let { apps ->
            beginArrayValue(key = "bapp")
            for (app in apps)
                value(app)
            endArray()
        }
    }

    override fun newRequest(url: String): Request.Builder {
        val builder = super.newRequest(url)
        // The header value is "2." followed by the version, so 6 sends "2.6".
        builder.a("X-OpenRTB-Version", "2.${openRtbVersion}")
        return builder
    }

    companion object {
        @JvmStatic
        fun JsonWriter.addScreenSize() {
            val resources = Services.contextService.getContext().resources
            val metrics = resources.displayMetrics
            name("w").value((metrics.widthPixels / metrics.density).roundToInt())
            name("h").value((metrics.heightPixels / metrics.density).roundToInt())
        }
    }
}
