/*
 * Parses a native ad from JSON, read either from a "native" object or from the root, into a click
 * link, impression and click trackers, title, images, typed data values and a VAST tag. The
 * constructor reads the top-level link and trackers first, then walks the assets. merge fills
 * fields that are still empty from another instance and combines both tracker lists without
 * duplicates.
 */
package com.velvovik.adapters.exchange.nativead

import asset.ImageAsset
import com.velvovik.adapters.exchange.api.rendering.ExchangeVideoView
import org.json.JSONObject

class ExchangeNativeAd(json: JSONObject) {

    var clickUrl: String? = null
    var fallbackUrl: String? = null
    var videoView: ExchangeVideoView? = null

    /**
     * Slots are indexed by data asset type 0 to 12; other types are discarded.
     */
    val assetValues = arrayOfNulls<String>(13)
    var impressionTrackers = ArrayList<String>()
    var clickTrackers = ArrayList<String>()

    var privacyUrl: String? = null
    var assetsUrl: String? = null
    var title: String? = null
    var mainImage: ImageAsset? = null
    var icon: ImageAsset? = null
    var vastTag: String? = null

    init {
        val native = json.optJSONObject("native") ?: json
        this.privacyUrl = native.opt("privacy")?.toString()
        this.assetsUrl = native.opt("assetsurl")?.toString()
        // A top-level link takes priority, since asset links are parsed only while clickUrl is
        // still null.
        parseLink(native)

        val imp = native.optJSONArray("imptrackers")
        if (imp != null) {
            for (i in 0 until imp.length()) {
                (if (imp.isNull(i)) null else imp.getString(i).takeIf { it.isNotBlank() })?.also {
                    impressionTrackers.add(it)
                }
            }
        }
        val events = native.optJSONArray("eventtrackers")
        if (events != null) {
            for (i in 0 until events.length()) {
                val event = events.optJSONObject(i) ?: continue
                // Every event tracker URL is added to the impression list whatever its event type;
                // entries that are not objects or lack a url are skipped.
                val url = event.opt("url")?.toString() ?: continue
                impressionTrackers.add(url)
            }
        }

        val assets = native.optJSONArray("assets")
        if (assets != null) {
            // Assets are walked last to first, so for title, images, data and vastTag the earliest
            // asset wins. For example, titles "A" at index 0 and "B" at index 1 end as "A".
            for (i in assets.length() - 1 downTo 0) {
                // A non-object entry makes getJSONObject throw, and the constructor fails.
                val asset = assets.getJSONObject(i)
                if (clickUrl == null) {
                    parseLink(asset)
                }

                var jsonObject = asset.optJSONObject("title")
                if (jsonObject != null) {
                    jsonObject.opt("text")?.toString()?.also {
                        if (it.isNotBlank()) {
                            this.title = it
                        }
                    }
                }

                jsonObject = asset.optJSONObject("img")
                if (jsonObject != null) {
                    val img = ImageAsset(jsonObject)
                    if (img.url.isNotBlank()) {
                        // Image type 3 is the main image; every other type, or a missing type, is
                        // taken as the icon.
                        if (img.type == 3) {
                            mainImage = img
                        } else {
                            icon = img
                        }
                    }
                }

                jsonObject = asset.optJSONObject("data")
                if (jsonObject != null) {
                    // A missing type becomes -1 and so falls outside the accepted range.
                    val type = jsonObject.optInt("type", -1)
                    val data = jsonObject.opt("value")?.toString()
                    if (type in 0..12 && !data.isNullOrBlank()) {
                        assetValues[type] = data
                    }
                }

                jsonObject = asset.optJSONObject("video")
                if (jsonObject != null) {
                    // optString yields an empty string when the key is absent, so the blank check
                    // is what filters missing tags.
                    jsonObject.optString("vasttag")?.also {
                        if (it.isNotBlank()) {
                            vastTag = it
                        }
                    }
                }
            }
        }
    }

    fun merge(other: ExchangeNativeAd) {
        // Values already set on this instance win; a blank string here counts as set, unlike
        // assetValues below, where blank slots are refilled.
        if (clickUrl == null) clickUrl = other.clickUrl
        if (fallbackUrl == null) fallbackUrl = other.fallbackUrl
        if (vastTag == null) vastTag = other.vastTag
        if (privacyUrl == null) privacyUrl = other.privacyUrl
        if (title == null) title = other.title

        if (mainImage == null) {
            mainImage = other.mainImage
        }
        if (icon == null) {
            icon = other.icon
        }
        if (assetsUrl == null) {
            assetsUrl = other.assetsUrl
        }

        for (i in assetValues.indices) {
            if (assetValues[i].isNullOrBlank()) {
                assetValues[i] = other.assetValues[i]
            }
        }

        // The other instance's trackers come first and distinct keeps first occurrences. For
        // example, other [a,b] plus this [b,c] gives [a,b,c].
        impressionTrackers = ArrayList((other.impressionTrackers + impressionTrackers).distinct())
        clickTrackers = ArrayList((other.clickTrackers + clickTrackers).distinct())
    }

    fun parseLink(json: JSONObject) {
        val link = json.optJSONObject("link") ?: return
        // A found link overwrites both URLs, even to null when its keys are absent, and appends
        // its click trackers to those already collected.
        clickUrl = link.opt("url")?.toString()
        fallbackUrl = link.opt("fallback")?.toString()

        val trackers = link.optJSONArray("clicktrackers")
        if (trackers != null) {
            for (i in 0 until trackers.length()) {
                (if (trackers.isNull(i)) null else trackers.getString(i).takeIf { it.isNotBlank() })?.also {
                    clickTrackers.add(it)
                }
            }
        }
    }
}
