/*
 * Static helpers for string assembly, small arithmetic, barcode format names, debug logging and a
 * matcher check, each a single expression or short StringBuilder chain with no shared state. The
 * helpers that take a StringBuilder change that builder. Where they return a String, it is the
 * whole builder's contents, including anything it held before the call.
 */
package app.callbacks

import android.net.Uri

import descriptors.Descriptor
import matching.Matcher
import playerutil.Logger

object CommonUtils {
    fun concat(left: String, right: String): String {
        return left + right
    }

    fun concat3(left: String, middle: String, right: String): String {
        return left + middle + right
    }

    /**
     * Codes 1 through 17 map to names in this order. Any other code, including 0 and negatives,
     * returns the four-letter text "null", not a null reference.
     */
    fun barcodeFormatName(format: Int): String {
        when (format) {
            1 -> return "AZTEC"
            2 -> return "CODABAR"
            3 -> return "CODE_39"
            4 -> return "CODE_93"
            5 -> return "CODE_128"
            6 -> return "DATA_MATRIX"
            7 -> return "EAN_8"
            8 -> return "EAN_13"
            9 -> return "ITF"
            10 -> return "MAXICODE"
            11 -> return "PDF_417"
            12 -> return "QR_CODE"
            13 -> return "RSS_14"
            14 -> return "RSS_EXPANDED"
            15 -> return "UPC_A"
            16 -> return "UPC_E"
            17 -> return "UPC_EAN_EXTENSION"
            else -> return "null"
        }
    }

    /**
     * The value is in radians, as Math.sin expects. Example: value pi/2, amplitude 3 and offset 1
     * give 1 * 3 + 1 = 4.
     */
    fun sinScaleOffset(value: Double, amplitude: Double, offset: Double): Double {
        return Math.sin(value) * amplitude + offset
    }

    /**
     * Example: left 5, right 2, scale 10 and offset 1 give (5 - 2) * 10 + 1 = 31.
     */
    fun scaledDifference(left: Float, right: Float, scale: Float, offset: Float): Float {
        return (left - right) * scale + offset
    }

    /**
     * Int addition wraps on overflow: Int.MAX_VALUE + 1 + 0 + 0 gives Int.MIN_VALUE.
     */
    fun sumInts(first: Int, second: Int, third: Int, fourth: Int): Int {
        return first + second + third + fourth
    }

    /**
     * Counts from the end, with offset 1 meaning the last element. Example: size 4 and offset 1
     * read index 3. Offset 0, or an offset larger than the size, throws IndexOutOfBoundsException.
     */
    fun getFromEnd(offset: Int, values: List<*>): Any? {
        return values[values.size - offset]
    }

    fun appendInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    fun appendIntAndString(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    /**
     * StringBuilder appends a null uri as the text "null".
     */
    fun appendUri(uri: Uri?, prefix: String): String {
        return StringBuilder(prefix).append(uri).toString()
    }

    fun appendString(prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    fun appendTwoStrings(prefix: String, middle: String, suffix: String): String {
        return StringBuilder(prefix).append(middle).append(suffix).toString()
    }

    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    fun appendLongString(builder: StringBuilder, value: Long, suffix: String): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    fun appendObject(builder: StringBuilder, value: Any?, suffix: String): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    /**
     * Despite the parameter order, value is appended before suffix. Builder "a", suffix "x" and
     * value 7 give "a7x".
     */
    fun appendStringInt(builder: StringBuilder, suffix: String, value: Int): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    fun appendStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first).append(second)
        return builder.toString()
    }

    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    /**
     * The builder starts with suffix, then prefix, then middle. Prefix 5, suffix "a" and middle
     * "b" give "a5b".
     */
    fun newBuilderIntStrings(prefix: Int, suffix: String, middle: String): StringBuilder {
        return StringBuilder(suffix).append(prefix).append(middle)
    }

    fun newBuilderWith(value: String): StringBuilder {
        return StringBuilder().append(value)
    }

    /**
     * The order is value, suffix, prefix. Arguments "t", 9L and "s" give "t9s".
     */
    fun newBuilderLongString(value: String, suffix: Long, prefix: String): StringBuilder {
        return StringBuilder(value).append(suffix).append(prefix)
    }

    fun newBuilderPair(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    fun newBuilderTriple(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    /**
     * The message is prefix followed by value under the given tag; prefix "id=" and 4 log "id=4".
     */
    fun logDebugIntPrefix(value: Int, prefix: String, tag: String) {
        Logger.logDebug(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * Returns normally only for null; any non-null value throws ClassCastException.
     */
    fun throwIfNotNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun logDebugPrefixed(prefix: String, suffix: String, tag: String) {
        Logger.logDebug(tag, StringBuilder(prefix).append(suffix).toString())
    }

    fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String) {
        builder.append(first).append(second).append(third)
    }

    fun appendFourStrings(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String,
    ) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    /**
     * The result depends only on matching prefixPattern; maxGuard, maxPattern and prefix do not
     * affect it.
     */
    fun containsChecked(
        matcher: Matcher,
        maxGuard: String,
        maxPattern: Descriptor,
        prefix: String,
        prefixPattern: Descriptor,
    ): Boolean {
        return matcher.matches(prefixPattern)
    }
}
