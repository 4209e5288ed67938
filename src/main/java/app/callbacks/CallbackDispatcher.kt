/*
 * Implements many unrelated callback interfaces with one class that holds a target object and an
 * integer kind. Each interface method casts the target to the type it expects and forwards to it.
 * For methods shared by several uses (accept, apply, timeUsToTargetTime, invoke), kind picks the
 * branch, and a target of the wrong type fails its cast. The secondary constructors drop their
 * extra arguments and fix kind for their case. The largest method parses a weights file into named
 * tensors, builds a weights model from them, then loads or downloads a rule file for each model
 * task.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.arch.core.util.Function
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import com.applovin.impl.v4
import com.google.android.exoplayer2.metadata.Metadata

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects the behaviour of callbacks that serve several purposes.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : util.EventHandler, extractor.TimeConverter, text.SubtitleCallback, fetch.FileCallback, codec.CodecScorer,
    InputConnectionCompat.OnCommitContentListener, ListenerSet.Event,
    ListenerSet.IterationFinishedEvent, ads.AdCallback, DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter,
    Consumer, SupportSQLiteOpenHelper.Factory, Function, com.applovin.impl.sdk.c.b_2,
    com.velvovik.adapters.exchange.rendering.models.e {

    /**
     * Keeps only loadData as the target and fixes kind 8, so a later invoke reads its dataType;
     * owner, loadInfo, error and wasCanceled are discarded.
     */
    constructor(
        owner: analytics.EventContext,
        loadInfo: loading.LoadInfo,
        loadData: loading.LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) : this(loadData, 8)

    /**
     * owner is discarded; target and kind pass through unchanged.
     */
    constructor(owner: analytics.EventContext, target: Any?, kind: Int) : this(target, kind)

    /**
     * time is discarded and kind is fixed at 7, so invoke only checks the listener's type.
     */
    constructor(owner: analytics.EventContext, target: Any?, time: Long) : this(target, 7)

    override fun a(event: com.applovin.impl.sdk.c.a_2) {
        com.applovin.impl.sdk.d.b(target as com.applovin.impl.sdk.d, event)
    }

    /**
     * Kind 22 hands the cues to the target SubtitleExtractor; every other kind writes them to the
     * target as a CueOutput.
     */
    override fun accept(value: Any?) {
        when (kind) {
            22 -> SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            else -> (target as subtitle.CueOutput).write(value as CuesWithTiming)
        }
    }

    /**
     * Kind 10 returns the input unchanged after checking its type; kind 21 returns the track as
     * modified by the target extractor; other kinds forward to the ad helper.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            10 -> input as mapping.MappedItem
            21 -> (target as FragmentedMp4Extractor).modifyTrack(input as Track)
            else -> com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e, input as v4)
        }
    }

    /**
     * Only an enabled event with controller state 2 takes the early path; every other case ends in
     * controller.f(enabled).
     */
    override fun b(event: com.velvovik.adapters.exchange.rendering.models.internal.f) {
        val controller = target as com.velvovik.adapters.exchange.api.rendering.c
        val enabled = event.b
        if (enabled) {
            val state = controller.k
            // Moves the state from 2 to 3 and calls controller.b.c() before logging, and then
            // returns without reaching controller.f.
            if (state == 2) {
                if (state == 2) {
                    controller.k = 3
                    controller.b.c()
                } else {
                    com.velvovik.adapters.exchange.a_2.b(
                        2,
                        "zs",
                        "play() can't play " +
                            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(state)
                    )
                }
                // Reads controller.k after the update, so the log reflects the new value 3.
                com.velvovik.adapters.exchange.a_2.b(
                    2,
                    "zs",
                    "handleVisibilityChange: auto show " +
                        com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(controller.k)
                )
                return
            }
        }
        controller.f(enabled)
    }

    /**
     * Records download progress on the reporter's task; nothing happens when the task is null.
     */
    fun updateProgress(contentLength: Long, bytesDownloaded: Long) {
        val task = (target as download.ProgressReporter).task
        if (task != null) {
            // A length of -1 or 0 gives -1.0 and avoids a division by zero; for example, 500 bytes
            // of 2000 gives 25.0.
            val percent =
                if (contentLength == -1L || contentLength == 0L) -1.0f else bytesDownloaded * 100.0f / contentLength
            task.progress.bytesDownloaded = bytesDownloaded
            task.progress.percentDownloaded = percent
            // Message 10 is sent only when the length changes, and the 64-bit length is split into
            // its high and low 32 bits; for example, 5_000_000_000 becomes arg1 1 and arg2
            // 705032704.
            if (contentLength != task.contentLength) {
                task.contentLength = contentLength
                task.handler?.obtainMessage(10, (contentLength shr 32).toInt(), contentLength.toInt(), task)
                    ?.sendToTarget()
            }
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(target as Context, configuration)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(
            target as RandomTrackSelection.Factory,
            definition
        )
    }

    /**
     * Scores 1 only when the codec's MIME type equals the format's or its alternative MIME type
     * and the codec reports the format as supported; otherwise 0.
     */
    override fun getScore(value: Any?): Int {
        val codecInfo = value as codec.CodecInfo
        val format = target as TrackFormat
        val formatMimeType = format.sampleMimeType
        val codecMimeType = codecInfo.mimeType
        return if ((codecMimeType == formatMimeType || codecMimeType == codec.CodecUtils.getAlternativeMimeType(format)) &&
            codecInfo.isFormatSupported(format, false)
        ) 1 else 0
    }

    override fun invoke(listener: Any?, set: FlagSet) {
        SimpleBasePlayer.s(target as SimpleBasePlayer, listener as Player.Listener, set)
    }

    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, contentInfo, flags, bundle)
    }

    /**
     * Kind 9 converts microseconds to a sample index clamped to [0, totalSamples - 1]; at 44100
     * Hz, 2_000_000 us gives 88200, and with 50000 samples that clamps to 49999. Multiplying
     * before dividing keeps sub-second precision.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = when (kind) {
        9 -> {
            val streamInfo = target as extractor.StreamInfo
            util.ValueUtils.clamp(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
        }

        else -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * Delivers one event to one listener, with kind choosing the callback and the type of the
     * target.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as PlaybackListener).onMediaMetadataChanged(target as MediaDetails)
            1 -> (listener as PlaybackListener).onCues(target as cues.CueList)
            2 -> (listener as PlaybackListener).onMediaMetadataChanged((target as PlayerStateHolder).state.mediaDetails)
            3 -> (listener as PlaybackListener).onMetadata(target as Metadata)
            4 -> (listener as PlaybackListener).onDeviceInfoChanged(target as DeviceDetails)
            // Kind 5 stores the error on the listener instead of calling it.
            5 -> (listener as analytics.MetricsListener).pendingError = target as PlaybackError
            6 -> {
                val metrics = listener as analytics.MetricsListener
                // Kind 6 adds the counts to the listener's running totals, so repeated events
                // accumulate.
                metrics.droppedFrames += (target as decoder.DecoderStats).droppedBufferCount
                metrics.playedFrames += (target as decoder.DecoderStats).renderedBufferCount
            }

            // Nothing is recorded for this event beyond the listener check.
            7 -> listener as analytics.AnalyticsCallback
            // Kind 8 comes from the load-error constructor, whose target is the LoadData.
            8 -> {
                val metrics = listener as analytics.MetricsListener
                metrics.lastDataType = (target as loading.LoadData).dataType
            }

            // Kind 14 forwards tracks; every remaining kind forwards media metadata.
            14 -> SimpleBasePlayer.d(target as Tracks, listener as Player.Listener)
            else -> SimpleBasePlayer.F(target as MediaMetadata, listener as Player.Listener)
        }
    }

    override fun create(
        index: Int,
        group: TrackGroup,
        ints: IntArray
    ): List<*> =
        DefaultTrackSelector.a(target as DefaultTrackSelector.Parameters, index, group, ints)

    /**
     * Parses the file into a map of tensors, renames their keys, wraps them in a WeightsModel, and
     * then gives that model to each task in the target list. Any failed step ends the method
     * before any task runs.
     */
    override fun loadFromFile(file: File) {
        val modelsList = target as ArrayList<ml.ModelTask>
        val nil: Any? = ml.WeightsModel.weightNameMap
        // File layout: little-endian header length, JSON header of tensor names and shapes, then float data.
        val nil2 = run {
            // When CrashGuard has ModelStore disabled, no parsing happens, the result is null, and
            // the method returns early.
            if (!safety.CrashGuard.isDisabled(ml.ModelStore::class.java)) {
                try {
                    val fis: InputStream = FileInputStream(file)
                    // available() serves as the file size, and the whole file is read into one
                    // array.
                    val buffer = fis.available()
                    val dIn = DataInputStream(fis)
                    val mData = ByteArray(buffer)
                    dIn.readFully(mData)
                    dIn.close()
                    var offset = 0
                    // The first four bytes give the JSON length; for a value of 40, the JSON
                    // occupies bytes 4 to 43 and tensor data starts at byte 44.
                    if (buffer >= 4) {
                        val bb = ByteBuffer.wrap(mData, offset, 4)
                        bb.order(ByteOrder.LITTLE_ENDIAN)
                        val size: Int = bb.int
                        offset += 4
                        // If the JSON does not fit in the file, the block falls through to null.
                        if (buffer >= offset + size) {
                            val metadataString = String(mData, offset, size, encoding.TextEncoding.charset)
                            val metadata = JSONObject(metadataString)
                            offset += size
                            // The keys are copied and sorted, so tensors are read from the data
                            // section in ascending key order, and the file must store them in that
                            // order.
                            val namesJson = metadata.names()
                            val namesLength = namesJson.length()
                            val names = arrayOfNulls<String?>(namesLength)
                            var i = 0
                            val end = namesLength - 1
                            if (end >= 0) {
                                while (true) {
                                    names[i] = namesJson.getString(i)
                                    var i2 = i
                                    i2++
                                    if (i2 > end) {
                                        break
                                    }
                                    i = i2
                                }
                            }
                            if (namesLength > 1) {
                                Arrays.sort(names)
                            }
                            val result = HashMap<String, ml.Tensor>()
                            i = 0
                            while (true) {
                                if (i >= namesLength) {
                                    return@run result
                                }
                                val key: String? = names[i]
                                i++
                                if (key == null) continue
                                val dimensionsArray: JSONArray = metadata.getJSONArray(key)
                                val numberOfDimensions = dimensionsArray.length()
                                val dimensions = IntArray(numberOfDimensions)
                                var totalSize = 1
                                // totalSize is the product of the dimensions; shape [3, 4] needs
                                // 12 floats or 48 bytes, and an empty shape counts as one float.
                                if (numberOfDimensions - 1 >= 0) {
                                    var j = 0
                                    while (true) {
                                        dimensions[j] = dimensionsArray.getInt(j)
                                        totalSize *= dimensions[j]
                                        var j2 = j
                                        j2++
                                        if (j2 > numberOfDimensions - 1) {
                                            break
                                        }
                                        j = j2
                                    }
                                }
                                val endOfData = offset + 4 * totalSize
                                // A truncated tensor exits the loop, so the block yields null
                                // rather than a partial map.
                                if (endOfData > buffer) {
                                    break
                                }
                                val writableData = ByteBuffer.wrap(mData, offset, 4 * totalSize)
                                writableData.order(ByteOrder.LITTLE_ENDIAN)
                                val mWeights = ml.Tensor(dimensions)
                                // Copies the little-endian floats into the tensor's backing array,
                                // and the next tensor starts where this one ends.
                                writableData.asFloatBuffer().get(mWeights.data, 0, totalSize)
                                result[key] = mWeights
                                offset = endOfData
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // A malformed file yields no weights.
                } catch (th: Throwable) {
                    // Exceptions are already swallowed above; other throwables are reported to
                    // CrashGuard, and the block yields null.
                    safety.CrashGuard.handleThrowable(
                        ml.ModelStore::class.java,
                        th
                    )
                }
            }
            null
        }
        val weightMap = if (nil2 != null) {
            val weightsNames = run {
                val result = HashMap<String, Any?>()
                // The name map is fetched under the same CrashGuard pattern, so a failure gives
                // null here.
                val names = if (!safety.CrashGuard.isDisabled(ml.WeightsModel::class.java)) try {
                    ml.WeightsModel.weightNameMap
                } catch (th: Throwable) {
                    safety.CrashGuard.handleThrowable(ml.WeightsModel::class.java, th)
                    null
                } else null

                for ((key, value) in nil2.entries) {
                    // A key found in the map is replaced by its mapped name, and a null mapped
                    // name aborts the whole rename; a key not in the map keeps its own name.
                    result[if (names!!.containsKey(key)) names[key] ?: return@run null else key] =
                        value
                }
                result
            }
            if (weightsNames != null) {
                try {
                    // A construction failure gives null, so no task is processed.
                    ml.WeightsModel(weightsNames)
                } catch (ignore: Exception) {
                    null
                }
            } else null
        } else null
        if (weightMap == null) return

        for (model in modelsList) {
            // Each task's rule file name is derived from its name and version id and is looked up
            // in the model store directory.
            val weightsName = StringConcat.appendAndBuild(
                StringBuilder().append(model.name).append('_'),
                "_rule",
                model.versionId
            )
            // The callback of kind 3 carries the task and the shared weights and handles the rule
            // file once it is available.
            val handler = analytics.ShakeCallback(3, model, weightMap)
            val weightsFile = File(ml.ModelStore.directory(), weightsName)
            val weightsUrl = model.fileUrl
            // A download starts only when a URL exists and the file is missing; otherwise the
            // local file is loaded directly, even if it does not exist.
            if (weightsUrl != null && !weightsFile.exists()) {
                fetch.FileDownloadTask(weightsUrl, weightsFile, handler).execute(*arrayOf<String>())
            } else handler.loadFromFile(weightsFile)
        }
    }
}
