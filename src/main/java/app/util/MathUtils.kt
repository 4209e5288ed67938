/*
 * Collects small helpers used across the app: ASCII case conversion and comparison, NaN-checked
 * rounding, reflection lookups that return null instead of throwing, OkHttp request and response
 * handling with optional gzip, a bridge from RxJava singles to coroutines, image file naming, and
 * kotlinx.serialization descriptor builders. The reflection helpers all first ask CrashGuard
 * whether the MathUtils class is flagged, and they report unexpected throwables to it keyed on
 * that class. For HTTP, setJsonBody and addUserAgent only add to a Request.Builder, and
 * executeRequest or enqueueRequest then adds fixed headers and builds it, so builder changes must
 * come before those calls. readResponseBody then turns the Response into text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.common.base.Preconditions
import collect.ListAccumulator
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2 as LogHelper
import com.velvovik.internal.services.DeviceInfo
import com.velvovik.internal.services.Services
import com.velvovik.mediation.MediationListener as MediationLogger
import com.velvovik.mediation.MediationUnit
import com.google.android.gms.ads.AdSize
import guard.CrashGuard
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.CacheControl
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.Util
import org.json.JSONObject
import rules.MatchRule
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Top-level mutable values that start as null; any code that can see them reads and writes the
 * same value.
 */
var sharedString: String? = null

var adsService: DeviceInfo? = null

var mediationUnit: MediationUnit? = null

/**
 * Equals 0x20, the only bit that differs between an ASCII upper-case letter and its lower-case
 * form, so XOR with it flips the case.
 */
internal const val ASCII_CASE_MASK = 'a'.code xor 'A'.code

/**
 * Scans for the first 'A'..'Z'; if there is none, returns the same instance without allocating,
 * otherwise copies once and converts from that index on, so "abC" becomes "abc". Letters outside
 * ASCII are left unchanged.
 */
fun toLowerAscii(string: String): String {
    val length = string.length
    for (start in 0 until length) {
        val current = string[start]
        if (current in 'A'..'Z') {
            return string.toCharArray().apply {
                for (i in start until length) {
                    val char = this[i]
                    if (char in 'A'..'Z')
                        // The 0x20 bit is clear in upper-case letters, so XOR sets it: 'A' (65)
                        // becomes 97, 'a'.
                        this[i] = (char.code xor ASCII_CASE_MASK).toChar()
                }
            }.concatToString()
        }
    }
    return string
}

/**
 * Mirror of toLowerAscii, converting 'a'..'z' only and returning the input unchanged when it has
 * no such letter.
 */
fun toUpperAscii(string: String): String {
    val length = string.length
    for (start in 0 until length) {
        val current = string[start]
        if (current in 'a'..'z') {
            return string.toCharArray().apply {
                for (i in start until length) {
                    val char = this[i]
                    if (char in 'a'..'z')
                        // 'z' (122) XOR 32 gives 90, 'Z'.
                        this[i] = (char.code xor ASCII_CASE_MASK).toChar()
                }
            }.concatToString()
        }
    }
    return string
}

/**
 * An index at or past the end is ignored, but a negative index still throws.
 */
fun clearArrayElement(index: Int, array: Array<Any?>) {
    if (index < array.size) {
        array[index] = null
    }
}

fun equalsIgnoreAsciiCase(a: String, b: String): Boolean {
    val length = a.length
    if (a === b) return true
    if (length != b.length) return false

    for (i in 0 until length) {
        val char1 = a[i]
        val char2 = b[i]
        if (char1 != char2) {
            // OR with 0x20 folds upper case to lower, and subtracting 'a' (97) maps letters to
            // 0..25. Anything else lands at 26 or above or goes negative and wraps to a large
            // Char, so it fails the check. Example: 'Q' and 'q' both give 16 and match, while '@'
            // (64) gives -1, wraps to 65535 and is rejected.
            val diff = ((char1.code or 0x20) - 97).toChar()
            if (diff >= 26.toChar() || diff != ((char2.code or 0x20) - 97).toChar()) {
                return false
            }
        }
    }
    return true
}

/**
 * Abstract contract of four reflection hooks taking a Class; its class object also serves as the
 * CrashGuard key for the helpers below.
 */
