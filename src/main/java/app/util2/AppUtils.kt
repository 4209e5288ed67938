/*
 * An abstract base that subclasses implement with two ad methods, plus a companion of static
 * helpers. The helpers adapt serializers, write and read null-marked Parcelables, write hex digits
 * into byte arrays, and build crash and ANR report objects, either from a live Throwable or from a
 * stored file name. They also parse SEI messages and pass caption bytes to track outputs, query
 * the GL maximum texture size through a throwaway EGL context, map numeric error codes, and pick a
 * banner size. parseSeiMessages hands each accepted payload to parseCcData. createReportFromFile
 * classifies names by the same prefixes that createCrashReport writes. The two mutable companion
 * fields stay null until assigned elsewhere, and getApplication reads mediationContext.
 */
package app.util2

import C3.G
import C3.Z_2
import C3.q0_2

import D1.m

import G0.w_2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.velvovik.mediation.core.n_2
import com.facebook.login.x_2
import com.facebook.o

import kotlinx.serialization.KSerializer

import u1.s_2

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

import org.json.JSONArray
import org.json.JSONObject

abstract class AppUtils {

    abstract fun loadAd(context: Context, id: String, type: q2.c, listener: E3.w_2, ad: x_2)

    abstract fun initialize(context: Context, type: q2.c, listener: E3.w_2, ad: x_2)

