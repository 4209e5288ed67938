/*
 * Static helpers called from Java through @JvmStatic, grouped around a few jobs: deciding on
 * activity resume whether a shown screen ad should start an impression timeout, small view,
 * window, logging and numeric conversion utilities, a channel factory and a JSON format builder,
 * WAV and seek-table parsing over ParsableBuffer, resolving a content Uri to a file path, and
 * picking a bid out of an auction response. handleActivityResume and scheduleImpressionTimeout
 * share the static ScreenAdContent.pendingTimer. The resume handler always cancels that timer
 * first, and the scheduler cancels it again before storing a new one, so at most one timer is
 * referenced there at a time.
 */
package sensors

import com.cleversolutions.ads.AdSize as BannerSize
import app.callbacks.AnalyticsSink
import app.callbacks.DeferredAction
import app.callbacks.ParserError
import channels.BufferOverflow
import channels.CapacityChannel
import channels.ChannelDefaults
import channels.OverflowChannel
import com.google.common.base.Preconditions
import descriptors.ContextualTypeDescriptor
import descriptors.TypeDescriptor
import extractor.MediaInput
import json.DiscriminatorMode
import json.JsonFormat
import json.JsonFormatBuilder
import json.JsonFormatImpl
import json.JsonFormatSettings
import media.MediaLog
import media.ParsableBuffer
import primitives.IntArrayView
import reflection.ClassReference
import app.util.createImageFile
import app.util.getFileExtension
import wav.WavChunk
import wrappers.NullableTypeDescriptor
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList
import com.velvovik.internal.content.AdapterInit
import com.velvovik.internal.content.screen.ScreenAdContent
import com.velvovik.internal.content.screen.ScreenAdState
import com.velvovik.internal.services.Services
import com.velvovik.sdk.base.AdTasks
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; the shared state it reads and writes lives in ScreenAdContent
 * (activeScreen, pendingTimer) and Services.
 */
object ReflectionUtils {
    /**
     * Needs an active screen with an impression. The first resumed class that differs from
     * adapterClass is stored in requiredClass. A later resume of yet another class can schedule a
     * timeout: reason 1 when it is a singleTask launcher activity, or reason 2 when it is the
     * adapter class and "screenad_break_osaa" is enabled. Example: adapter A shows, B resumes
     * (stored), then A resumes again with the setting on, so a timeout is scheduled with reason 2.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    @JvmStatic
    fun handleActivityResume(activity: Activity) {
        // Runs on every resume, before any early return: the previous pendingTimer is cancelled and cleared.
        ScreenAdContent.pendingTimer?.cancel()
        ScreenAdContent.pendingTimer = null

        val activeScreen =
            ScreenAdContent.activeScreen ?: return
        // Both early returns happen after the timer was cleared, so a resume with no active
        // impression still cancels any pending timeout.
        val impression = activeScreen.impression ?: return

        val activityClass = activity.javaClass

        // Exact class equality, so a subclass of adapterClass does not count as the same adapter.
        val isSameAdapter =
            activityClass == activeScreen.adapterClass
        val requiredClass = activeScreen.requiredClass
        // Resuming the adapter class itself leaves requiredClass null, so the next different class
        // is the one that gets recorded.
        if (requiredClass == null) {
            if (!isSameAdapter) {
                activeScreen.requiredClass = activityClass
            }
            return
        }
        // Resuming the class already stored in requiredClass never schedules anything.
        if (activityClass == requiredClass) {
            return
        }

        // The main adapter for the impression's casId supplies the remote switches and the delay
        // used below.
        val settings = Services.getMainAdapter(impression.casId).config

        // The request must be a ScreenAdState; the cast throws ClassCastException otherwise. A
        // mediation unit whose network name starts with "Core" ends the check without scheduling.
        val isAdActivity =
            (activeScreen.request as ScreenAdState).mediationUnit
        if (isAdActivity != null && isAdActivity.network.name.startsWith("Core")
        ) {
            return
        }

        // Stays false unless checkLauncherRestart is true. getActivityInfo can throw NameNotFoundException, which
        // this method declares.
        var isLauncher = false
        if (Services.checkLauncherRestart) {
            val intent = activity.intent
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                // API 33 and later take ComponentInfoFlags; older levels use the int-flags
                // overload. Both read the activity's declared launchMode.
                val launcherActivity = if (Build.VERSION.SDK_INT >= 33) {
                    activity.packageManager.getActivityInfo(
                        activity.componentName, PackageManager.ComponentInfoFlags.of(0L)
                    )
                } else {
                    activity.packageManager.getActivityInfo(
                        activity.componentName, 0
                    )
                }

                // Only an intent with the launcher category and a declared singleTask launch mode
                // counts as a launcher restart.
                isLauncher =
                    launcherActivity.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            }
        }


        if (isLauncher) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.s(
                StringBuilder().append(activeScreen.logTag).append(": ")
                    .append("Launch single task " + activityClass.name),
                "",
                5,
                "CAS.AI"
            )
            // With "no_reward_abuse_restart" enabled, flag 4 is set on the impression in addition
            // to the warning; the timeout below is still scheduled.
            if (settings.isEnabled("no_reward_abuse_restart")) {
                Log.println(
                    5,
                    "CAS.AI",
                    activeScreen.logTag + ": Block user reward for Restart Single task activity abuse"
                )
                impression.setFlag(4)
            }
        } else if (!(isSameAdapter && settings.isEnabled("screenad_break_osaa"))) {
            return
        }
        // If the 16 bit of the flags is set, nothing is scheduled on either path.
        if ((impression.flags and 16) == 16) {
            return
        }
        // The value read here goes straight to the scheduler, where zero or a negative number only
        // logs that the timeout is disabled.
        val delay =
            settings.getInt(
                1500,
                "screenad_break_dfc"
            )
        // The reason number only shows up in the debug log and in the DeferredAction built by the
        // scheduler.
        scheduleImpressionTimeout(delay, if (isLauncher) 1 else 2, activeScreen)
    }

    /**
     * A view with no parent, or whose parent is not a ViewGroup, is left as it is. Any exception
     * from removeView is logged and swallowed.
     */
    @JvmStatic
    fun removeFromParent(view: View) {
        try {
            val parent = view.parent as? ViewGroup ?: return
            parent.removeView(view)
        } catch (e1: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(e1, 6, ": ", "Service: Remove View from parent failed")
        }
    }

