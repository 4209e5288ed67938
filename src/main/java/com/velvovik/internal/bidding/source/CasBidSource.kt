/*
 * Customizes the OpenRtbRequest body, consent checks and win handling according to `variant`.
 * `writeBannerSize`, `writeUser`, `writeImp`, `writeVideo` and `writeNative` split between variant
 * 0 and any non-zero value. `onWin`, `writeApp` and `isAdvertisingIdAllowed` change only for
 * variant 1 and otherwise defer to the base class, so a value such as 2 takes the non-zero writers
 * but the base win, app and advertising-id behaviour. Each writer appends name/value pairs into an
 * object the caller has already opened. Every `writeOpen` must be matched by the corresponding
 * `writeClose` in reverse order to keep the JSON balanced. Consent and GDPR values are read from
 * the shared `Services` state at the moment each writer runs.
 */
package com.velvovik.internal.bidding.source

import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.OpenRtbRequest
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationRequest2
import com.velvovik.sdk.AdFormat

/**
 * The first four parameters pass unchanged to OpenRtbRequest; `variant` is kept as a public
 * property and read by every override to pick a layout.
 */
internal class CasBidSource(
    unit: UnitConfig,
    content: AdRequest2,
    url: String,
    networkId: Int,
    val variant: Int
) : OpenRtbRequest(unit, content, url, networkId) {
    override fun onWin(content: AdRequest2, price: Double, impId: Int) {
        // Variants other than 1 go straight to the base handling; `return` here only exits early,
        // since `onWin` returns Unit.
        if (variant != 1) return super.onWin(content, price, impId)

        // When `bidResponse` is null nothing is recorded into content, but `super.onWin` below
        // still runs.
        bidResponse?.let {
            val json = it.json
            json?.let {
                // Width and height are copied from the bid's JSON under the `cas_exchange_w` and
                // `cas_exchange_h` keys, only when the response carries JSON.
                content.put(it.optInt("w"), "cas_exchange_w")
                content.put(it.optInt("h"), "cas_exchange_h")
            }
            // The loss URL is built with both prices at 0.0 and the `${AUCTION_LOSS}` argument,
            // and is stored only when `getMacroUrl` returns non-null.
            it.getMacroUrl("lurl", 0.0, 0.0, "\${AUCTION_LOSS}")
                ?.let {
                    content.put(it, "cas_loss_url")
                }
            // `content.bidResponse` is replaced by what `buildPrice` derives from the bid's own
            // price, the request price and the winning price passed to `onWin`.
            content.bidResponse = it.buildPrice(it.bidPrice, request.price, price, "")
        }

        super.onWin(content, price, impId)
    }

    override fun writeBannerSize(
        banner: BannerAd2,
        writer: JsonWriter
    ) {
        // Non-zero variants write the whole banner field set themselves and never call the base
        // writer; variant 0 falls through to the base output followed by an `api` list.
        if (variant != 0) {
            val size = banner.adSize
            writer.writeName("api")
            writer.writeOpen(1, "[")
            writer.writeValue(3)
            writer.writeValue(5)
            writer.writeValue(6)
            writer.writeValue(7)
            writer.writeClose(1, 2, "]")
            val width = size.width
            val height = size.height
            // A flexible or resizable size with an alternative puts the alternative first: for a
            // requested 320x50 with a 300x250 alternative, top-level w/h are 300 and 250 and
            // format is [300x250, 320x50].
            if (size.isFlexible() || size.isResizable()) {
                // The alternative size goes first in the format list, then the requested one
                val alternative = size.alternativeSize()
                if (alternative != null) {
                    writer.writeName("w")
                    val alternativeWidth = alternative.width
                    writer.writeValue(alternativeWidth)
                    writer.writeName("h")
                    val alternativeHeight = alternative.height
                    writer.writeValue(alternativeHeight)
                    writer.writeName("format")
                    writer.writeOpen(1, "[")
                    writer.writeOpen(3, "{")
                    writer.writeName("w")
                    writer.writeValue(alternativeWidth)
                    writer.writeName("h")
                    writer.writeValue(alternativeHeight)
                    writer.writeClose(3, 5, "}")
                    writer.writeOpen(3, "{")
                    writer.writeName("w")
                    writer.writeValue(width)
                    writer.writeName("h")
                    writer.writeValue(height)
                    writer.writeClose(3, 5, "}")
                    writer.writeClose(1, 2, "]")
                    // This return skips `pos` and `battr`, so those two fields appear only on the
                    // single-size path below.
                    return
                }
            }
            // Fixed sizes, and flexible or resizable ones whose `alternativeSize` is null, use the
            // requested size both at top level and as the only format entry.
            writer.writeName("w")
            writer.writeValue(width)
            writer.writeName("h")
            writer.writeValue(height)
            writer.writeName("format")
            writer.writeOpen(1, "[")
            writer.writeOpen(3, "{")
            writer.writeName("w")
            writer.writeValue(width)
            writer.writeName("h")
            writer.writeValue(height)
            writer.writeClose(3, 5, "}")
            writer.writeClose(1, 2, "]")
            writer.writeName("pos")
            writer.writeValue(5)
            writer.writeName("battr")
            writer.writeOpen(1, "[")
            writer.writeValue(3)
            writer.writeValue(4)
            writer.writeValue(5)
            writer.writeValue(6)
            writer.writeValue(7)
            writer.writeValue(8)
            writer.writeValue(9)
            writer.writeValue(10)
            writer.writeValue(11)
            writer.writeValue(12)
            writer.writeValue(13)
            writer.writeValue(14)
            writer.writeValue(15)
            writer.writeClose(1, 2, "]")
            return
        }

        // The base class writes its size fields first, and the `api` array is appended after them
        // inside the same object.
        super.writeBannerSize(banner, writer)
        writer.writeName("api")
        writer.writeOpen(1, "[")
        // The `[3, 5, 7]` list is the same one `writeNative` adds for variant 0.
        for (context in arrayOf<Any>(3, 5, 7)) {
            writer.writeValue(context)
        }
        writer.writeClose(1, 2, "]")
    }

    override fun writeApp(writer: JsonWriter) {
        // Only variant 1 appends an `ext.cas` object holding a fixed version string after the base
        // app fields.
        if (variant != 1) return super.writeApp(writer)

        super.writeApp(writer)
        writer.writeName("ext")
        writer.writeOpen(3, "{")
        writer.writeName("cas")
        writer.writeOpen(3, "{")
        writer.writeName("ver")
        writer.writeValue("4.3.0")
        writer.writeClose(3, 5, "}")
        writer.writeClose(3, 5, "}")
    }

    override fun writeUser(writer: JsonWriter) {
        // Non-zero variants write `ext` only when a consent string exists; with no consent the
        // user object gets no `ext` at all.
        if (variant != 0) {
            super.writeUser(writer)
            Services.consentInfo.consent?.let {
                writer.writeName("ext")
                writer.writeOpen(3, "{")
                writer.writeName("consent")
                writer.writeValue(it)
                writer.writeClose(3, 5, "}")
            }
            return
        }

        super.writeUser(writer)

        // `signalData` from the base class is written as the `buyeruid` value.
        val openRtbDeviceExt = signalData

        writer.writeName("buyeruid")
        writer.writeValue(openRtbDeviceExt)

        // In variant 0, `ext` is always opened and closed, so it is written as an empty object
        // when privacy has no data.
        writer.writeName("ext")
        writer.writeOpen(3, "{")

        // A stored consent string wins; otherwise purpose 33 decides, and a null answer counts as
        // not allowed, so null consent with a null `isPurposeAllowed(33)` writes "0".
        Services.privacy.takeIf { it.hasData() }?.let { consentData ->
            val consent = Services.consentInfo.consent
                ?: if (consentData.isPurposeAllowed(33) == true) "1" else "0"
            writer.writeName("consent")
            writer.writeValue(consent)
        }

        writer.writeClose(3, 5, "}")
    }

    override fun isAdvertisingIdAllowed(): Boolean {
        if (variant != 1) {
            return super.isAdvertisingIdAllowed()
        }

        // For variant 1 the base permission must hold and the first GDPR character decides. '1'
        // allows and any other character denies, so gdpr "0" gives false even when the base
        // returns true. With no GDPR value, it is allowed only when privacy has no data.
        return super.isAdvertisingIdAllowed() && when (Services.consentInfo.gdpr?.firstOrNull()) {
            null -> !Services.privacy.hasData()
            '1' -> true
            else -> false
        }
    }

    override fun writeImp(writer: JsonWriter) {
        // Non-zero variants write the display manager as cas, add `clickbrowser` 0 and, for
        // rewarded requests only, an `ext.prebid.is_rewarded_inventory` flag; variant 0 writes
        // only a different display manager name and the same version.
        if (variant != 0) {
            super.writeImp(writer)
            writer.writeName("displaymanager")
            writer.writeValue("cas")
            writer.writeName("displaymanagerver")
            writer.writeValue("4.3.0")
            writer.writeName("clickbrowser")
            writer.writeValue(0)
            if (request.format === AdFormat.REWARDED) {
                writer.writeName("ext")
                writer.writeOpen(3, "{")
                writer.writeName("prebid")
                writer.writeOpen(3, "{")
                writer.writeName("is_rewarded_inventory")
                writer.writeValue(1)
                writer.writeClose(3, 5, "}")
                writer.writeClose(3, 5, "}")
            }
            return
        }

        super.writeImp(writer)

        writer.writeName("displaymanager")
        writer.writeValue("c_casai")
        writer.writeName("displaymanagerver")
        writer.writeValue("4.3.0")
    }

    override fun writeVideo(writer: JsonWriter) {
        // Non-zero variants write a video object only for rewarded requests and a screen-sized
        // banner object for every other format, so a non-rewarded request gets no video object
        // from here.
        if (variant != 0) {
            if (request.format === AdFormat.REWARDED) {
                writer.writeName("video")
                writer.writeOpen(3, "{")
                writer.writeName("mimes")
                // Content MIME types supported
                writer.writeOpen(1, "[")
                writer.writeValue("video/mp4")
                writer.writeValue("video/3gpp")
                writer.writeValue("video/webm")
                writer.writeValue("video/mkv")
                writer.writeClose(1, 2, "]")

                // Array of supported video protocols
                writer.writeName("protocols")
                writer.writeOpen(1, "[")
                writer.writeValue(2)
                writer.writeValue(5)
                writer.writeClose(1, 2, "]")

                writer.writeName("pos")
                writer.writeValue(7)

                // Recommend way of display
                writer.writeName("placement")
                writer.writeValue(5)

                // Whether the ad can be skippable on this impression
                writer.writeName("skip")
                writer.writeValue(0)

                // Playback cessation options
                writer.writeName("playbackend")
                writer.writeValue(1)

                // Array of supported playback methods
                writer.writeName("playbackmethod")
                writer.writeOpen(1, "[")
                writer.writeValue(1)
                writer.writeClose(1, 2, "]")

                writer.writeName("linearity")
                writer.writeValue(1)

                // Supported content delivery methods
                writer.writeName("delivery")
                writer.writeOpen(1, "[")
                writer.writeValue(3)
                writer.writeClose(1, 2, "]")

                // `addScreenSize` is called inside the open video object here and again inside the
                // companion entry below, each time within the object currently open.
                addScreenSize(writer)

                writer.writeName("maxbitrate")
                writer.writeValue(2500)

                writer.writeName("minduration")
                writer.writeValue(5)

                writer.writeName("maxduration")
                writer.writeValue(60)

                // Array of supported creative attributes
                writer.writeName("battr")
                writer.writeOpen(1, "[")
                writer.writeValue(1)
                writer.writeValue(2)
                writer.writeValue(3)
                writer.writeValue(4)
                writer.writeValue(5)
                writer.writeValue(8)
                writer.writeValue(9)
                writer.writeValue(10)
                writer.writeValue(12)
                writer.writeValue(13)
                writer.writeValue(14)
                writer.writeValue(17)
                writer.writeValue(16)
                writer.writeClose(1, 2, "]")

                writer.writeName("companiontype")
                writer.writeOpen(1, "[")
                writer.writeValue(1)
                writer.writeValue(2)
                writer.writeValue(3)
                writer.writeClose(1, 2, "]")

                // Single companion.
                writer.writeName("companionad")
                writer.writeOpen(1, "[")
                writer.writeOpen(3, "{")
                writer.writeName("id")
                writer.writeValue("1")
                writer.writeName("pos")
                writer.writeValue(7)
                writer.writeName("vcm")
                writer.writeValue(1)
                writer.writeName("battr")
                writer.writeOpen(1, "[")
                writer.writeValue(1)
                writer.writeValue(2)
                writer.writeValue(6)
                writer.writeValue(7)
                writer.writeClose(1, 2, "]")
                addScreenSize(writer)
                writer.writeClose(3, 5, "}")
                writer.writeClose(1, 2, "]")
                writer.writeClose(3, 5, "}")
                // Returns so the banner branch is skipped; by this point the companion list and
                // the video object have both been closed.
                return
            } else {
                writer.writeName("banner")
                writer.writeOpen(3, "{")
                writer.writeName("pos")
                writer.writeValue(7)
                writer.writeName("format")
                writer.writeOpen(1, "[")
                writer.writeOpen(3, "{")
                // The same `addScreenSize` call fills the single format entry and, after that list
                // closes, the banner object's own fields.
                addScreenSize(writer)
                writer.writeClose(3, 5, "}")
                writer.writeClose(1, 2, "]")

                addScreenSize(writer)

                writer.writeName("api")
                writer.writeOpen(1, "[")
                writer.writeValue(3)
                writer.writeValue(5)
                writer.writeValue(6)
                writer.writeValue(7)
                writer.writeClose(1, 2, "]")

                writer.writeName("battr")
                writer.writeOpen(1, "[")
                writer.writeValue(1)
                writer.writeValue(2)
                writer.writeValue(3)
                writer.writeValue(4)
                writer.writeValue(5)
                writer.writeValue(8)
                writer.writeValue(9)
                writer.writeValue(10)
                writer.writeValue(12)
                writer.writeValue(14)
                writer.writeValue(17)
                writer.writeClose(1, 2, "]")
                writer.writeClose(3, 5, "}")
            }
        } else {
            // Variant 0 always writes a video object whatever the format, and tells rewarded
            // requests apart only through the skip rule and `ext.rewarded`.
            writer.writeName("video")
            writer.writeOpen(3, "{")

            // All possible supported MIME types
            val mimes = arrayOf<Any>(
                "video/mp4",
                "video/3gpp",
                "video/webm",
                "video/mkv"
            )
            writer.writeName("mimes")
            writer.writeOpen(1, "[")
            for (mime in mimes) {
                writer.writeValue(mime)
            }
            writer.writeClose(1, 2, "]")

            // Support all sizes
            addScreenSize(writer)

            writer.writeName("minduration")
            writer.writeValue(0)

            writer.writeName("maxduration")
            writer.writeValue(90)

            writer.writeName("startdelay")
            writer.writeValue(0)

            // The protocol, api and mime lists are typed `Array<Any>` so each element reaches
            // `writeValue` through one loop shape.
            val protocols = arrayOf<Any>(2, 3, 5, 6)
            writer.writeName("protocols")
            writer.writeOpen(1, "[")
            for (protocol in protocols) {
                writer.writeValue(protocol)
            }
            writer.writeClose(1, 2, "]")

            val apis = arrayOf<Any>(1, 2, 3, 4, 5, 7)
            writer.writeName("api")
            writer.writeOpen(1, "[")
            for (api in apis) {
                writer.writeValue(api)
            }
            writer.writeClose(1, 2, "]")

            writer.writeName("pos")
            writer.writeValue(7)

            // Recommend way of display
            writer.writeName("placement")
            writer.writeValue(5)

            // Linear necessary
            writer.writeName("linearity")
            writer.writeValue(1)

            // Skip is offered for non-rewarded requests or when the GDPR status is 1
            if (request.format !== AdFormat.REWARDED || Services.privacy.gdprStatus == 1) {
                // Whether the ad can be skippable on this impression
                writer.writeName("skip")
                // For example, a rewarded request with `gdprStatus` 0 omits `skip` and
                // `skipafter`, while any non-rewarded request writes skip 1 and skipafter 5.
                writer.writeValue(1)

                // Video start delay in seconds for ad placement.
                writer.writeName("skipafter")
                writer.writeValue(5)
            }

            writer.writeName("ext")
            writer.writeOpen(3, "{")

            // Marks this request as rewarded video.
            val rewarded = if (request.format === AdFormat.REWARDED) 1 else 0
            writer.writeName("rewarded")
            // `rewarded` is 1 only for `AdFormat.REWARDED` and 0 for every other format.
            writer.writeValue(rewarded)

            // Close ext object
            writer.writeClose(3, 5, "}")
            // Close video object
            writer.writeClose(3, 5, "}")
        }
    }

    override fun writeNative(request: MediationRequest2, writer: JsonWriter) {
        // Both layouts embed `NATIVE_REQUEST` as one string value next to a ver of 1.2; only
        // variant 0 adds an `api` array inside the native object.
        if (variant != 0) {
            writer.writeName("native")
            writer.writeOpen(3, "{")
            writer.writeName("request")
            writer.writeValue(NATIVE_REQUEST)

            writer.writeName("ver")
            writer.writeValue("1.2")
            writer.writeClose(3, 5, "}")
            return
        }

        writer.writeName("native")
        writer.writeOpen(3, "{")
        writer.writeName("request")
        writer.writeValue(NATIVE_REQUEST)

        writer.writeName("ver")
        writer.writeValue("1.2")

        writer.writeName("api")
        writer.writeOpen(1, "[")
        for (context in arrayOf<Any>(3, 5, 7)) {
            writer.writeValue(context)
        }
        writer.writeClose(1, 2, "]")
        writer.writeClose(3, 5, "}")
    }

    private companion object {

        /**
         * The native asset request is kept as serialized JSON and written as a single string
         * value, so edits must keep it valid JSON, and its inner ver should stay in step with the
         * 1.2 written beside it.
         */
        const val NATIVE_REQUEST =
            """{"native":{"ver":"1.2","context":1,"privacy":1,"eventtrackers":[{"event":1,"methods":[1,2]}],"assets":[{"id":1,"title":{"len":140}},{"id":2,"img":{"type":1,"hmin":50,"wmin":50}},{"id":3,"img":{"type":3,"hmin":200,"wmin":200}},{"id":4,"data":{"type":1,"len":25}},{"id":5,"data":{"type":2,"len":140}},{"id":6,"data":{"type":3}},{"id":7,"data":{"type":4}},{"id":8,"data":{"type":6}},{"id":9,"data":{"type":11,"len":25}},{"id":10,"data":{"type":12,"len":25}},{"id":11,"video":{"mimes":["video\/mp4"],"minduration":5,"maxduration":60,"protocols":[2,3,5,6]}}]}}"""
    }
}
