/*
 * Runs one of many small deferred actions, chosen by the integer code b, and applies it to the two
 * untyped arguments c and d after casting them to the types that branch expects. Being a Runnable,
 * an instance can be posted to a handler or executor, and the fixed fields make it repeat the same
 * action every time it runs. Codes 0 to 28 each have their own branch, and any other code falls
 * through to the final branch. Several branches catch and log exceptions from listener calls,
 * while a wrong argument type surfaces as a ClassCastException thrown out of run(). Branches 13
 * and 28 also advance a request queue or touch static scheduling state held outside this class.
 */
package androidx.work.impl.utils

import app.callbacks.AnalyticsSink

import shared.HandlerHolder
import shared.RenderEvent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Message
import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import androidx.work.impl.utils.futures.SettableFuture

import consent.ConsentDialogPlatform
import consent.ConsentListReceiver

import p.b_2 as AdError2
import guard.CrashGuard

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.velvovik.adapters.exchange.rendering.video.f
import com.velvovik.adapters.exchange.rendering.video.m
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.i_2
import com.velvovik.internal.content.AdContent as o
import com.velvovik.internal.mediation.g
import com.velvovik.internal.services.k
import com.velvovik.mediation.core.j
import com.facebook.AccessToken
import com.facebook.appevents.p_2
import com.facebook.appevents.v_2
import com.facebook.s_2
import com.facebook.x_2
import com.facebook.y_2

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The three fields are read-only public JVM fields, so the pairing of code and arguments is
 * decided entirely by whoever constructs the instance, and the argument types must match what that
 * code's branch casts to.
 */