abstract class MathUtils {
    abstract fun isSupported(clazz: Class<*>): Boolean

    abstract fun getDeclaredNames(clazz: Class<*>): Array<String>

    abstract fun resolveConstructor(clazz: Class<*>): Constructor<*>?

    abstract fun resolveField(clazz: Class<*>, field: Field): Method?
}

/**
 * For each top-level key whose value is a JSON object with a non-empty "k", splits "k" on commas
 * and registers a MatchRule. For example {"a":{"k":"x,y","v":"1"}} adds MatchRule("a", ["x","y"],
 * "1"). A missing "v" yields the empty string from optString, and values that are not objects are
 * skipped.
 */
fun registerKeyValueSets(data: JSONObject) {
    val keys = data.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val obj = data.optJSONObject(key) ?: continue

        val mask = obj.optString("k")
        if (mask.isEmpty()) {
            continue
        }
        val value = obj.optString("v")

        MatchRule.registry().add(MatchRule(key, mask.split(","), value))
    }
}

/**
 * NaN throws IllegalArgumentException; Math.round rounds halves upward, so 2.5 gives 3 and -2.5
 * gives -2.
 */
fun roundToLong(x: Double): Long {
    require(!x.isNaN()) { "Cannot round NaN value." }
    return Math.round(x)
}

fun roundFloatToInt(x: Float): Int {
    require(!x.isNaN()) { "Cannot round NaN value." }
    return Math.round(x)
}

/**
 * Math.round(Double) returns a Long, so clamping first keeps, for example, 3e9 at Int.MAX_VALUE
 * rather than letting toInt keep only the low 32 bits.
 */
fun roundToInt(x: Double): Int {
    require(!x.isNaN()) { "Cannot round NaN value." }
    return when {
        x > Int.MAX_VALUE -> Int.MAX_VALUE
        x < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(x).toInt()
    }
}

/**
 * A missing class quietly yields null; any other throwable is passed to CrashGuard and also yields
 * null.
 */
fun loadClassOrNull(className: String?): Class<*>? {
    if (CrashGuard.isCrashing(MathUtils::class.java)) return null
    return try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: Throwable) {
        CrashGuard.handleThrowable(MathUtils::class.java, e)
        null
    }
}

/**
 * The inner catch handles only an absent method; other failures reach the outer catch and are
 * reported. Only methods declared on this class itself are searched, not inherited ones.
 */
