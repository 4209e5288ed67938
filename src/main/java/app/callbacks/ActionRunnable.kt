/*
 * Dispatches many small deferred callbacks through one Runnable. The constructor stores an integer
 * kind with a target and an argument, and run() casts both to the types that kind expects before
 * acting. Kinds 0 and 1 apply player position updates and deliver player messages. Kinds 3 and 4
 * send an analytics event and release an audio track. Kinds 6 through 13 drive view watching,
 * event re-queuing, indexing, click logging and app-event sending. Kinds 2, 5, 14 and up forward
 * the pair to static helpers. Callers must keep kind and payload types in step, or the matching
 * cast throws ClassCastException.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker

import analytics.ListenerSetEvent
import audiosink.AnalyticsCollector
import audiosink.AudioTrackPool
import charsets.CharsetHolder
import clicktracking.ClickEvents
import app.tracking.ClickTracker
import codeless.EventLogger
import codeless.IndexingJobHolder
import codeless.IndexingTask
import codeless.PayloadBuilder
import collectionutil.CollectionUtils
import com.facebook.AccessToken
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.persistence.FilePreferences
import concurrency.AudioReleaseTask
import crashshield.CrashGuard
import eventbuffer.EventBuffer
import eventbuffer.EventLists
import eventcache.EventCache
import eventsender.EventLoggerBase
import eventsender.EventSender
import eventsender.EventType
import futures.ListenableResult
import futures.SettableResult
import mediasource.MediaPeriodIdType
import playerutil.DeviceUtil
import playerutil.Logger
import sourceevents.MediaSourceEventDispatcher
import viewwatch.EventItem
import viewwatch.ViewWatcher

import java.util.Arrays
import java.util.Timer

/**
 * Runs one of several deferred callbacks, chosen by [kind], on [target] with [arg].
 */
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 folds a position update into the player. The update's acknowledged
                // operations are subtracted from the pending count, and the player state is
                // published only once that count reaches zero. Updates that arrive while other
                // operations are still unacknowledged only record reasons. Example: pending 3 and
                // an update acking 2 leaves 1, so nothing is published; a later update acking 1
                // reaches 0 and publishes.
                val player = target as ExoPlayerImpl
                val internal = arg as PositionUpdate
                player.pendingOperationAcks -= internal.operationAcks
                val size = player.pendingOperationAcks
                // Discontinuity data is latched into the player's pending fields rather than
                // applied here, so a discontinuity reported by an intermediate update survives
                // until the update that brings the count to zero.
                if (internal.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = internal.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (internal.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = internal.playWhenReadyChangeReason
                }
                if (size == 0) {
                    val timeline = internal.playbackInfo.timeline
                    // Moving from a non-empty to an empty timeline clears the masking window index
                    // and position, so no masked position outlives the playlist.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // Each uid of the playlist timeline is written to the media source holder
                        // at the same index. The checkArgument requires both lists to have equal
                        // length, because a mismatch would pair holders with the wrong entries.
                        val uids = Arrays.asList(*(timeline as PlaylistTimeline).uids)
                        Logger.checkArgument(uids.size == player.mediaSourceHolders.size)
                        for (index in uids.indices) {
                            (player.mediaSourceHolders[index] as MediaPeriodHolder).timeline = uids[index] as Timeline
                        }
                    }
                    val mediaPeriodUpdateToAdPlaybackState: Boolean
                    val totalBufferedDurationMilliseconds: Long
                    if (player.pendingDiscontinuity) {
                        // A discontinuity is reported only when the period changed or the
                        // requested content position differs from the current position; otherwise
                        // the pending flag is consumed without one.
                        mediaPeriodUpdateToAdPlaybackState =
                            internal.playbackInfo.periodId != player.playbackInfo.periodId ||
                                internal.playbackInfo.requestedContentPositionUs != player.playbackInfo.positionUs
                        if (mediaPeriodUpdateToAdPlaybackState) {
                            // For an empty timeline or an ad period, the requested content
                            // position is used as is. For content, the period's offset in its
                            // window is added, read by filling the player's reused period object.
                            // Example: a request at 2_000_000 with the period at 500_000 in its
                            // window gives 2_500_000.
                            totalBufferedDurationMilliseconds =
                                if (timeline.isEmpty() || internal.playbackInfo.periodId.isAd()) {
                                    internal.playbackInfo.requestedContentPositionUs
                                } else {
                                    val period = player.period
                                    timeline.getPeriodByUid(internal.playbackInfo.periodId.periodUid, period)
                                    internal.playbackInfo.requestedContentPositionUs + period.positionInWindowUs
                                }
                        } else {
                            // The same unset-position value used by PlayerBase is passed when no
                            // discontinuity is reported.
                            totalBufferedDurationMilliseconds = -9223372036854775807L
                        }
                    } else {
                        mediaPeriodUpdateToAdPlaybackState = false
                        totalBufferedDurationMilliseconds = -9223372036854775807L
                    }
                    // Reset before publishing, so the next batch of updates starts without a
                    // carried-over discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        internal.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        mediaPeriodUpdateToAdPlaybackState,
                        player.pendingDiscontinuityReason,
                        totalBufferedDurationMilliseconds,
                        -1,
                        false,
                    )
                }
            }

            1 -> {
                // Kind 1 delivers a queued message to its target on the calling thread.
                // markAsProcessed runs in finally, so the message is marked processed whether or
                // not the handler throws. An ExoPlaybackException is logged and rethrown as a
                // RuntimeException, because run() cannot declare a checked exception.
                val info = arg as MessageHolder
                try {
                    // Takes the message's monitor once before delivering it.
                    synchronized(info) {}
                    try {
                        info.target.handleMessage(info.type, info.payload)
                    } finally {
                        info.markAsProcessed(true)
                    }
                } catch (exception: ExoPlaybackException) {
                    Logger.logError(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        exception,
                    )
                    throw RuntimeException(exception)
                }
            }

            // Kinds 2 and 5 pass target and arg straight to static helpers through nullable casts,
            // so a null target or arg reaches the helper unchanged.
            2 -> {
                val code = target as Int?
                val message = arg as String?
                Store.a(code, message)
            }

            3 -> {
                // Kind 3 builds an event time for the period that the collector's period queue
                // currently reports, then sends event 1013 with a ListenerSetEvent(3) payload.
                val collector = target as AnalyticsCollector
                val dispatcher = arg as MediaSourceEventDispatcher
                synchronized(dispatcher) {}
                val listenerSet = collector.playerListener
                val sdkInt = DeviceUtil.sdkInt
                val analytics = listenerSet.player.analyticsCollector
                val builder =
                    analytics.createEventTime(analytics.periodQueue.currentPeriodId as MediaPeriodIdType)
                analytics.sendEvent(builder, 1013, ListenerSetEvent(3))
            }

            4 -> {
                // Kind 4 flushes and then releases the track. The finally block signals the
                // release task and decrements the shared reference count even when flush or
                // release throws, so the count stays matched to the releases that were started.
                val wrapper = target as AudioTrack
                val releaseTask = arg as AudioReleaseTask
                try {
                    wrapper.flush()
                    wrapper.release()
                } finally {
                    releaseTask.signal()
                    synchronized(AudioTrackPool.lock) {
                        // The shared executor is shut down once the last pending release is done.
                        val nextRef = AudioTrackPool.refCount - 1
                        AudioTrackPool.refCount = nextRef
                        // Example: with two releases in flight the count is 2. The first to finish
                        // leaves 1 and keeps the executor; the second reaches 0, shuts the
                        // executor down and clears the pool's reference to it.
                        if (nextRef == 0) {
                            AudioTrackPool.executor.shutdown()
                            AudioTrackPool.executor = null
                        }
                    }
                }
            }

            5 -> {
                val cache = target as FilePreferences?
                @Suppress("UNCHECKED_CAST")
                val values = arg as HashMap<String, Any?>?
                FilePreferences.a(cache, values)
            }

            6 -> {
                // Kind 6 hands the view to the watcher only when it is an EditText; other views
                // are ignored. CrashGuard.isDisabled skips the work for a disabled class, and any
                // Throwable goes to CrashGuard instead of escaping run(). Kinds 8 through 12 use
                // the same guard pattern.
                val targetView = target as View
                val targetHolder = arg as ViewWatcher
                if (!CrashGuard.isDisabled(ViewWatcher::class.java)) {
                    try {
                        if (targetView is EditText) {
                            targetHolder.handleView(targetView)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleException(ViewWatcher::class.java, throwable)
                    }
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val incoming = arg as List<Any?>
                val ignored = EventCache.ignored
                val code = target as Int
                if (CollectionUtils.containsValue(ignored, code) ||
                    !CollectionUtils.containsValue(EventCache.allowed, code)
                ) {
                    return
                }
                // Events are put back at most five times in a row before the pending list is dropped.
                if (EventCache.flushCount >= 5) {
                    EventCache.pending().clear()
                    EventCache.flushCount = 0
                    return
                }
                EventCache.pending().addAll(0, incoming)
                ++EventCache.flushCount
            }

            8 -> {
                // Kind 8 logs the named event set with an optional Bundle through a logger
                // instance created anew on each call.
                val eventSetName = target as String
                val internal = arg as Bundle?
                if (!CrashGuard.isDisabled(EventLogger::class.java)) {
                    try {
                        val context = com.facebook.o.a()
                        val logger = com.facebook.appevents.m(context, null)
                        logger.d(eventSetName, internal)
                    } catch (throwable: Throwable) {
                        CrashGuard.handleException(EventLogger::class.java, throwable)
                    }
                }
            }

            9 -> {
                // Kind 9 restarts the indexing timer. The old timer is cancelled and lastDigest is
                // cleared, so kind 10's comparison treats the next payload as new. A cancelled
                // Timer cannot schedule again, so a fresh Timer runs the task at once and then
                // every 1000 ms. Scheduling exceptions are logged under the holder's tag; other
                // throwables reach CrashGuard.
                val impl = target as IndexingJobHolder
                val task = arg as IndexingTask
                if (!CrashGuard.isDisabled(IndexingJobHolder::class.java)) {
                    try {
                        try {
                            val timer = impl.timer
                            timer?.cancel()
                            impl.lastDigest = null
                            val timer2 = Timer()
                            timer2.scheduleAtFixedRate(task, 0L, 1000L)
                            impl.timer = timer2
                        } catch (error: Exception) {
                            val tag = IndexingJobHolder.TAG
                            Log.e(tag, "Error scheduling indexing job", error)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleException(IndexingJobHolder::class.java, throwable)
                    }
                }
            }

            10 -> {
                // Kind 10 hashes the feature string with MD5, encoded in the holder's charset. It
                // sends a payload when hashing yields null or the digest differs from lastDigest,
                // and passes the new digest to sendRequest. Because kind 9 clears lastDigest, the
                // first run after a restart always sends.
                val features = target as String
                val holder = arg as IndexingJobHolder
                if (!CrashGuard.isDisabled(IndexingJobHolder::class.java)) {
                    try {
                        val payload = features.toByteArray(CharsetHolder.charset)
                        val hash = com.facebook.internal.I_2.v("MD5", payload)
                        val tokenDate = AccessToken.m
                        val accessToken = com.facebook.appevents.i_2.k()
                        // Only changed view trees are sent again.
                        if (hash == null || !hash.equals(holder.lastDigest)) {
                            val tag2 = IndexingJobHolder.TAG
                            val operationId = com.facebook.o.b()
                            val payloadBuilder = PayloadBuilder.build(features, accessToken, operationId)
                            holder.sendRequest(payloadBuilder, hash)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleException(IndexingJobHolder::class.java, throwable)
                    }
                }
            }

            11 -> {
                val buffer = target as EventBuffer
                val request = arg as EventItem
                if (!CrashGuard.isDisabled(EventBuffer::class.java)) {
                    try {
                        // The pending events are copied before flush, so flush iterates a snapshot
                        // while the buffer's own list stays free to change.
                        val inFlight = ArrayList(buffer.pendingEvents)
                        buffer.flush(inFlight, request)
                    } catch (throwable: Throwable) {
                        CrashGuard.handleException(EventBuffer::class.java, throwable)
                    }
                }
            }

            12 -> {
                val applicationId = target as String
                val appEvent = arg as com.facebook.appevents.e
                if (!CrashGuard.isDisabled(EventLoggerBase::class.java)) {
                    try {
                        // Kind 12 wraps one app event in a list and sends it as custom app events
                        // for the application id. With the inner guard, an EventSender failure is
                        // reported under EventSender and never reaches the outer EventLoggerBase
                        // handler.
                        val selected = EventLists.of(appEvent)
                        if (!CrashGuard.isDisabled(EventSender::class.java)) {
                            try {
                                EventSender.instance.send(EventType.CUSTOM_APP_EVENTS, applicationId, selected)
                            } catch (throwable: Throwable) {
                                CrashGuard.handleException(EventSender::class.java, throwable)
                            }
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleException(EventLoggerBase::class.java, throwable)
                    }
                }
            }

            13 -> {
                val viewPath = target as String
                val buttonText = arg as String
                val sent = ClickTracker.sentEvents
                ClickEvents.logClick(viewPath, buttonText)
            }

            14 -> {
                // Kinds 14 through 28 each forward target and arg, cast to nullable types, to a
                // static method of the named class, with no null check here.
                val connection = target as TrustedWebActivityServiceConnectionPool?
                TrustedWebActivityServiceConnectionPool.a(connection, arg as Uri?)
            }

            15 -> {
                val transition = target as ViewTransition?
                ViewTransition.a(transition, arg as Array<View>?)
            }

            16 -> {
                val callback = target as ResourcesCompat.FontCallback?
                ResourcesCompat.FontCallback.a(callback, arg as Typeface?)
            }

            17 -> {
                val queue = target as DispatchQueue?
                DispatchQueue.a(queue, arg as Runnable?)
            }

            18 -> {
                val basePlayer = target as SimpleBasePlayer?
                SimpleBasePlayer.p(basePlayer, arg as ListenableResult?)
            }

            19 -> {
                val observer = target as NetworkTypeObserver?
                NetworkTypeObserver.a(observer, arg as NetworkTypeObserver.Listener?)
            }

            20 -> {
                val listener2 = target as SettableResult?
                Util.b(listener2, arg as ListenableResult?)
            }

            21 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher?
                AudioRendererEventListener.EventDispatcher.l(dispatcher, arg as String?)
            }

            22 -> {
                val sinkListener = target as AudioSink.Listener?
                DefaultAudioSink.b(sinkListener, arg as AudioSink.AudioTrackConfig?)
            }

            23 -> {
                val view3 = target as SphericalGLSurfaceView?
                SphericalGLSurfaceView.b(view3, arg as SurfaceTexture?)
            }

            24 -> {
                val playerView = target as PlayerView?
                PlayerView.a(playerView, arg as Bitmap?)
            }

            25 -> {
                val clientRunnable = target as MultiInstanceInvalidationClient?
                `MultiInstanceInvalidationClient$callback$1`.c(clientRunnable, arg as Array<String>?)
            }

            26 -> {
                val task = target as Runnable?
                TransactionExecutor.a(task, arg as TransactionExecutor?)
            }

            27 -> {
                val workerWrapper = target as WorkerWrapper?
                WorkerWrapper.a(workerWrapper, arg as ListenableResult?)
            }

            28 -> {
                val timeLimiter = target as TimeLimiter?
                TimeLimiter.a(timeLimiter, arg as StartStopToken?)
            }

            else -> {
                // Every kind not matched above, including negative or out-of-range values, lands
                // here. A mistyped kind is therefore not ignored: its target and arg are cast to
                // these types.
                val constraintObservers = target as List<*>?
                ConstraintTracker.a(constraintObservers, arg as ConstraintTracker?)
            }
        }
    }
}
