/*
 * Runs one of several unrelated jobs on a thread or executor, picking it by the kind code fixed at
 * construction, with the first and second fields holding that job's inputs. Kinds 1 and 2 have
 * their own constructors: for kind 2, the constructor and the write helpers fill the builder in
 * second step by step, and run then adds the time and sends the text. The kind-6 job replaces
 * first with each queued task as it drains the queue. The other kinds cast first and second back
 * to the types their creator stored there, so a mismatched pair fails with a ClassCastException in
 * run.
 */
package ads

import support.AdFormatHelper
import mathutil.MathUtils
import formatting.ValueHolder
import futures.FailureAccess
import display.AdPresenter
import display.DisplayTask
import coroutines.ExceptionHandling
import coroutines.Resumable
import coroutines.Trigger
import resumption.ResumeSignal
import corocontext.EmptyContext
import dispatching.TaskQueue
import signalcollection.SignalsListener
import ignite.IgniteAuthenticator
import ignitejson.ServiceVersionParser
import ignitemodel.ServiceVersion
import errorreport.ErrorCode
import errorreport.ErrorReporter
import logging.DebugLog
import mainthread.MainThread
import selection.SelectKey
import selection.SelectTargetImpl
import results.Done
import android.app.Activity
import android.util.Log
import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import org.json.JSONObject

/**
 * Runnable that performs one of several unrelated tasks, selected by [kind].
 */