fun Class<*>.getDeclaredMethodOrNull(name: String, vararg parameterTypes: Class<*>): Method? {
    if (CrashGuard.isCrashing(MathUtils::class.java)) return null
    return try {
        try {
            getDeclaredMethod(name, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        }
    } catch (e: Throwable) {
        CrashGuard.handleThrowable(MathUtils::class.java, e)
        null
    }
}

/**
 * Unlike getDeclaredMethodOrNull, this finds only public methods, including inherited ones.
 */
fun Class<*>.getMethodOrNull(name: String, vararg parameterTypes: Class<*>): Method? {
    if (CrashGuard.isCrashing(MathUtils::class.java)) return null
    return try {
        getMethod(name, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        null
    } catch (e: Throwable) {
        CrashGuard.handleThrowable(MathUtils::class.java, e)
        null
    }
}

/**
 * A non-null instance of the wrong type makes clazz.cast throw, which is reported to CrashGuard. A
 * null instance is passed as the receiver, as static methods need. Exceptions thrown by the target
 * and access failures return null without reporting, so null cannot be told apart from a method
 * that returns null.
 */
fun invokeMethodSafely(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
    if (CrashGuard.isCrashing(MathUtils::class.java)) return null
    return try {
        val receiver: Any? = if (instance == null) null else clazz.cast(instance)
        try {
            method.invoke(receiver, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        }
    } catch (e: Throwable) {
        CrashGuard.handleThrowable(MathUtils::class.java, e)
        null
    }
}

/**
 * In debug mode, logs the status message, host and milliseconds since the request was sent.
 * Returns null when the response has no body.
 */
@Throws(IOException::class)
fun readResponseBody(response: Response): String? {
    if (Services.debugMode) {
        LogHelper.s(
            StringBuilder("Service: ").append(
                "Http response " + response.message() + " from " + response.request().url().host() + " [" +
                    (System.currentTimeMillis() - response.sentRequestAtMillis()) + " ms]"
            ),
            "",
            2,
            "CAS.AI"
        )
    }
    val body = response.body() ?: return null
    // The header comparison is case-sensitive; a body that lacks the gzip magic bytes is decoded
    // as-is.
    return if (response.header("content-encoding") == "gzip") {
        var bytes = body.bytes()

        // Decompress only when the Gzip magic number is present
        if (bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()) {
            ByteArrayOutputStream().use { byteOutputStream ->
                GZIPInputStream(ByteArrayInputStream(bytes)).use { gzipInputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop.
                    while (gzipInputStream.read(buffer).also { length = it } > 0) {
                        byteOutputStream.write(buffer, 0, length)
                    }
                    bytes = byteOutputStream.toByteArray()
                }
            }
        }

        // Uses the charset from Content-Type, or UTF-8 when it is absent.
        val charset = body.contentType()?.charset(Util.UTF_8) ?: Util.UTF_8
        String(bytes, charset)
    } else {
        body.string()
    }
}

/**
 * Calls the static AdSize factory with the context and width, then reads getHeight from the
 * returned size; reflection failures propagate as declared.
 */
@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
fun getAdaptiveBannerHeight(width: Int, context: Context?): Int {
    val size = AdSize::class.java
        .getMethod(
            "getCurrentOrientationAnchoredAdaptiveBannerAdSize",
            Context::class.java,
            Int::class.javaPrimitiveType
        )
        .invoke(null, context, width)
    return AdSize::class.java.getMethod("getHeight").invoke(size) as Int
}

/**
 * Copies until read returns -1; the reader is not closed here.
 */
fun Reader.readAll(): String {
    val buffer = CharArray(DEFAULT_BUFFER_SIZE)
    val writer = StringWriter()
    var size = read(buffer)
    while (size >= 0) {
        writer.write(buffer, 0, size)
        size = read(buffer)
    }
    return writer.toString()
}

/**
 * Encodes the body as UTF-8 and, when asked, gzips it. The Content-Encoding header is added only
 * after compression succeeds; on failure the error is logged and the uncompressed bytes are sent.
 */
fun setJsonBody(requestBuilder: Request.Builder, body: String, zipRequest: Boolean) {
    var content: ByteArray = body.toByteArray(Charsets.UTF_8)

    if (zipRequest) {
        runCatching {
            val byteOutputStream = ByteArrayOutputStream(content.size)
            GZIPOutputStream(byteOutputStream).use { it.write(content) }
            // Read only after use closes the gzip stream, because closing writes the gzip trailer.
            content = byteOutputStream.toByteArray()
            requestBuilder.header("Content-Encoding", "gzip")
        }.onFailure {
            LogHelper.l(6, "Service: GZip body", LogHelper.g(": ", it), "CAS.AI")
        }
    }

    requestBuilder.header("Content-Type", "application/json; charset=utf-8")
    requestBuilder.header("Accept", "application/json")
    // With a null media type, the Content-Type header set above is the one sent.
    val requestBody = RequestBody.create(null, content)
    requestBuilder.post(requestBody)
}

/**
 * Adds User-Agent only when deviceInfo has one; otherwise the header is left as it is.
 */
fun addUserAgent(builder: Request.Builder) {
    Services.deviceInfo.userAgent?.let { builder.header("User-Agent", it) }
}

/**
 * Forces a network fetch that bypasses the cache, builds the request, and blocks the calling
 * thread until the response arrives. The returned Response is not closed here.
 */
fun executeRequest(builder: Request.Builder, logger: MediationLogger): Response {
    builder.header("Accept-Language", "en-US")
    builder.header("Accept-Charset", "UTF-8")
    builder.cacheControl(CacheControl.FORCE_NETWORK)

    val request = builder.build()

    if (Services.debugMode) {
        Log.println(2, "CAS.AI", logger.logTag + ": " + ("(D) Request: " + request.url()))
    }

    val call = Services.httpClient.newCall(request)
    return call.execute()
}

/**
 * Same preparation as executeRequest, but the call runs asynchronously and the result goes to the
 * callback.
 */
fun enqueueRequest(builder: Request.Builder, callback: Callback, logger: MediationLogger) {
    builder.header("Accept-Language", "en-US")
    builder.header("Accept-Charset", "UTF-8")
    builder.cacheControl(CacheControl.FORCE_NETWORK)

    val request = builder.build()

    if (Services.debugMode) {
        Log.println(2, "CAS.AI", logger.logTag + ": " + ("(D) Request: " + request.url()))
    }

    Services.httpClient.newCall(request).enqueue(callback)
}

/**
 * Suspends until the single emits; cancelling the coroutine disposes the subscription, and onError
 * resumes the coroutine with that exception.
 */
suspend fun <T : Any> SingleSource<T>.await(): T = suspendCancellableCoroutine { cont ->
    subscribe(object : SingleObserver<T> {
        override fun onSubscribe(d: Disposable) {
            cont.invokeOnCancellation { d.dispose() }
        }

        override fun onSuccess(t: T) {
            cont.resume(t)
        }

        override fun onError(e: Throwable) {
            cont.resumeWithException(e)
        }
    })
}

/**
 * Null or empty input gives ""; otherwise only the first character is upper-cased, so "hello"
 * becomes "Hello".
 */
fun capitalize(str: String?): String = if (str.isNullOrEmpty()) {
    ""
} else {
    val first = str[0]
    if (first.isUpperCase()) {
        str
    } else {
        first.uppercaseChar().toString() + str.substring(1)
    }
}

fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

// Falls back to blocking the thread when the channel cannot take the element right away
fun <T> sendBlocking(channel: SendChannel<T>, element: T) {
    // trySend also fails on a closed channel; send then throws, and runCatching discards that
    // exception.
    if (!channel.trySend(element).isFailure) return
    runBlocking {
        runCatching { channel.send(element) }
    }
}

/**
 * A null extension becomes ".jpg", so a given extension should include its dot, as
 * getFileExtension returns. The name uses a timestamp down to milliseconds. Only IOException is
 * caught and yields null.
 */
fun createImageFile(fileDir: File, fileExtension: String?): File? {
    val fileExtension = fileExtension ?: ".jpg"

    try {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())
        val fileName = "IMG_$timeStamp$fileExtension"
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        return File(fileDir, fileName).apply {
            createNewFile()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
}

/**
 * Takes the text after the last dot in the URI path and adds a leading dot, so "/a/b.png" gives
 * ".png". A null URI, a path with no dot, or a trailing dot gives ".jpg".
 */
fun getFileExtension(fileUri: Uri?): String {
    var fileExtension: String? = null
    try {
        val path = fileUri?.path
        if (path != null && path.lastIndexOf(".") != -1) {
            fileExtension = path.substring(path.lastIndexOf(".") + 1)
        }
    } catch (e: Exception) {
    }
    return "." + (fileExtension ?: "").ifEmpty { "jpg" }
}

fun buildClassDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builder: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptorImpl {
    // Runs the builder lambda to collect elements; the element count comes from the names it
    // added.
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builder()
    return SerialDescriptorImpl(serialName, StructureKind.CLASS, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

fun buildDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builder: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    // CLASS kinds must go through buildClassDescriptor, so they are rejected here.
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builder()
    return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

fun buildEmptyDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor
): SerialDescriptorImpl = buildDescriptor(serialName, kind, *typeParameters) {}

fun randomRangeEmptyMessage(from: Number, until: Number) = "Random range is empty: [$from, $until)."

/**
 * Folds the high 32 bits into the low ones before truncating, the same way Long.hashCode does.
 */
fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

fun maxOf(vararg values: Long): Long {
    // An empty argument list throws IllegalArgumentException.
    Preconditions.checkArgument(values.size > 0)
    var max = values[0]
    for (i in 1 until values.size) {
        val next = values[i]
        if (next > max) max = next
    }
    return max
}

fun createDefaultBuffer() = ListAccumulator(10)

/**
 * Marks the accumulator read-only after checkMutable. When length is 0 or less, it returns the
 * shared EMPTY instance instead of this one.
 */
fun ListAccumulator.markCompleteOrEmpty(): ListAccumulator {
    checkMutable()
    isReadOnly = true
    return when {
        length <= 0 -> ListAccumulator.EMPTY
        else -> this
    }
}
