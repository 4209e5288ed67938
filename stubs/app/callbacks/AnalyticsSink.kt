// Stand-in for an R8-merged holder of outside libraries (package app.callbacks): media3's FLAC
// seek table (sample numbers and offsets) and an ad-expiry sink that keeps nothing.
package app.callbacks

class AnalyticsSink(
    @JvmField val sampleNumbers: LongArray?,
    @JvmField val offsets: LongArray?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) {
    fun expireAds(ad: Any?) {}
}