class BackgroundTask(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField val second: Any?
) : Runnable {

    /**
     * Stores the view behind a WeakReference so a queued task does not keep the view alive; run
     * then skips and logs if it has already been collected.
     */
    constructor(
        webView: com.velvovik.adapters.exchange.rendering.views.webview.i_2,
        script: String
    ) : this(1, WeakReference(webView), script)

    /**
     * The primary constructor takes the same values in the reverse order: kind first, then first
     * before second.
     */
    constructor(second: Any?, first: Any?, marker: Boolean, kind: Int) : this(kind, first, second)

    /**
     * Starts a kind-2 tracking record: the service goes in first and a new builder in second,
     * which then gets the event name and number here. The write helpers add more fields before run
     * finishes the record, so they must be called before the task runs.
     */
    constructor(
        service: com.velvovik.internal.services.h,
        event: Int,
        eventNumber: Int
    ) : this(2, service, com.velvovik.internal.b_2()) {
        val json = second as com.velvovik.internal.b_2
        json.h(3, "{")
        val eventName = when (event) {
            0 -> ""
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> ""
            6 -> ""
            7 -> ""
            8 -> ""
            9 -> ""
            10 -> ""
            11 -> ""
            12 -> ""
            13 -> ""
            else -> ""
        }
        json.b("event_name")
        json.d(eventName)
        json.b("event_num")
        json.f(eventNumber)
    }

    /**
     * Unknown modes return before anything is written, so the record simply lacks the load_mode
     * field.
     */
    fun writeLoadMode(mode: Int) {
        val name = when (mode) {
            0 -> ""
            1 -> ""
            2 -> ""
            3 -> ""
            else -> return
        }
        val json = second as com.velvovik.internal.b_2
        json.b("load_mode")
        json.d(name)
    }

    fun writeAdInfo(ad: com.velvovik.mediation.core.a_2, cost: Double?) {
        com.velvovik.internal.main.d.a
        val extras = ad.extras as? com.velvovik.internal.content.p_2
        val json = second as com.velvovik.internal.b_2
        // Source, label and handler come from the extras when the ad has them. Otherwise, type 32
        // is looked up by name, using "Custom" when the name is null, and falls back to source id
        // 0 if no network matches; any other type maps straight from its type code.
        if (extras != null) {
            val sourceId = extras.f.b
            json.b("source_id")
            json.f(sourceId)
            json.b("label")
            json.d(extras.d)
            json.b("handler")
            json.d(extras.e)
        } else {
            if (ad.t() == 32) {
                val name = ad.s() ?: "Custom"
                val network = AdFormatHelper.findNetworkByName(name)
                val sourceId = network?.b ?: 0
                json.b("source_id")
                json.f(sourceId)
            } else {
                val sourceId = AdFormatHelper.networkForId(ad.t()).b
                json.b("source_id")
                json.f(sourceId)
            }
            json.b("handler")
            json.d("")
        }
        val unitId = ad.e()
        json.b("unit_id")
        json.d(unitId)
        // Money values are multiplied by 1000 and rounded to whole numbers, so 0.004 becomes 4.
        // When a cost is passed, ad.h() is reported as revenue next to that cost; without one,
        // ad.h() itself is reported as the cost.
        if (cost != null) {
            val revenue = MathUtils.roundToInt(ad.h() * 1000.0)
            json.b("revenue")
            json.f(revenue)
            val costValue = MathUtils.roundToInt(cost * 1000.0)
            json.b("cost")
            json.f(costValue)
        } else {
            val costValue = MathUtils.roundToInt(ad.h() * 1000.0)
            json.b("cost")
            json.f(costValue)
        }
        // Unrecognized precision codes are written as "?" rather than being skipped.
        val precision = when (ad.revenuePrecision) {
            0 -> ""
            1 -> ""
            2 -> ""
            3 -> ""
            else -> "?"
        }
        json.b("precision")
        json.d(precision)
        val creativeId = ad.creativeId
        // creative_id is only written when the ad has one.
        if (creativeId != null) {
            json.b("creative_id")
            json.i(creativeId)
        }
    }

    fun writeFormat(format: com.velvovik.sdk.b_2) {
        // Unknown format codes return without writing.
        val name = when (format.b) {
            0 -> ""
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> ""
            6 -> ""
            else -> return
        }
        val json = second as com.velvovik.internal.b_2
        json.b("format")
        json.d(name)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val future = first as PendingResult
                val fromDeferred = future is FailureAccess
                val listener = second as ResultCallback

                // Fast path: a completed future that already holds a Failure reports its exception
                // without calling getDone.
                if (fromDeferred) {
                    val result = future as AbstractPendingResult
                    val failure = if (result is TrustedPendingResult) {
                        (result.value as? Failure)?.exception
                    } else {
                        null
                    }
                    if (failure != null) {
                        listener.onFailure(failure)
                        return
                    }
                }
                val value = try {
                    AdFormatHelper.getDone(future)
                } catch (e: ExecutionException) {
                    listener.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    listener.onFailure(e)
                    return
                }
                listener.onSuccess(value)
            }
            1 -> {
                val webView = (first as WeakReference<*>).get() as WebView?
                if (webView == null) {
                    com.velvovik.adapters.exchange.a_2.a("", "Failed to evaluate script. WebView is null")
                    return
                }
                // second is the script string passed to the kind-1 constructor.
                webView.loadUrl(second as String)
            }
            2 -> {
                val service = first as com.velvovik.internal.services.h
                // If reading the clock throws, the failure is logged and the time falls back to 0.
                val time = try {
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                } catch (th: Throwable) {
                    val message = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", th)
                    Log.println(6, "", "Tracking Service: time failed" + message)
                    null
                } ?: 0L

                val json = second as com.velvovik.internal.b_2

                json.b("time")
                json.i(time)
                // Closes the record opened by the constructor; the time must be added before this
                // call.
                json.g(3, 5, "}")

                val body = json.a.toString()
                service.h(body, false)
            }
            3 -> {
                val activity = first as Activity
                (second as AdPresenter).ad.show(activity)
            }
            4 -> {
                (second as Resumable).resumeFrom(first as Trigger)
            }
            5 -> {
                (first as Resumable).resumeFrom(second as ResumeSignal)
            }
            6 -> {
                // Runs queued tasks, handing back to the dispatcher after every 16 when it asks for it
                var processedCount = 0
                val queue = second as TaskQueue
                while (true) {
                    try {
                        (first as Runnable).run()
                    } catch (e: Throwable) {
                        ExceptionHandling.handle(EmptyContext.instance, e)
                    }
                    val next = queue.nextTask() ?: return
                    first = next
                    if (++processedCount >= 16) {
                        val dispatcher = queue.dispatcher
                        if (dispatcher.isDispatchNeeded(queue)) {
                            dispatcher.dispatch(queue, this)
                            return
                        }
                    }
                }
            }
            7 -> {
                val collector = second as com.facebook.login.x_2
                val map = collector.c as HashMap<*, *>

                val listener = first as SignalsListener
                // Collected signals win. With none, the collector's error text goes to
                // onSignalsCollectionFailed, and if that is also null, success is reported with an
                // empty string.
                if (map.isNotEmpty()) {
                    listener.onSignalsCollected(JSONObject(map).toString())
                } else {
                    (collector.d as String?)?.let {
                        listener.onSignalsCollectionFailed(it)
                    } ?: listener.onSignalsCollected("")
                }
            }
            8 -> {
                val task = second as IgniteAuthenticator
                // If the authenticator is not ready, or reading or parsing the version throws, the
                // error is reported and logged and ServiceVersion(false, "") is used.
                val version = run resolve@{
                    if (task.isReady()) {
                        try {
                            val raw = task.service.version()
                            return@resolve ServiceVersionParser.parse(JSONObject(raw))
                        } catch (e: Exception) {
                            val args = arrayOfNulls<Any>(2)
                            args[0] = "IgniteAuthenticationComponent"
                            ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e)
                            args[1] = e.toString()
                            DebugLog.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", *args)
                        }
                    }
                    ServiceVersion(false, "")
                }
                // The version is stored before the display task is posted to the main thread, so
                // that task runs after the assignment.
                task.serviceVersion = version
                MainThread.handler.post(first as DisplayTask)
            }
            else -> {
                (first as SelectTargetImpl).trySelect(second as SelectKey, Done.INSTANCE)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                // Chains a ValueHolder carrying the callback onto helper.e before rendering the
                // text.
                val helper = com.velvovik.adapters.exchange.rendering.sdk.b_2(
                    BackgroundTask::class.java.simpleName, 5
                )
                val holder = ValueHolder(10, '\u0000')
                (helper.e as ValueHolder).next = holder
                helper.e = holder
                holder.value = second as ResultCallback
                helper.toString()
            }
            2 -> {
                (second as com.velvovik.internal.b_2).a.toString()
            }
            else -> super.toString()
        }
    }

}
