package com.cleversolutions.ads

/** A banner size in dp; an adaptive or inline size keeps the standard size it derives from. */
class AdSize internal constructor(@JvmField val width: Int, @JvmField val height: Int, private val mode: Int) {
    val isAdaptive get() = mode == 1
    val isInline get() = mode == 2

    /**
     * Picks the standard size by height: 250 and up is MEDIUM_RECTANGLE, 90 to 249 LEADERBOARD,
     * anything lower BANNER.
     */
    val baseSize: AdSize
        get() = if (height >= 250) MEDIUM_RECTANGLE else if (height >= 90) LEADERBOARD else BANNER

    override fun equals(other: Any?) = other is AdSize && other.width == width && other.height == height && other.mode == mode

    override fun hashCode() = (width * 31 + height) * 31 + mode

    override fun toString() = "(${width}x$height)"

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50, 0)

        @JvmField
        val LEADERBOARD = AdSize(728, 90, 0)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250, 0)

        /** The adaptive banner for [width] dp, or for the screen's width when [width] is negative. */
        @JvmStatic
        fun sizeForWidth(width: Int, context: android.content.Context): AdSize {
            val metrics = context.resources.displayMetrics
            // Converts pixels to dp, for example 1080 px at density 2.625 gives 411 dp.
            val dp = if (width < 0) (metrics.widthPixels / metrics.density).toInt() else width
            // Wide screens get the taller banner, so 728 dp gives 728x90 and 411 dp gives 411x50.
            return AdSize(dp, if (dp >= 728) 90 else 50, 1)
        }
    }
}