    /**
     * Hide System bar in fullscreen/immersive mode.
     */
    @JvmStatic
    fun hideSystemBars(window: Window?) {
        // The null assertions sit inside the try, so a null window or controller ends in the catch
        // and is logged instead of propagating.
        try {
            val windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window!!, window.decorView)!!
            // Set before hide, so bars hidden here come back only transiently when the user swipes
            // from an edge.
            windowInsetsControllerCompat.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())
        } catch (e1: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(e1, 6, ": ", "Service: Hide System bars failed")
        }
    }

    /**
     * Runs the detached events in list order. Each value must be a Runnable; a cast failure or an
     * exception from run is caught and logged, and the remaining events still run.
     */
    @JvmStatic
    fun runQueuedEvents(queue: ListenerList) {
        // The chain is detached before any payload runs. Anything stored in head by a payload is
        // left for a later call.
        var event = queue.head
        queue.head = null
        while (event != null) {
            // next is read before the payload runs, so a payload that changes the node's link
            // cannot alter which events this pass visits.
            val nextEvent = event.next
            try {
                (event.value as Runnable).run()
            } catch (e1: Throwable) {
                Log.e("CAS", "From event", e1)
            }
            event = nextEvent
        }
    }

    /**
     * Returns whether the device supports the given MRAID feature.
     */
    @JvmStatic
    fun canHandleScheme(url: String?): Boolean {
        // Null and empty input both return false.
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val manager = com.velvovik.adapters.exchange.rendering.sdk.d.b
        // Matches the whole string, not a prefix: "sms" is checked, "sms:123" falls to false.
        return when (url) {
            "sms" -> {
                // sms and tel need both a TelephonyManager and the telephony system feature; a
                // missing PackageManager also yields false.
                val telephony = (manager.a.d_3 as TelephonyManager?)
                if (telephony != null) {
                    (manager.a.f as PackageManager?)?.hasSystemFeature(
                        PackageManager.FEATURE_TELEPHONY
                    ) == true
                } else false
            }

            "tel" -> {
                val telephony = (manager.a.d_3 as TelephonyManager?)
                if (telephony != null) {
                    (manager.a.f as PackageManager?)?.hasSystemFeature(
                        PackageManager.FEATURE_TELEPHONY
                    ) == true
                } else false
            }

            "calendar" -> true
            "storePicture" -> true
            "location" -> (manager.a.f as PackageManager).hasSystemFeature(
                PackageManager.FEATURE_LOCATION_GPS
            )
            "inlineVideo" -> true
            else -> false
        }
    }

    /**
     * Turns the requested capacity and overflow policy into a concrete channel. Example: (5, 2,
     * DROP_LATEST) forces SUSPEND and gives CapacityChannel(5); (5, 1, DROP_OLDEST) forces
     * capacity 0 and gives OverflowChannel(1, DROP_OLDEST).
     */
    @JvmStatic
    fun createChannel(
        capacity: Int,
        flags: Int,
        onBufferOverflow: BufferOverflow
    ): CapacityChannel {
        // Bits of flags mark arguments that take their default values.
        val effectiveCapacity = if (flags and 1 != 0) 0 else capacity
        val effectiveOverflow = if (flags and 2 != 0) BufferOverflow.SUSPEND else onBufferOverflow

        return when (effectiveCapacity) {
            // Capacity 0 with SUSPEND is a plain CapacityChannel of 0. Any other policy needs a
            // one-slot buffer to drop into.
            0 -> if (effectiveOverflow == BufferOverflow.SUSPEND) CapacityChannel(
                capacity = 0,
                onUndeliveredElement = null
            ) else OverflowChannel(
                capacity = 1,
                onBufferOverflow = effectiveOverflow,
                onUndeliveredElement = null
            )

            // Int.MAX_VALUE passes through as an unbounded capacity and ignores the overflow
            // policy.
            Int.MAX_VALUE -> CapacityChannel(
                capacity = Int.MAX_VALUE,
                onUndeliveredElement = null
            )

            -1 -> {
                // -1 accepts only SUSPEND and becomes a one-slot channel that drops the oldest
                // element; any other policy throws IllegalArgumentException.
                require(effectiveOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                OverflowChannel(
                    capacity = 1,
                    onBufferOverflow = BufferOverflow.DROP_OLDEST,
                    onUndeliveredElement = null
                )
            }

            // -2 selects the default buffer size
            -2 -> if (effectiveOverflow == BufferOverflow.SUSPEND) CapacityChannel(
                capacity = ChannelDefaults.bufferedCapacity,
                onUndeliveredElement = null
            ) else OverflowChannel(
                capacity = 1,
                onBufferOverflow = effectiveOverflow,
                onUndeliveredElement = null
            )

            else -> if (effectiveOverflow == BufferOverflow.SUSPEND)
                // A positive capacity is used as given, with the overflow policy attached unless
                // it is SUSPEND.
                CapacityChannel(capacity = effectiveCapacity, onUndeliveredElement = null)
            else
                OverflowChannel(
                    capacity = effectiveCapacity,
                    onBufferOverflow = effectiveOverflow,
                    onUndeliveredElement = null
                )
        }
    }

    /**
     * Copies every setting from JsonFormat.Default into a builder, lets the caller's lambda
     * override some of them, checks the combination, then freezes the result into
     * JsonFormatSettings with the same module.
     */
    @JvmStatic
    fun buildJsonConfig(builderAction: JsonFormatBuilder.() -> Unit): JsonFormatImpl {
        val from = JsonFormat.Default
        val jsonBuilder = JsonFormatBuilder()
        jsonBuilder.encodeDefaults = from.settings.encodeDefaults
        jsonBuilder.explicitNulls = from.settings.explicitNulls
        jsonBuilder.ignoreUnknownKeys = from.settings.ignoreUnknownKeys
        jsonBuilder.isLenient = from.settings.isLenient
        jsonBuilder.prettyPrint = from.settings.prettyPrint
        jsonBuilder.prettyPrintIndent = from.settings.prettyPrintIndent
        jsonBuilder.coerceInputValues = from.settings.coerceInputValues
        jsonBuilder.classDiscriminator = from.settings.classDiscriminator
        jsonBuilder.classDiscriminatorMode = from.settings.classDiscriminatorMode
        jsonBuilder.useAlternativeNames = from.settings.useAlternativeNames
        jsonBuilder.namingStrategy = from.settings.namingStrategy
        jsonBuilder.decodeEnumsCaseInsensitive = from.settings.decodeEnumsCaseInsensitive
        jsonBuilder.allowTrailingComma = from.settings.allowTrailingComma
        jsonBuilder.allowSpecialFloatingPointValues = from.settings.allowSpecialFloatingPointValues
        jsonBuilder.allowStructuredMapKeys = from.settings.allowStructuredMapKeys
        jsonBuilder.useArrayPolymorphism = from.settings.useArrayPolymorphism
        jsonBuilder.module = from.module
        // The lambda runs after the copy, so settings it does not touch keep the default values.
        jsonBuilder.builderAction()
        // Array polymorphism conflicts with discriminator options: a discriminator other than
        // "type", or a mode other than POLYMORPHIC, throws IllegalArgumentException.
        if (jsonBuilder.useArrayPolymorphism) {
            require(jsonBuilder.classDiscriminator == "type") { "Class discriminator should not be specified when array polymorphism is specified" }
            require(jsonBuilder.classDiscriminatorMode == DiscriminatorMode.POLYMORPHIC) { "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state." }
        }
        // With pretty printing, the indent may contain only space, tab, CR or LF, so "\t" passes
        // and "--" throws. Without pretty printing, the indent must stay exactly four spaces.
        if (jsonBuilder.prettyPrint) {
            val prettyPrintIndent = jsonBuilder.prettyPrintIndent
            require(prettyPrintIndent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }) { "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent" }
        } else {
            require(jsonBuilder.prettyPrintIndent == "    ") { "Indent should not be specified when default printing mode is used" }
        }
        val configuration = JsonFormatSettings(
            encodeDefaults = jsonBuilder.encodeDefaults,
            ignoreUnknownKeys = jsonBuilder.ignoreUnknownKeys,
            isLenient = jsonBuilder.isLenient,
            allowStructuredMapKeys = jsonBuilder.allowStructuredMapKeys,
            prettyPrint = jsonBuilder.prettyPrint,
            explicitNulls = jsonBuilder.explicitNulls,
            prettyPrintIndent = jsonBuilder.prettyPrintIndent,
            coerceInputValues = jsonBuilder.coerceInputValues,
            useArrayPolymorphism = jsonBuilder.useArrayPolymorphism,
            classDiscriminator = jsonBuilder.classDiscriminator,
            allowSpecialFloatingPointValues = jsonBuilder.allowSpecialFloatingPointValues,
            useAlternativeNames = jsonBuilder.useAlternativeNames,
            namingStrategy = jsonBuilder.namingStrategy,
            decodeEnumsCaseInsensitive = jsonBuilder.decodeEnumsCaseInsensitive,
            allowTrailingComma = jsonBuilder.allowTrailingComma,
            classDiscriminatorMode = jsonBuilder.classDiscriminatorMode
        )
        return JsonFormatImpl(configuration, jsonBuilder.module)
    }

    /**
     * A nonzero int marker means a value follows and the creator reads it. Zero yields null after
     * consuming only the marker.
     */
    @JvmStatic
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null


    /**
     * Empty input gives Collections.emptyList(); otherwise an IntArrayView spanning index 0 to
     * elements.size.
     */
    @JvmStatic
    fun toIntList(vararg elements: Int): List<Int> =
        if (elements.isNotEmpty()) IntArrayView(elements, 0, elements.size) else Collections.emptyList()

    /**
     * Accepts only a RIFF or RIFX header followed by a WAVE form type. Any other form type is
     * logged and rejected. I/O errors from the peeks propagate.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun isWavFile(input: MediaInput): Boolean {
        val chunkHeader = ParsableBuffer(8)
        val fileType = WavChunk.peek(input, chunkHeader).id
        if (fileType != 1380533830 /* RIFF */ && fileType != 1380333108 /* RIFX */) {
            return false
        }

        // The four bytes after the header go into the start of the same buffer, and the position
        // is reset so readInt reads exactly those bytes.
        input.peekFully(chunkHeader.data, 0, 4, false)
        chunkHeader.setPosition(0)
        val formType = chunkHeader.readInt()
        if (formType != 1463899717) { // WAVE
            MediaLog.w(
                "WavHeaderReader",
                "Unsupported form type: $formType"
            )
            return false
        }
        return true
    }

    /**
     * Narrowing, then widening back, detects truncation: 2147483648 narrows to -2147483648, which
     * differs, so checkArgument throws IllegalArgumentException with "Out of range: 2147483648".
     */
    @JvmStatic
    fun toIntExact(value: Long): Int {
        val result = value.toInt()
        Preconditions.checkArgument(
            result.toLong() == value, "Out of range: %s", value
        )
        return result
    }

    /** Throws if [toIndex] is greater than [size]. */
    @JvmStatic
    fun checkRangeBounds(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }


    /**
     * The message is formatted only when the tag is loggable at DEBUG, so a disabled tag costs no
     * String.format.
     */
    @JvmStatic
    fun logDebug(tag: String, format: String, arg: Any?) {
        val tag2 = logTag(tag)
        if (Log.isLoggable(tag2, Log.DEBUG)) {
            Log.d(tag2, String.format(format, arg))
        }
    }

    @JvmStatic
    fun logError(tag: String, message: String, e: Exception?) {
        val tag2 = logTag(tag)
        if (Log.isLoggable(tag2, Log.ERROR)) {
            Log.e(tag2, message, e)
        }
    }

    /**
     * Big-endian: {0x01, 0x02, 0x03, 0x04} gives 0x01020304. The first byte is sign-extended, but
     * its upper bits are shifted out, so {0xFF, 0, 0, 0} gives 0xFF000000. Bytes after the fourth
     * are ignored, and arrays shorter than four throw IllegalArgumentException.
     */
    @JvmStatic
    fun readBigEndianInt(buf: ByteArray): Int {
        if (buf.size < 4) {
            throw IllegalArgumentException(
                com.facebook.appevents.g.l(
                    "array too small: %s < %s",
                    buf.size, 4
                )
            )
        }
        var result = buf[0].toInt()
        result = result shl 8
        result = result or (buf[1].toInt() and 0xFF)
        result = result shl 8
        result = result or (buf[2].toInt() and 0xFF)
        result = result shl 8
        return result or (buf[3].toInt() and 0xFF)
    }

    /**
     * Strips nullable wrappers recursively until a contextual descriptor is reached:
     * Nullable(Nullable(Contextual(T))) returns T. Every other descriptor kind yields null.
     */
    @JvmStatic
    fun unwrapDescriptor(descriptor: TypeDescriptor): ClassReference? {
        return if (descriptor is ContextualTypeDescriptor) {
            descriptor.type
        } else if (descriptor is NullableTypeDescriptor) {
            unwrapDescriptor(descriptor.original)
        } else {
            null
        }
    }

    /**
     * Reads the "_data" column of the first row matching the selection. No row, a missing column,
     * or any exception (printed) yields null. The cursor is closed in every case.
     */
    @JvmStatic
    fun getDataColumn(
        context: ContextWrapper,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor =
                context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Tries, in order, the external-storage, downloads and media document providers, then plain
     * content and file URIs. If none yields a path, the content is copied into a cache file and
     * that file's path is returned. Null comes back only if the copy also fails.
     */
    @JvmStatic
    fun getFilePathFromUri(context: ContextWrapper, uri: Uri): String? {
        var filePath: String? = null

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (uri.authority =="com.android.externalstorage.documents") {
                val docId = DocumentsContract.getDocumentId(uri)
                // Splits the document id at ":" and drops trailing empty parts.
                // "primary:DCIM/a.jpg" maps to the external storage directory plus "/DCIM/a.jpg",
                // while "primary:" leaves one part and maps to the directory plus "/".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                filePath = if ("primary".equals(type, ignoreCase = true)) {
                    if (split.size > 1) {
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    } else {
                        Environment.getExternalStorageDirectory().toString() + "/"
                    }
                } else {
                    // Another volume id, such as "1234-5678:Music/x.mp3", becomes
                    // "storage/1234-5678/Music/x.mp3". If that file does not exist,
                    // "/storage/sdcard/Music/x.mp3" is used without checking.
                    var externalIsSdCard = "storage/" + (docId).replace(":", "/")
                    if (!File(externalIsSdCard).exists()) {
                        externalIsSdCard = "/storage/sdcard/" + split[1]
                    }
                    externalIsSdCard
                }
            } else
                if (uri.authority =="com.android.providers.downloads.documents") {
                    // First looks up the display name and, if a file of that name exists in the
                    // public Download folder, returns its path at once, skipping the copy
                    // fallback.
                    var name: String? = null
                    var cursor: Cursor? = null
                    try {
                        cursor = context.contentResolver.query(
                            uri,
                            arrayOf(OpenableColumns.DISPLAY_NAME),
                            null,
                            null,
                            null
                        )
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex =
                                cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                            name = cursor.getString(columnIndex)
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close()
                        }
                    }

                    if (name != null) {
                        val fallbackPath =
                            Environment.getExternalStorageDirectory().toString() + "/Download/" + name
                        if (File(fallbackPath).exists()) {
                            return fallbackPath
                        }
                    }

                    val id = DocumentsContract.getDocumentId(uri)
                    // Keeps only the part after the first ":", so "x:42" becomes "42". That part
                    // is parsed as a long and appended to the public downloads URI.
                    val extractedId = if (id.contains(":")) id.split(":").toTypedArray()[1] else id
                    val contentUri = Uri.parse("content://downloads/public_downloads")
                    val downloadUri = ContentUris.withAppendedId(contentUri, extractedId.toLong())
                    filePath = getDataColumn(context, downloadUri, null, null)
                } else
                    if (uri.authority =="com.android.providers.media.documents") {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val type = split[0]
                        var contentUri: Uri? = null
                        // Only image, video and audio select a collection. For any other type,
                        // contentUri stays null, getDataColumn's query fails inside its try and
                        // returns null, and the copy fallback runs.
                        if ("image" == type) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else if ("video" == type) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else if ("audio" == type) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        val selection = "_id=?"
                        val selectionArgs = arrayOf(split[1])
                        filePath = getDataColumn(
                            context, contentUri, selection, selectionArgs
                        )
                    }
        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            // For this authority, the last path segment is taken as the path as it stands; other
            // content authorities go through the "_data" lookup.
            filePath = if (uri.authority =="com.google.android.apps.photos.content") {
                uri.lastPathSegment
            } else {
                getDataColumn(context, uri, null, null)
            }
        } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
            filePath = uri.path
        }

        // isCopied becomes true only when a temp file was created, an input stream was opened and
        // the copy finished. A failure while closing the output resets it to false.
        if (filePath == null) {
            // Fall back to copying the content into a cache file.
            var isCopied = false
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            var tempFile: File? = null
            try {
                val fileExtension = getFileExtension(uri)
                inputStream = context.contentResolver.openInputStream(uri)
                tempFile =
                    createImageFile(context.cacheDir, fileExtension)
                if (tempFile != null) {
                    outputStream = FileOutputStream(tempFile)
                    if (inputStream != null) {
                        // Copies in 4096-byte chunks until the input is exhausted.
                        inputStream.copyTo(outputStream, 4096)
                        isCopied = true
                    }
                }
            } catch (ignore: IOException) {
            } finally {
                try {
                    inputStream?.close()
                } catch (ignore: IOException) {
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    isCopied = false
                }
            }
            // The temp file is returned only after a complete copy.
            if (isCopied) {
                filePath = tempFile!!.path
            }
        }

        return filePath
    }

    /**
     * Below API 26, tags longer than 23 characters are cut to 23. "TRuntime." plus a 16-character
     * tag is 25 characters, so the last two are dropped. Newer levels keep the full tag.
     */
    @JvmStatic
    fun logTag(tag: String): String {
        if (Build.VERSION.SDK_INT < 26) {
            val tagInternal = "TRuntime.$tag"
            if (tagInternal.length > 23) {
                return tagInternal.substring(0, 23)
            }
            return tagInternal
        }
        return "TRuntime.$tag"
    }

    /**
     * Skips one byte, reads a 24-bit length, and sets limit to the position just after that length
     * field plus length. Entries are read until the count runs out or a -1 sample number appears.
     * The buffer is then moved to limit, whatever was consumed.
     */
    @JvmStatic
    fun readSeekTable(sonicRawBuffer: ParsableBuffer): AnalyticsSink {
        sonicRawBuffer.skipBytes(1)
        val length = sonicRawBuffer.readUnsignedInt24()

        val limit = sonicRawBuffer.position.toLong() + length

        // Each entry takes 18 bytes: two longs and two skipped bytes.
        val entryCount = length / 18
        var sampleNumbers = LongArray(entryCount)
        var offsets = LongArray(entryCount)
        for (i in 0..<entryCount) {
            val sampleNumber = sonicRawBuffer.readLong()
            // A -1 sample number ends the table early, and both arrays are cut to the i entries
            // already read.
            if (sampleNumber == -1L) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i)
                offsets = Arrays.copyOf(offsets, i)
                break
            }
            sampleNumbers[i] = sampleNumber
            offsets[i] = sonicRawBuffer.readLong()

            sonicRawBuffer.skipBytes(2)
        }

        sonicRawBuffer.skipBytes((limit - sonicRawBuffer.position).toInt())

        return AnalyticsSink(sampleNumbers, offsets, false, 13)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // Posting, even from the main thread, means the runnable always runs on a later loop turn,
        // never inline.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }

    /**
     * Saturates instead of wrapping: 3000000000 gives Int.MAX_VALUE, and -3000000000 gives
     * Int.MIN_VALUE.
     */
    @JvmStatic
    fun toIntClamped(value: Long): Int {
        if (value > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if (value < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        return value.toInt()
    }


    /**
     * Peeks headers and skips whole chunks until one with the wanted id is found, logging each
     * skipped id. An input that never contains the id ends through whatever exception the peek or
     * skip throws at end of input.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun skipToChunk(id: Int, input: MediaInput, chunkHeader: ParsableBuffer): WavChunk {
        var chunk = WavChunk.peek(input, chunkHeader)
        while (chunk.id != id) {
            MediaLog.w(
                "WavHeaderReader",
                "Ignoring unknown WAV chunk: " + chunk.id
            )

            // Adds the 8-byte chunk header (id and size) to the payload size: a chunk with size 26
            // is skipped as 34 bytes.
            val bytesToSkip = chunk.size + 8
            val currentBytesSkipped: Long = bytesToSkip
            if (currentBytesSkipped > Int.MAX_VALUE) {
                throw ParserError.create("Chunk is too large (~2GB+) to skip; id: " + chunk.id)
            }
            input.skipFully(currentBytesSkipped.toInt())

            chunk = WavChunk.peek(input, chunkHeader)
        }
        return chunk
    }


    /**
     * An IntArrayView copies just its start to end range. Other collections need Number elements,
     * each truncated with toInt, so 2.7 becomes 2. A null or non-numeric element throws.
     */
    @JvmStatic
    fun toIntArray(collection: Collection<*>): IntArray {
        if (collection is IntArrayView) {
            return Arrays.copyOfRange(collection.array, collection.start, collection.end)
        }
        val result = collection.toTypedArray()
        return IntArray(result.size) {
            (result[it] as Number).toInt()
        }
    }

    /**
     * Length followed by the lowercased first character: "Hello" gives "5h". Empty text returns
     * "".
     */
    @JvmStatic
    fun buildLengthKey(text: String): String {
        if (text.isEmpty()) return ""
        return text.length.toString() +
                text[0].lowercaseChar()
    }

    /**
     * A missing key, or a value that is not a JSONArray, returns null without logging. A failure
     * while reading any element is logged and also returns null, so the result is never partial.
     */
    @JvmStatic
    fun optStringArray(name: String, json: JSONObject): Array<String>? {
        val array = json.opt(name) as? JSONArray? ?: return null
        val error = "Opt Array failed for name $name"
        return try {
            val size = array.length()
            Array(size) { i -> array.getString(i)!! }
        } catch (ee: Throwable) {
            Log.println(
                6,
                "CAS.AI",
                "Service: " + error + com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", ee)
            )
            null
        }
    }

    /**
     * Catches every Throwable, so class-not-found, linkage and initializer failures all return
     * null.
     */
    @JvmStatic
    fun loadClassOrNull(name: String): Class<*>? {
        return try {
            Class.forName(name)
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * fixedSize 0, 1 and 2 force fixed sizes; any other value uses the given size. Dp are
     * converted to pixels rounded half up: 300 dp at density 2.625 gives 787.5, plus 0.5, so 788.
     */
    @JvmStatic
    fun toLayoutParams(
        size: BannerSize,
        application: Application,
        fixedSize: Int
    ): ViewGroup.LayoutParams {
        val metrics: DisplayMetrics = application.resources.displayMetrics
        val adSize = when (fixedSize) {
            1 -> BannerSize.LEADERBOARD
            2 -> BannerSize.MEDIUM_RECTANGLE
            0 -> BannerSize.BANNER
            else -> size
        }
        return ViewGroup.LayoutParams(
            ((adSize.width * metrics.density) + 0.5f).toInt(),
            ((adSize.height * metrics.density) + 0.5f).toInt()
        )
    }

    /**
     * An empty object returns null. The first bid found across all seats is returned when it is
     * the only bid in its array, or when its impid equals auctionId. seat comes from the enclosing
     * seat, while bidid and cur come from the top level; cur defaults to "USD" and price to 0.0.
     */
    @Throws(JSONException::class)
    @JvmStatic
    fun parseBidResponse(auctionId: String, json: JSONObject): com.velvovik.mediation.bidding.BidResponse? {
        if (json.length() == 0) {
            return null
        }

        val seatArray = json.optJSONArray("seatbid")
        if (seatArray != null) {
            for (i in 0..<seatArray.length()) {
                val outer = seatArray.getJSONObject(i)

                val bidArray = outer.optJSONArray("bid")
                if (bidArray == null || bidArray.length() == 0) continue

                for (ii in 0 until bidArray.length()) {
                    val bid = bidArray.getJSONObject(ii)
                    if (bid.length() == 0) continue
                    // A one-element bid array is accepted even when its impid differs from
                    // auctionId. Empty bid objects are skipped before this test.
                    if (bidArray.length() == 1 || bid.optString("impid") == auctionId) {
                        val demandSource = outer.optString("seat")
                        val id2 = json.optString("bidid")
                        val currency = json.optString("cur", "USD")
                        val bidPrice = bid.optDouble("price", 0.0)
                        val adMarkup = bid.optString("adm")
                        return com.velvovik.mediation.bidding.BidResponse(bid, demandSource, id2, currency, bidPrice, adMarkup)
                    }
                }
            }
        }
        return null
    }

    /**
     * Only builds the path, a fixed prefix followed by prefSuffix inside cacheDir. Nothing is
     * created or read here.
     */
    @JvmStatic
    fun getPrefFile(context: Context, prefSuffix: String): File {
        return File(context.cacheDir, "CAStata$prefSuffix")
    }

    /**
     * Logs the start or the disabled state when Services.debugMode is on. It then stores a task on
     * AdTasks.main that fires after timeoutMs, carrying the reason and a weak reference to the
     * screen ad.
     */
    @JvmStatic
    internal fun scheduleImpressionTimeout(
        timeoutMs: Int,
        logReason: Int,
        screenAd: ScreenAdContent
    ) {
        run {
            if (Services.debugMode) {
                Log.println(2, "CAS.AI", StringBuilder().append(screenAd.logTag).append(": ").append(StringBuilder("Impression ad timeout #").append(logReason).append(' ').append(if (timeoutMs <= 0) "disabled by remote config" else "began " + timeoutMs + " ms").toString()).append("").toString())
            }
        }
        // A non-positive timeout is only logged: nothing is scheduled, and any earlier pendingTimer stays
        // in place.
        if (timeoutMs <= 0) {
            return
        }
        // The scheduled action holds only a weak reference, so a pending timeout does not keep the
        // screen ad reachable.
        val weakRef = WeakReference(screenAd)
        // Any earlier pendingTimer is cancelled before the new one replaces it.
        ScreenAdContent.pendingTimer?.cancel()
        ScreenAdContent.pendingTimer =
            AdTasks.main.schedule(timeoutMs, DeferredAction(weakRef, logReason, 6))
    }
}
