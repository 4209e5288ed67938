package com.velvovik.sdk

/**
 * Ad format: [index] is its row in the config weights and the [ads.AdType] ordinal, [flag] its bit in the
 * manager's ad types, [typeId] selects the adapter's load call.
 */
enum class AdFormat(val label: String, @JvmField val index: Int, val typeId: Int, val flag: Int) {
    BANNER("Banner", 0, 0, 1),
    INTERSTITIAL("Interstitial", 1, 3, 2),
    REWARDED("Rewarded", 2, 4, 4),
    NATIVE("Native", 3, 2, 64),
    APP_OPEN("AppOpen", 4, 1, 8),
    /**
     * INLINE_BANNER and MEDIUM_RECTANGLE share index 0 and flag 1 with BANNER and differ only in
     * typeId. isBanner is true for all three.
     */
    INLINE_BANNER("Banner", 0, 5, 1),
    MEDIUM_RECTANGLE("MREC", 0, 6, 1);

    val value: Int get() = index
    val flagBit: Int get() = flag
    val keyName: String get() = name.lowercase()
    val isBanner: Boolean get() = index == 0

    fun isFullScreen() = index == 1 || index == 2 || index == 4

    /**
     * byLabel("Banner") always gives BANNER and never INLINE_BANNER, because both use that label
     * and the first match wins.
     */
    companion object {
        /** The format with the given weights row name, as the config names it. */
        @JvmStatic
        fun byLabel(label: String) = entries.firstOrNull { it.label == label }
    }
}
