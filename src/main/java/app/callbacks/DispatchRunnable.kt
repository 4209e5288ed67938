/*
 * Defers one of thirty call shapes behind a single Runnable: the constructor stores a selector and
 * up to three operands, and run() picks a branch by the selector, casts the operands to that
 * branch's types and makes the call on whichever thread runs it. Kinds 0 and 1 update playback
 * period tracking and forward a period event. Kinds 2 to 27 hand the three operands to static
 * helpers in media, database, work and ad code. Kind 28 turns a created ad view into a
 * banner-loaded callback with its size, and every other kind assembles a native ad and reports it
 * loaded.
 */
package app.callbacks

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsSession
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture

import adnetwork.NetworkNames
import analytics.PeriodQueueTracker
import concurrent.PendingResult
import concurrent.ResultTransform
import concurrent.SettableResult
import immutable.FrozenList
import immutable.FrozenListBuilder
import media.PeriodEventData
import media.PeriodId

import com.applovin.impl.d5
import com.applovin.impl.g4
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q4
import com.applovin.impl.r1_2
import com.applovin.impl.r4
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.x6
import com.applovin.impl.y1_2
import com.applovin.impl.y7
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinPostbackListener
import com.applovin.sdk.AppLovinSdkUtils

import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Runnable that performs one of several deferred calls. [kind] selects the call;
 * [target], [arg] and [extra] hold its operands.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * No operand is checked at construction, so an operand of the wrong type only shows up here,
     * as a ClassCastException on the thread running this; the nullable casts in the forwarding
     * branches pass null operands on to the callee unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Replaces the tracker's period queue with a frozen copy of the built list, derives
            // the playing, reading and current periods from it, and then announces the player's
            // current timeline.
            0 -> {
                val holder = target as CollectorHolder
                // build() runs at run time, so the queue reflects whatever the builder held when
                // this executes, not when it was scheduled.
                val queue = (arg as FrozenListBuilder).build()
                val collector = holder.collector
                val player: TimelinePlayer = collector.player
                val tracker: PeriodQueueTracker = collector.queueTracker
                tracker.periodQueue = FrozenList.copyOf(queue)
                // On an empty queue the playing and reading periods keep their previous values;
                // only the queue itself is replaced.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as PeriodId?
                    val readingPeriod = extra as PeriodId
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is computed only when none is set, and only after the queue
                // and playing period above are assigned, so the lookup receives the new values; an
                // existing current period is kept as is.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.periodQueue as FrozenList?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Called only after every tracker field above has been assigned, whichever way the
                // two checks went.
                tracker.onTimelineChanged(player.currentTimeline)
            }

            // arg must be a Pair whose first element is an Int or null and whose second is a
            // PeriodId; its two halves plus extra become the three arguments of the collector's
            // period event dispatch, reached through the callback's owner.
            1 -> {
                val callback = target as EngineCallback
                val entry = arg as Pair<*, *>
                val collector = (callback.owner as PlaybackEngine).collector
                collector.dispatchPeriodEvent(entry.first as Int?, entry.second as PeriodId?, extra as PeriodEventData?)
            }

            // Kinds 2 through 27 only forward target, arg and extra, in that order, as the three
            // arguments of a static helper; kind 3 passes extra with no cast at all.
            2 -> Util.c(target as PendingResult?, arg as SettableResult?, extra as ResultTransform?)
            3 -> Util.a(target as SettableResult?, arg as Runnable?, extra)
            4 -> AudioRendererEventListener.EventDispatcher.h(
                target as AudioRendererEventListener.EventDispatcher?,
                arg as Format?,
                extra as DecoderReuseEvaluation?
            )
            5 -> DrmSessionEventListener.EventDispatcher.e(
                target as DrmSessionEventListener.EventDispatcher?,
                arg as DrmSessionEventListener?,
                extra as Exception?
            )
            6 -> MediaSourceEventListener.EventDispatcher.e(
                target as MediaSourceEventListener.EventDispatcher?,
                arg as MediaSourceEventListener?,
                extra as MediaLoadData?
            )
            7 -> QueryInterceptorDatabase.m(target as QueryInterceptorDatabase?, arg as String?, extra as Array<Any?>?)
            8 -> QueryInterceptorDatabase.a(target as QueryInterceptorDatabase?, arg as String?, extra as ArrayList<Any?>?)
            9 -> Processor.c(target as Processor?, arg as PendingResult?, extra as WorkerWrapper?)
            10 -> WorkerUpdater.b(target as SettableFuture<*>?, arg as WorkManagerImpl?, extra as WorkRequest?)
            11 -> com.applovin.impl.a1_2.c(
                target as com.applovin.impl.a1_2?,
                arg as com.applovin.impl.sdk.ad.b_2?,
                extra as CustomTabsSession?
            )
            12 -> com.applovin.impl.a1_2.a(
                target as com.applovin.impl.a1_2?,
                arg as List<com.applovin.impl.sdk.ad.b_2>?,
                extra as CustomTabsSession?
            )
            13 -> com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2?, arg as String?, extra as String?)
            14 -> d5.e(target as d5?, arg as r4?, extra as q4.a_2?)
            15 -> g4.a(target as g4?, arg as Executor?, extra as g4.b_2?)
            16 -> l2_2.B(target as MaxAdReviewListener?, arg as String?, extra as MaxAd?)
            17 -> MaxAdViewImpl.m(
                target as MaxAdViewImpl?,
                arg as com.applovin.impl.mediation.ads.a_2.a_3?,
                extra as com.applovin.impl.h?
            )
            18 -> MaxFullscreenAdImpl.b_2.a(target as MaxFullscreenAdImpl.b_2?, arg as String?, extra as MaxError?)
            19 -> r1_2.o(target as r1_2?, arg as com.applovin.impl.b_2?, extra as g4?)
            20 -> s3_2.d(target as s3_2?, arg as String?, extra as Runnable?)
            21 -> s3_2.g(target as s3_2?, arg as View?, extra as List<View>?)
            22 -> com.applovin.impl.sdk.network.b_2.e(
                target as com.applovin.impl.sdk.network.b_2?,
                arg as com.applovin.impl.sdk.network.d?,
                extra as AppLovinPostbackListener?
            )
            23 -> ImageViewUtils.g(target as com.applovin.impl.sdk.k?, arg as Bitmap?, extra as ImageView?)
            24 -> com.applovin.impl.u0_2.b(
                target as com.applovin.impl.u0_2?,
                arg as com.applovin.impl.q0_2?,
                extra as Activity?
            )
            25 -> x6.b(target as com.applovin.impl.sdk.k?, arg as String?, extra as com.applovin.impl.sdk.ad.b_2?)
            26 -> y7.f(target as y7?, arg as com.applovin.impl.sdk.network.e?, extra as AppLovinPostbackListener?)
            27 -> z1_2.b(target as z1_2?, arg as y1_2?, extra as List<*>?)
            28 -> {
                val ad = target as com.velvovik.mediation.core.a_2?
                val adapterBridge = arg as com.velvovik.adapters.applovin.wrapper.a_2?
                val casAd = extra as com.velvovik.mediation.core.n_2?
                try {
                    // R receives the bridge before a(casAd, adapterBridge) creates the view; an
                    // exception from either, or from the sizing and callback below, goes to the
                    // catch block.
                    ad!!.R(adapterBridge)
                    val casView: View = (ad as com.velvovik.mediation.core.m).a(casAd, adapterBridge)
                    val viewLayout: ViewGroup.LayoutParams? = casView.layoutParams
                    val viewWidth: Int
                    val viewHeight: Int
                    // Missing or non-positive layout params fall back to the size from casAd.V();
                    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are non-positive, so they fall back
                    // too. Otherwise pixels become dp: at density 2, a 640 x 100 px layout reports
                    // 320 x 50.
                    if (viewLayout == null || viewLayout.width <= 0 || viewLayout.height <= 0) {
                        viewWidth = casAd!!.V().a
                        viewHeight = casAd.V().b
                    } else {
                        val context = casView.getContext()
                        viewWidth = AppLovinSdkUtils.pxToDp(context, viewLayout.width)
                        viewHeight = AppLovinSdkUtils.pxToDp(context, viewLayout.height)
                    }
                    // 0 is View.VISIBLE, so an invisible or gone view is made visible before it is
                    // handed to the listener.
                    if (casView.getVisibility() != 0) {
                        casView.setVisibility(0)
                    }
                    // Sized for the three keys written below; creative_id is added only when the
                    // ad reports one, so the bundle holds two or three entries.
                    val extraInfo = Bundle(3)
                    extraInfo.putInt("ad_width", viewWidth)
                    extraInfo.putInt("ad_height", viewHeight)
                    val creativeId = ad.getCreativeId()
                    if (creativeId != null) {
                        extraInfo.putString("creative_id", creativeId)
                    }
                    (adapterBridge!!.e as MaxAdViewAdapterListener).onAdViewAdLoaded(casView, extraInfo)
                } catch (e: Throwable) {
                    // The failure path logs the stack trace text, then reports INTERNAL_ERROR to
                    // the bridge, then destroys the ad, in that order.
                    val errMsg = ": " + Log.getStackTraceString(e)
                    // Network type 32 carries its own name; others are looked up by id
                    val adNetworkName = if (ad == null) "null" else if (ad.t() == 32) ad.s() else NetworkNames.nameOf(ad.t())
                    // The log message joins the bridge's log tag with the network name chosen
                    // above, where a null ad is named by the text null; the stack trace text is
                    // passed separately.
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.s(
                        StringBuilder()
                            .append(adapterBridge!!.logTag).append(" > ").append(adNetworkName)
                            .append(": Create ad view failed"),
                        errMsg,
                        6,
                        "CAS.AI"
                    )
                    adapterBridge.c(MaxAdapterError.INTERNAL_ERROR)
                    ad!!.destroy()
                }
            }

            else -> {
                // Any kind outside 0 to 28 lands here, negative ones included. target must be the
                // loader and arg the native ad, while extra is an Application or null that is
                // passed to the media and options view factories.
                val loader = target as com.velvovik.adapters.applovin.wrapper.d
                val nativeBuilder = MaxNativeAd.Builder()
                val nativeAd = arg as com.velvovik.mediation.e
                // Text fields, aspect ratio and star rating are copied straight from the native
                // ad's fields without any checks.
                nativeBuilder.setTitle(nativeAd.j)
                    .setBody(nativeAd.k)
                    .setAdvertiser(nativeAd.r)
                    .setCallToAction(nativeAd.l_3)
                    .setMediaContentAspectRatio(nativeAd.x)
                    .setStarRating(nativeAd.q_3)
                val appContext = extra as Application?
                nativeBuilder.setMediaView(nativeAd.j(appContext))
                    .setOptionsView(nativeAd.i(appContext))
                // The icon prefers m, cast to Drawable; n is used only when m is null, and when
                // both are null no icon is set.
                if (nativeAd.m != null) {
                    nativeBuilder.setIcon(MaxNativeAd.MaxNativeAdImage(nativeAd.m as Drawable))
                } else {
                    nativeAd.n?.let {
                        nativeBuilder.setIcon(MaxNativeAd.MaxNativeAdImage(it))
                    }
                }
                // The main image follows the same rule as the icon: o_3 as a Drawable first, p_3
                // only when o_3 is null, and nothing when both are null.
                if (nativeAd.o_3 != null) {
                    nativeBuilder.setMainImage(MaxNativeAd.MaxNativeAdImage(nativeAd.o_3 as Drawable))
                } else {
                    nativeAd.p_3?.let {
                        nativeBuilder.setMainImage(MaxNativeAd.MaxNativeAdImage(it))
                    }
                }
                // R(loader) runs first; then the native ad and builder are wrapped together and
                // passed, along with b_2.a(nativeAd), to the loader's d listener.
                nativeAd.R(loader)
                val maxNativeAd = com.velvovik.adapters.applovin.wrapper.c(nativeAd, nativeBuilder)
                loader.d.onNativeAdLoaded(maxNativeAd, com.velvovik.adapters.applovin.wrapper.b_2.a(nativeAd))
            }
        }
    }
}