class c(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {

    override fun run() {
        // Dispatch is purely on b, and the else branch also receives negative codes and any code
        // above 28.
        when (b) {
            0 -> WorkForegroundRunnable.a(c as WorkForegroundRunnable?, d as SettableFuture<*>?)
            1 -> {
                // Only the items list of the platform's config is passed on, not the platform
                // object itself.
                val config = (c as ConsentDialogPlatform).config.items
                ConsentListReceiver.updateList(d as ConsentListReceiver?, config)
            }
            2 -> AppLovinFullscreenActivity.c(c as AppLovinFullscreenActivity?, d as Long?)
            3 -> AppLovinFullscreenActivity.a(c as AppLovinFullscreenActivity?, d as h2?)
            4 -> com.applovin.impl.adview.a_2.a(c as com.applovin.impl.adview.a_2?, d as MotionEvent?)
            5 -> com.applovin.impl.adview.a_2.t(c as com.applovin.impl.adview.a_2?, d as WebView?)
            6 -> com.applovin.impl.adview.a_2.p(c as com.applovin.impl.adview.a_2?, d as AppLovinAd?)
            7 -> b_2.e(c as b_2?, d as AppLovinNativeAdImpl?)
            8 -> ImageViewUtils.b(c as ImageView?, d as Bitmap?)
            9 -> AppLovinAdapterAdViewListener.a(c as AppLovinAdapterAdViewListener?, d as AppLovinAd?)
            10 -> {
                val handler = (c as HandlerHolder).handler as com.velvovik.adapters.exchange.rendering.mraid.handler.a_2
                val data = d as Message
                try {
                    // The command comes from the message's data bundle under the key "value", and
                    // any exception from reading it or from handler.a goes to handler.c instead of
                    // leaving run().
                    val command = data.data.getString("value")
                    handler.a(command)
                } catch (e: Exception) {
                    handler.c(e)
                }
            }
            11 -> {
                val videoCreativeView = c as m
                val playerView = d as com.velvovik.adapters.exchange.rendering.video.b_2
                try {
                    // When the player view is not yet attached, the whole branch returns from
                    // run() without updating any position.
                    val videoPlayerView = playerView.videoPlayerView ?: return
                    val player = videoPlayerView as f
                    val currentPosition = player.currentPosition
                    val duration = videoCreativeView.h
                    val videoDuration = videoCreativeView.c
                    // A value of -1 in h disables the limit check; for example, with h = 15000 and
                    // a current position of 15020 the limit message is logged and player.n and
                    // player.A.x are called.
                    if (duration != -1L && currentPosition >= duration) {
                        com.velvovik.adapters.exchange.a_2.b(
                            2, com.velvovik.adapters.exchange.rendering.video.b_2::class.java.name,
                            "VAST duration reached, video interrupted. VAST duration:" +
                                    videoCreativeView.h + " ms, Video duration: " + videoDuration + " ms"
                        )
                        player.n()
                        player.A.x()
                    }
                    // A reported position of 0 while a already holds progress (say 8000) stores
                    // the full video duration c instead of resetting a to 0; every other position
                    // is copied into a as-is.
                    if (currentPosition == 0L && videoCreativeView.a > 0) {
                        videoCreativeView.a = videoDuration
                    } else {
                        videoCreativeView.a = currentPosition
                    }
                } catch (e: Exception) {
                    // On failure the error is only logged and a keeps its previous value.
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.p(
                        e, StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "m"
                    )
                }
            }
            12 -> {
                val builderTarget = c as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2
                // The caller-supplied Rect in d is filled in place, so the caller reads the
                // visible bounds from its own Rect after this runs.
                builderTarget.c.getGlobalVisibleRect(d as Rect)
            }
            13 -> {
                // Complete pending property updates
                val builderTarget = c as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2
                val onComplete = d as Runnable?
                val activity = builderTarget.b
                val size = builderTarget.i
                if (activity != null) {
                    val metrics = activity.resources.displayMetrics
                    val width = metrics.widthPixels
                    val height = metrics.heightPixels
                    // Kotlin's indexed-set syntax calls Rect.set(0, 0, width, height); for a 1080
                    // by 1920 display this gives Rect(0, 0, 1080, 1920).
                    size.b[0, 0, width] = height
                    // Each raw rectangle is passed to size.a with its companion field, and the
                    // bridge calls below read those companions (c, e, g, i) and f, so they must
                    // all be refreshed first.
                    size.a(size.b, size.c)
                }
                kotlin.run {
                    val location = IntArray(2)
                    val parentView = builderTarget.d()
                    // Without a parent view, d_3 and e keep whatever values they held from an
                    // earlier run.
                    if (parentView != null) {
                        parentView.getLocationOnScreen(location)
                        val left = location[0]
                        val top = location[1]
                        val width = parentView.width
                        val height = parentView.height
                        // For example, a parent at left 0, top 63 that is 1080 wide and 1794 tall
                        // yields Rect(0, 63, 1080, 1857).
                        size.d_3[left, top, left + width] = top + height
                        size.a(size.d_3, size.e)
                    }
                    // Update the on-screen location of the view
                    builderTarget.c.getLocationOnScreen(location)
                    val left = location[0]
                    val top = location[1]
                    val width = builderTarget.c.width
                    val height = builderTarget.c.height
                    size.f[left, top, left + width] = top + height
                    size.a(size.f, size.g)
                    // Update the on-screen location used for the default position
                    builderTarget.h.getLocationOnScreen(location)
                    val xLoc = location[0]
                    val yLoc = location[1]
                    val currentviewWidth = builderTarget.h.width
                    val currentviewHeight = builderTarget.h.height
                    size.h[xLoc, yLoc, xLoc + currentviewWidth] = yLoc + currentviewHeight
                    size.a(size.h, size.i)
                }
                // Update Max Frame
                val maxWidth = size.e.width()
                val maxHeight = size.e.height()
                size.j = Rect(0, 0, maxWidth, maxHeight)
                // Dispatch the properties to the MRAID bridge
                val bridge = builderTarget.d_3
                // Each call sends one script statement in a fixed order: screen size, max size,
                // current position, default position, then the size-change notice built from f.
                bridge.c("mraid.setScreenSize(" + size.c.width() + ", " + size.c.height() + ");")
                bridge.c("mraid.setMaxSize(" + size.e.width() + ", " + size.e.height() + ");")
                bridge.c(
                    "mraid.setCurrentPosition(" +
                            size.g.left + ", " + size.g.top + ", " + size.g.width() + ", " + size.g.height() + ");"
                )
                bridge.c(
                    "mraid.setDefaultPosition(" +
                            size.i.left + ", " + size.i.top + ", " +
                            size.i.width() + ", " + size.i.height() + ");"
                )
                bridge.c("mraid.onSizeChange(" + size.f.width() + ", " + size.f.height() + ");")

                // The optional completion callback runs after every property has been sent but
                // before the queue advances.
                onComplete?.run()

                val toIntent = builderTarget.j_3
                val queue = toIntent.d_3 as LinkedList<*>
                // The finished request is taken off the head of the queue; because
                // LinkedList.removeFirst throws on an empty list, this branch expects its own
                // request to still be queued.
                queue.removeFirst()
                val next = queue.peekFirst()
                val queueSize = queue.size
                com.velvovik.adapters.exchange.a_2.b(
                    2, "zx", "Request finished. Queue size: $queueSize"
                )
                // Start the next queued request, if any
                if (next != null) {
                    // When another request is waiting, its e is set to the length of its a before
                    // its runnable f is posted to its handler b.
                    val request = next as i_2
                    request.e = request.a.size
                    val runnable = request.f
                    request.b.post(runnable)
                }
            }
            // The string in d, possibly null, is handed unchanged to d_3.b.
            14 -> (c as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2).d_3.b(d as String?)
            15 -> {
                // The listener is held weakly, so if it has already been collected the impression
                // is silently dropped.
                val listener = (c as WeakReference<*>).get() as com.velvovik.mediation.api.AdEventListener?
                if (listener != null) {
                    val info = d as com.velvovik.mediation.core.MediationAd
                    listener.onAdImpression(info)
                }
            }
            16 -> {
                // The l_3 value from d's bundle must reach controller.f before controller.a is
                // called.
                val adBundle = (d as g).c
                val controller = c as com.velvovik.internal.mediation.a_2
                controller.f(adBundle.l_3)
                controller.a()
            }
            17 -> {
                val managedAd = c as com.velvovik.internal.content.nativead.d
                val error = d as AdError2?
                try {
                    managedAd.c.onNativeAdFailedToShow(managedAd, error)
                } catch (e: Throwable) {
                    val text = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.s(
                        StringBuilder("Native: On Ad Failed To Show"), text, 6, "CAS.AI"
                    )
                }
            }
            18 -> {
                val managedAd = c as com.velvovik.internal.content.screen.ScreenAdContent
                val event = d as com.velvovik.internal.content.AdImpression?
                try {
                    val defaultCallback = managedAd.request as com.velvovik.internal.content.screen.ScreenAdState
                    val adCallback = managedAd.getListener()
                    // A null listener skips the callback, and any Throwable raised in this block
                    // is logged rather than rethrown.
                    adCallback?.onShown(event)
                } catch (e: Throwable) {
                    val text = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    Log.println(Log.ERROR, "CAS.AI", managedAd.logTag + ": On Ad Shown" + text)
                }
            }
            19 -> {
                val managedScreenAd = c as com.velvovik.internal.content.screen.ScreenAdContent
                val adapter = d as com.velvovik.mediation.core.MediationAd
                managedScreenAd.onShown(adapter)
            }
            20 -> {
                val adapter = c as com.velvovik.mediation.core.MediationAd2
                val adEvent = d as com.velvovik.internal.content.AdRequest2
                // An ActivityNotFoundException becomes an error with code 0, and every other
                // Throwable is wrapped in a CauseException before reaching onError.
                try {
                    val f = adapter as com.velvovik.mediation.core.MediationWork
                    f.launch(adEvent)
                } catch (e: ActivityNotFoundException) {
                    adEvent.onError(AdError2(0, "Required context (Activity) not found"))
                } catch (e: Throwable) {
                    adEvent.onError(com.velvovik.internal.content.CauseException("Loader UI exception", e))
                }
            }
            21 -> {
                val ad = c as com.velvovik.internal.content.AdLoader2
                val error = d as AdError2
                // Errors thrown while handling the failure are logged, not rethrown.
                try {
                    ad.handleError(error)
                } catch (e: Throwable) {
                    val text = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    Log.println(Log.ERROR, "CAS.AI", ad.logTag + ": On Ad Failed" + text)
                }
            }
            22 -> {
                val ad = c as o
                val info = d as com.velvovik.internal.content.AdImpression
                try {
                    // Exceptions from revenue reporting are caught and logged with the ad's log
                    // tag.
                    ad.onAdRevenue(info)
                } catch (e: Throwable) {
                    val text = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    Log.println(Log.ERROR,"CAS.AI", ad.logTag + ": On Ad Impression" + text)
                }
            }
            23 -> {
                (c as com.velvovik.internal.integration.c).a(d as com.velvovik.internal.integration.b_2?)
            }
            24 -> {
                // The result built from d is delivered with null as the first argument to
                // onAdLoaded.
                val result = com.velvovik.internal.integration.h(d as j?)
                (c as com.velvovik.internal.content.AdRequest2).onAdLoaded(null, result)
            }
            25 -> (c as AnalyticsSink).expireAds(d as com.velvovik.mediation.core.MediationAd?)
            26 -> {
                val owner = c as Activity
                // The level is VERBOSE when g.j(owner) is true and WARN otherwise.
                val level = if (com.facebook.appevents.g.j(owner)) {
                    Log.VERBOSE
                } else {
                    Log.WARN
                }
                val payload = d as k
                // VERBOSE (2) is at most DEBUG (3), so in that case the message prints only in
                // debug mode, while WARN (5) always prints; payload.b runs only for the VERBOSE
                // case.
                if (level <= Log.DEBUG) {
                    if (com.velvovik.internal.services.Services.debugMode) {
                        Log.println(level, "CAS.AI", "Return to app Ad: Detect app foreground but screen is still locked")
                    }
                } else {
                    Log.println(level, "CAS.AI", "Return to app Ad: Detect app foreground but screen is still locked")
                }
                if (level == Log.VERBOSE) {
                    payload.b(owner)
                }
            }
            27 -> {
                val userSettings = c as ArrayList<*>

                // Each pair's first element is called with its second before any token is
                // processed.
                for (callback in userSettings) {
                    val pair = callback as Pair<*, *>
                    val first = pair.first as s_2
                    first.a(pair.second as y_2)
                }

                val accessToken = d as x_2

                // The cast is unchecked, so a list holding other element types fails only when an
                // element is read.
                val success = accessToken.e as List<com.facebook.c>
                val responseCallback = success

                for (newToken in responseCallback) {
                    val token = newToken.b
                    val response = newToken.a
                    val isCompleted: AtomicBoolean = newToken.c
                    val extendPermissions = newToken.d
                    val declinePermissions = newToken.e
                    val expiredPermissions = newToken.f
                    var permissionUpdater: com.facebook.e = newToken.g

                    // The finally block clears this flag on every exit from an iteration,
                    // including each continue below.
                    val isAtomicBusy = permissionUpdater.d

                    // Apply the refreshed values; the refresh flag is released in every case
                    try {
                        val instance = com.facebook.e.f
                        // The entry is skipped when there is no current token, or when the current
                        // token's j differs from the refreshed token's j.
                        if (instance.getManager().c == null) {
                            continue
                        }

                        if (instance.getManager().c?.j != token.j) {
                            continue
                        }

                        // Nothing is applied when the request did not complete and the response
                        // carries neither a new value in a nor an expiry in b.
                        val permissions = if (!isCompleted.get() && response.a == null && response.b == 0) {
                            // Nothing was refreshed
                            continue
                        } else {
                            // An absolute expiry in b (epoch seconds) wins; otherwise a relative c
                            // counts from now, so c = 3600 gives one hour ahead, and c = 0 keeps
                            // the old expiry.
                            if (response.b == 0) {
                                if (response.c != 0) {
                                    Date(Date().time + response.c * 1000L)
                                } else {
                                    token.b
                                }
                            } else {
                                Date(response.b * 1000L)
                            }
                        }
                        // Each field falls back to the current token's value when the response
                        // left it null, and the three permission sets are replaced only if the
                        // request completed.
                        val result = AccessToken(
                            response.a ?: token.f_3,
                            token.i,
                            token.j,
                            if (isCompleted.get()) extendPermissions else token.c,
                            if (isCompleted.get()) declinePermissions else token.d,
                            if (isCompleted.get()) expiredPermissions else token.e,
                            token.g,
                            permissions,
                            Date(),
                            response.d?.let { Date(it * 1000L) } ?: token.k,
                            response.e ?: token.l_3
                        )
                        // The rebuilt token replaces the current one, with true passed as the
                        // second argument.
                        instance.getManager().c(result, true)
                    } finally {
                        // Release the refresh flag
                        isAtomicBusy.set(false)
                    }
                }
            }
            28 -> {
                val appId = c as com.facebook.appevents.b_2
                val event = d as com.facebook.appevents.e?
                if (!CrashGuard.isDisabled(com.facebook.appevents.h::class.java)) {
                    try {
                        // Events are added while holding the lock on h.a, so concurrent adds and
                        // counts see a consistent store.
                        synchronized(com.facebook.appevents.h.a) {
                            val sessionEvents = com.facebook.appevents.h.a.p(appId)
                            sessionEvents?.a(event)
                        }
                        // Unless flushing is explicit-only, more than 100 stored events (for
                        // example 101) triggers an immediate flush tagged EVENT_THRESHOLD.
                        if (RenderEvent.getFlushBehavior() != com.facebook.appevents.k.EXPLICIT_ONLY &&
                            com.facebook.appevents.h.a.o() > 100
                        ) {
                            com.facebook.appevents.h.d(p_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.h.c == null) {
                            // A delayed flush is scheduled 15 seconds out only when none is
                            // pending, so repeated events do not stack timers.
                            com.facebook.appevents.h.c =
                                com.facebook.appevents.h.b.schedule(com.facebook.appevents.h.d_3, 15L, TimeUnit.SECONDS)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.h::class.java, th)
                    }
                }
            }
            else -> {
                // Any code outside 0 to 28 lands here and hands the possibly null arguments to
                // i_2.q, and failures are reported to CrashGuard rather than thrown.
                val appId = c as com.facebook.appevents.b_2?
                val events = d as v_2?
                if (!CrashGuard.isDisabled(com.facebook.appevents.h::class.java)) {
                    try {
                        com.facebook.appevents.i_2.q(appId, events)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.h::class.java, th)
                    }
                }
            }
        }
    }
}