    companion object {

        @JvmStatic
        fun <T> KSerializer<T>.makeNullable(): KSerializer<T> {
            // A serializer is wrapped only when its descriptor is not already nullable, so calling
            // this twice never wraps twice.
            return if (!descriptor.isNullable) Z_2(this) else this
        }

        @JvmStatic
        fun wrapSerializer(serializer: KSerializer<Any>): G {
            return G(q0_2.a, serializer, 1)
        }

        @JvmStatic
        fun toEventBundles(events: ArrayList<m>): ArrayList<BaseBundle> {
            // Produces one bundle per event, in list order; an empty list yields an empty result.
            val result = ArrayList<BaseBundle>()
            for (event in events) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.a)
                bundle.putLong("event_timestamp", event.b)
                result.add(bundle)
            }
            return result
        }

        @JvmStatic
        fun <T> readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<T?>): T? {
            // This must mirror writeNullableParcelable: the int marker is read first, and the
            // creator reads the payload only when the marker is non-zero.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, value: Parcelable?, parcelableFlags: Int) {
            // The marker 1 or 0 is written before the payload so the reader knows whether any
            // object data follows.
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, parcelableFlags)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun requireHyphenAt(index: Int, uuidString: String) {
            // An index past the end of the string throws from get before the hyphen check runs.
            val char = uuidString.get(index)
            if (char == '-') return
            throw IllegalArgumentException(
                "Expected '-' (hyphen) at index 8, but was $char".toString()
            )
        }

        @JvmStatic
        fun writeHexBytes(value: Long, byteArray: ByteArray, idx: Int, byteCount: Int) {
            // Fills the slots backwards from idx + 2*byteCount, least significant byte last. For
            // example, value 0xAB with byteCount 1 and idx 0 puts its two characters at indices 0
            // and 1.
            var end = (byteCount * 2) + idx
            var remaining = value
            for (step in 0 until byteCount) {
                // Each table entry holds two hex characters: high char in bits 8..15, low char in bits 0..7.
                val hexPair = i3.d.a[(remaining and 255).toInt()]
                byteArray[end - 1] = hexPair.toByte()
                end -= 2
                byteArray[end] = (hexPair shr 8).toByte()
                // Shifting by 8 moves the next higher byte into the low bits for the following
                // step; bytes above byteCount are ignored.
                remaining = remaining shr 8
            }
            return
        }

        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            // A throwable cannot suppress itself, so that case returns without doing anything.
            if (this === exception) {
                return
            }
            val apiVersion = V2.a_2.a
            // When V2.a_2.a holds a value below 19, the call goes through invoke on U2.a_2.a
            // instead of addSuppressed, and it does nothing if that is null.
            if (apiVersion != null && apiVersion < 19) {
                val method = U2.a_2.a
                if (method != null) {
                    method.invoke(this, exception)
                }
                return
            }
            addSuppressed(exception)
            return
        }

        @JvmStatic
        fun appendSafely(builder: StringBuilder, obj: Any?, transform: ((Any?) -> CharSequence)?) {
            // A supplied transform takes precedence over every type-based branch.
            if (transform != null) {
                builder.append(transform.invoke(obj))
                return
            }
            if (obj != null) {
                if (obj !is CharSequence) {
                    // A Char goes through the char overload rather than being boxed and converted
                    // to a string.
                    if (obj is Char) {
                        builder.append(obj)
                        return
                    } else {
                        builder.append(obj.toString())
                        return
                    }
                }
                builder.append(obj)
                return
            } else {
                // The cast yields null here, and StringBuilder appends the text "null" for a null
                // CharSequence.
                builder.append(obj as? CharSequence)
                return
            }
        }

        @JvmStatic
        fun createAnrReport(reason: String?, callstack: String?): V.e {
            val report = V.e()
            report.b = V.c.AnrReport
            // The version name stays null when the package lookup throws NameNotFoundException or
            // returns no info.
            val applicationContext = o.a()
            val packageName = applicationContext.getPackageName()
            var versionName: String? = null
            try {
                val packageInfo = applicationContext.getPackageManager().getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    versionName = packageInfo.versionName
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            report.d_3 = versionName
            report.e = reason
            report.f = callstack
            // The time is stored in whole seconds and reused in the file name. For example,
            // 1234567 ms gives 1234 and the name "anr_log_1234.json".
            val epochSecond = System.currentTimeMillis() / 1000
            report.g_3 = epochSecond
            report.a = StringBuffer("anr_log_").append(epochSecond.toString()).append(".json").toString()
            return report
        }

        @JvmStatic
        fun createCrashReport(throwable: Throwable?, type: V.c): V.e {
            val report = V.e()
            report.b = type
            val applicationContext = o.a()
            val packageName = applicationContext.getPackageName()
            var versionName: String? = null
            try {
                val packageInfo = applicationContext.getPackageManager().getPackageInfo(
                    packageName,
                    0
                )
                if (packageInfo != null) {
                    versionName = packageInfo.versionName
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
                versionName = null
            }
            report.d_3 = versionName
            // The reason prefers the direct cause's text, falling back to the throwable's own
            // text; a null throwable leaves both reason and callstack null.
            report.e = if (throwable != null) {
                val cause = throwable.getCause()
                if (cause != null) {
                    cause.toString()
                } else {
                    throwable.toString()
                }
            } else {
                null
            }
            var callstack: String? = null
            if (throwable != null) {
                // Frames from the throwable and from each of its causes are appended in order into
                // one flat JSON array of frame strings.
                val frames = JSONArray()
                var previous: Throwable? = null
                var current: Throwable? = throwable
                // Walks the cause chain, stopping when a throwable is its own cause.
                while (current != null && current !== previous) {
                    val stackTrace = current.getStackTrace()
                    for (stackTraceElement in stackTrace) {
                        frames.put(stackTraceElement.toString())
                    }
                    val nextException = current.getCause()
                    previous = current
                    current = nextException
                }
                callstack = frames.toString()
            }
            report.f = callstack
            val epochSecond = System.currentTimeMillis() / 1000
            report.g_3 = epochSecond
            report.a = StringBuffer().append(
                when (type.ordinal) {
                    1 -> "analysis_log_"
                    2 -> "anr_log_"
                    3 -> "crash_log_"
                    4 -> "shield_log_"
                    5 -> "thread_check_log_"
                    else -> "Unknown"
                }
            ).append(epochSecond.toString()).append(".json").toString()
            return report
        }

        @JvmStatic
        fun parseSeiMessages(timeUs: Long, seiBuffer: s_2, outputs: Array<w_2>?) {
            while (true) {
                // A single trailing byte cannot hold a full header, so parsing stops once a() is
                // at most 1.
                if (seiBuffer.a() <= 1) {
                    return
                }
                // Type and size are each coded as a run of 0xFF bytes followed by a final byte.
                var payloadType = 0
                var next = 0
                do {
                    if (seiBuffer.a() == 0) {
                        payloadType = -1
                        break
                    }
                    next = seiBuffer.t()
                    // Each value is the sum of the t() results up to the first one that is not
                    // 255. For example, 255, 255, 5 sums to 515. Running out while a() is 0 gives
                    // -1.
                    payloadType += next
                } while (next == 255)
                var payloadSize = 0
                do {
                    if (seiBuffer.a() == 0) {
                        payloadSize = -1
                        break
                    }
                    next = seiBuffer.t()
                    payloadSize += next
                } while (next == 255)
                // The next message starts at b plus the declared size. This position is passed to
                // E after every message, so however far parseCcData reads, the next message's
                // start does not move.
                var nextPosition = seiBuffer.b + payloadSize
                if (payloadSize != -1 && payloadSize <= seiBuffer.a()) {
                    // The payload counts only when it is of type 4, at least 8 long, and its lead
                    // byte, code, identifier (for code 49 only) and type byte all equal the fixed
                    // values tested below. Code 47 has one extra byte skipped before the check.
                    if (payloadType == 4 && payloadSize >= 8) {
                        val leadByte = seiBuffer.t()
                        val code = seiBuffer.y()
                        val identifier = if (code == 49) seiBuffer.g() else 0
                        val typeByte = seiBuffer.t()
                        if (code == 47) {
                            seiBuffer.F(1)
                        }
                        var matches = leadByte == 181 && (code == 49 || code == 47) && typeByte == 3
                        if (code == 49) {
                            matches = matches and (identifier == 1195456820)
                        }
                        if (matches) {
                            parseCcData(
                                timeUs,
                                seiBuffer,
                                outputs
                            )
                        }
                    }
                } else {
                    u1.b_2.D("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    // A negative or oversized size abandons the rest of the unit by jumping to c.
                    nextPosition = seiBuffer.c
                }
                seiBuffer.E(nextPosition)
            }
        }

        @JvmStatic
        fun parseCcData(
            timeUs: Long,
            seiBuffer: s_2,
            outputs: Array<w_2>?
        ) {
            val header = seiBuffer.t()
            // Only a header with bit 64 set carries data. Its low five bits give the triplet
            // count: for example, header 69 has bit 64 set and 69 and 31 is 5, so 15 bytes are
            // sent.
            if ((header and 64) != 0) {
                seiBuffer.F(1)
                val sampleLength = (header and 31) * 3
                val startPosition = seiBuffer.b
                // When the flag is set, a null outputs throws here.
                for (trackOutput in outputs!!) {
                    // Rewinding to the same start before each output gives every track identical
                    // bytes.
                    seiBuffer.E(startPosition)
                    trackOutput.b(sampleLength, seiBuffer)
                    // The value -9223372036854775807 marks an unknown time, and in that case no
                    // sample metadata call is made.
                    if (timeUs != -9223372036854775807L) {
                        trackOutput.a(timeUs, 1, sampleLength, 0, null)
                    }
                }
            }
        }

        @JvmStatic
        fun queryMaxTextureSize(): Int {
            val display = android.opengl.EGL14.eglGetDisplay(0)
            val version = IntArray(2)
            // The version array receives both the major and minor numbers, at offsets 0 and 1.
            android.opengl.EGL14.eglInitialize(display, version, 0, version, 1)
            // The attribute arrays are key-value pairs closed by a terminating key, as EGL
            // attribute lists require.
            val config = IntArray(9)
            config[0] = 12351
            config[1] = 12430
            config[2] = 12329
            config[3] = 0
            config[4] = 12352
            config[5] = 4
            config[6] = 12339
            config[7] = 1
            config[8] = 12344
            val configs = arrayOfNulls<android.opengl.EGLConfig?>(1)
            val numConfigs = IntArray(1)
            android.opengl.EGL14.eglChooseConfig(
                display,
                config,
                0,
                configs,
                0,
                1,
                numConfigs,
                0
            )
            // When no config matches, the method returns 0 before creating any surface or context,
            // so there is nothing to release.
            if (numConfigs[0] == 0) {
                return 0
            }
            val eglConfig = configs[0]
            val surface = android.opengl.EGL14.eglCreatePbufferSurface(
                display,
                eglConfig,
                intArrayOf(12375, 64, 12374, 64, 12344),
                0
            )
            val contextAttributes = IntArray(3)
            contextAttributes[0] = 12440
            contextAttributes[1] = 2
            contextAttributes[2] = 12344
            val eglContext = android.opengl.EGL14.eglCreateContext(
                display,
                eglConfig,
                android.opengl.EGL14.EGL_NO_CONTEXT,
                contextAttributes,
                0
            )
            // A context must be current on this thread for glGetIntegerv to report a value.
            android.opengl.EGL14.eglMakeCurrent(
                display,
                surface,
                surface,
                eglContext
            )
            val result = IntArray(1)
            // 3379 is GL_MAX_TEXTURE_SIZE.
            android.opengl.GLES20.glGetIntegerv(
                3379,
                result,
                0
            )
            val maxTextureSize = result[0]
            // The context is unbound before the surface and context are destroyed and the display
            // is terminated, so no GL state outlives the call.
            android.opengl.EGL14.eglMakeCurrent(
                display,
                android.opengl.EGL14.EGL_NO_SURFACE,
                android.opengl.EGL14.EGL_NO_SURFACE,
                android.opengl.EGL14.EGL_NO_CONTEXT
            )
            android.opengl.EGL14.eglDestroySurface(
                display,
                surface
            )
            android.opengl.EGL14.eglDestroyContext(
                display,
                eglContext
            )
            android.opengl.EGL14.eglTerminate(display)
            return maxTextureSize
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            // Identity covers both-null, returning 0; otherwise null sorts before any value.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        @JvmStatic
        fun optStringOrNull(key: String?, jsonObject: JSONObject): String? {
            // A missing key returns null instead of throwing.
            return if (jsonObject.has(key)) jsonObject.getString(key) else null
        }

        @JvmStatic
        fun createReportFromFile(file: File): V.e {
            val report = V.e()
            val name = file.getName()
            report.a = name
            // The file name is tested against each prefix in this order, the first match wins, and
            // a name with no match becomes Unknown.
            report.b = if (i3.w_2.M(name, "crash_log_", false)) {
                V.c.CrashReport
            } else if (i3.w_2.M(name, "shield_log_", false)) {
                V.c.CrashShield
            } else if (i3.w_2.M(name, "thread_check_log_", false)) {
                V.c.ThreadCheck
            } else if (i3.w_2.M(name, "analysis_log_", false)) {
                V.c.Analysis
            } else {
                if (i3.w_2.M(name, "anr_log_", false)) {
                    V.c.AnrReport
                } else {
                    V.c.Unknown
                }
            }
            val json = V.g.e(name)
            // When V.g.e returns null, timestamp, version, reason, callstack and feature names
            // keep their defaults from V.e.
            if (json != null) {
                report.g_3 = json.optLong("timestamp", 0L)
                // optString with a null fallback returns null for an absent key rather than an
                // empty string.
                report.d_3 = json.optString("app_version", null)
                report.e = json.optString("reason", null)
                report.f = json.optString("callstack", null)
                report.c = json.optJSONArray("feature_names")
            }
            return report
        }

        @JvmStatic
        fun maxOf(initialValue: Int, vararg values: Int): Int {
            // With no extra values, the result is initialValue.
            var result = initialValue
            for (v in values) {
                result = Math.max(result, v)
            }
            return result
        }

        @JvmStatic
        fun Exception.stackTraceToString(): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            // Flushing before reading ensures the whole trace has reached the StringWriter.
            printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        @JvmStatic
        fun getApplication(): Application? {
            val activityProvider = mediationContext
            if (activityProvider != null) {
                // This cast throws ClassCastException if mediationContext holds any other subtype;
                // a null field returns null.
                return (activityProvider as com.velvovik.adapters.exchange.rendering.sdk.b_2).c_3 as Application?
            }
            return null
        }

        @JvmStatic
        fun n_2.getBannerSize(): PAGBannerSize {
            val size: PAGBannerSize
            // The first true test decides the size: V().c() first, then V().d(), then the fixed
            // size chosen from k().
            if (V().c()) {
                size = PAGBannerSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    getContext(),
                    V().a
                )
            } else {
                if (V().d()) {
                    size = PAGBannerSize.getInlineAdaptiveBannerAdSize(
                        V().a,
                        V().b
                    )
                } else {
                    val bannerSize = k()
                    // Value 1 maps to 728x90 and value 2 to 300x250; any other value falls back to
                    // 320x50.
                    size = when (bannerSize) {
                        1 -> PAGBannerSize.BANNER_W_728_H_90
                        2 -> PAGBannerSize.BANNER_W_300_H_250
                        else -> PAGBannerSize.BANNER_W_320_H_50
                    }
                }
            }
            return size
        }

        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            var str: String? = null
            try {
                // The property is read by reflection, and any Throwable, including a missing class
                // or method, leaves the result null.
                val invoke = Class.forName("android.os.SystemProperties").getDeclaredMethod(
                    "get",
                    String::class.java
                ).invoke(null, key)
                if (invoke != null) {
                    val trimmed = i3.o.v0(invoke.toString()).toString()
                    // Empty values and "." count as unset.
                    if (trimmed.length != 0 && trimmed != ".") {
                        // Log priority 5 is warning, so every applied property is logged at
                        // warning level.
                        Log.println(5, "CAS.AI", "Service: Apply system property: $key $trimmed")
                        str = trimmed
                    }
                }
            } catch (ignored: Throwable) {
            }
            return str
        }

        @JvmStatic
        fun mapErrorCode(code: Int, message: String?): p.b_2 {
            // Codes -16 and 20001 both fall through to p.b_2.c.
            if (code != -16) {
                if (code == -11) {
                    return p.b_2.i
                }
                if (code == -2) {
                    return p.b_2.e
                }
                if (code == 10000) {
                    return p.b_2.g
                }
                if (code != 20001) {
                    if (code == 601 || code == 602) {
                        return p.b_2.e
                    }
                    // Codes 40000 through 40034 keep the message with code 10. Any other code,
                    // such as 500, becomes code 0 with the code number appended to the message.
                    return if (40000 <= code && code < 40035) {
                        p.b_2(10, message)
                    } else {
                        p.b_2(
                            0,
                            androidx.media3.container.a_2.i(code, message, " Code: ")
                        )
                    }
                }
            }
            return p.b_2.c
        }

        @JvmField
        var registry: AppRegistry? = null

        // getApplication reads this field and returns null while it is unset.
        @JvmField
        var mediationContext: com.velvovik.mediation.a_2? = null
    }
}
