/*
 * Drives the load cycle of one ad placement. load() checks the request, records which formats and
 * banner sizes the CAS ID uses, picks a core unit through selectAndLoad(), and hands itself to a
 * per-format MultiModeService on the main adapter. Results come back through the MediationListener
 * callbacks. onLoaded() either turns a winning bid into a new content request, or marks the loader
 * loaded and schedules a delayed loaded task. onLoadFailed() posts an event and then hands off to
 * another unit, retries with a growing delay, or reports the error. The loading and loaded flags
 * and the single stored loadTimer are shared by all these paths.
 */
package com.velvovik.internal.content

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.annotation.CallSuper
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MultiModeService
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.main.AdPipeline
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.ImpressionEventTask
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.MediationListener
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationBidAd as BiddingAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import com.velvovik.sdk.base.CancelableRunnable
import java.lang.ref.WeakReference
import p.b_2 as AdError2
import com.velvovik.internal.content.banner.BannerRequest

/**
 * Subclasses supply handleLoaded and handleError, and may override waitTime, loadWithMode and
 * reportError. adapterInfo is the request that this loader mutates through the whole cycle:
 * format, unit, adapter and bid response.
 */
abstract class AdLoader2(
    context: Context?,
    @JvmField val adapterInfo: AdRequest2
) : MediationListener {

    /**
     * Held only until a load() initializes Services; it is then set to null, so later loads rely
     * on Services.application.
     */
    var context: Context? = context
    /**
     * Guards against overlapping load() calls. It is cleared on failure and on a non-bid success,
     * and stays true while a winning bid's content loads.
     */
    var loading = false
    /**
     * Once true, load(), scheduleLoad() and retryLoad() all return early; nothing in this class
     * sets it back to false.
     */
    @JvmField var loaded = false

    /**
     * Multiplies the reload delay and stops automatic retries once it passes 50; it is reset to 0
     * only for error codes 1 and 7.
     */
    @JvmField var retryCount = 0
    /**
     * Only banner formats reload automatically, and only while the shared q.a_2.a.f value is not
     * 5.
     */
    @JvmField var autoReload = adapterInfo.format.isBanner && q.a_2.a.f != 5
    /**
     * Set by onLoadStarted. It is destroyed and cleared on any failure whose code is not 8, and
     * cleared without destroy on a plain successful load.
     */
    var loadedAd: MediationAd2? = null

    /**
     * The one stored scheduled task, either a retry or the loaded callback; scheduling paths
     * cancel the previous one before replacing it.
     */
    var loadTimer: CancelableRunnable? = null

    /**
     * Sent with failure events; set by loadWithMode and forced to 3 when a failed core or bid unit
     * triggers reselection.
     */
    @JvmField var loadMode = 0

    /**
     * Delay in ms before the loaded task runs; loadWithMode also compares it against 60000.
     */
    open val waitTime: Int
        get() = Services.loadWaitTime()

    /**
     * Starts true and is refreshed only by selectAndLoad. While it stays true, every load()
     * re-initializes Services if a context is still held, and re-runs unit selection.
     */
    var notInitialized = true

    override val logTag: String
        get() = adapterInfo.format.label

    /**
     * Records the ad instance being loaded so that a later failure can destroy it.
     */
    @CallSuper
    final override fun onLoadStarted(info: AdRequest2, ad: MediationAd2?) {
        loadedAd = ad
    }

    /**
     * The busy check and the CAS ID check run before loading is set, so an early return leaves the
     * loader's state as it was.
     */
    @CallSuper
    open fun load(format: AdFormat) {
        if (loading || loaded) {
            if (Services.debugMode) {
                Log.println(
                    Log.DEBUG,
                    "CAS.AI",
                    "$logTag: Loading Ad in progress, please wait for the load response"
                )
            }
            return
        }
        if (adapterInfo.casId.isEmpty()) {
            onLoadFailed(
                adapterInfo, AdError2(
                    10,
                    "The CAS ID cannot be empty. You can use `BuildConfig.APPLICATION_ID` to set CAS ID for your application or `CAS.TEST_ID` to test integration."
                )
            )
            return
        }
        // A new load supersedes any pending retry or loaded task.
        loadTimer?.cancel()
        loadTimer = null

        loading = true
        adapterInfo.format = format

        if (notInitialized) {
            val context = context
            if (context != null) {
                // The context is dropped right after initialization, so the loader holds no
                // context once Services has the application.
                Services.initialize(context.applicationContext as android.app.Application)
                this.context = null
            } else if (Services.application == null) {
                // Reached only with no held context and no registered application; onLoadFailed
                // clears the loading flag set above.
                onLoadFailed(adapterInfo, AdError2(0, "Application context not found"))
                return
            }
        }
        val adapter = Services.getMainAdapter(adapterInfo.casId)

        // Usage is saved and a unit selected only before initialization succeeds or when no unit
        // is assigned; otherwise the request keeps its current unit.
        if (notInitialized || adapterInfo.mediationUnit == null) {
            // Remember the ad formats and banner sizes used with this CAS ID
            if (format.isBanner && adapterInfo is BannerRequest) {
                val preferences: SharedPreferences = Services.getPreferences()
                val size = adapterInfo.adSize
                val sizeIndex = adapterInfo.adSizeType
                // Combines a shape bit (adaptive 8, inline 32, or 48 for inline with size type 3)
                // with a size bit (types 0, 1, 2 give 1, 2, 4). Example: adaptive with type 1
                // gives 8 or 2 = 10; inline with type 3 gives 48.
                val sizeFlags =
                    (if (size.isAdaptive) 8 else if (size.isInline) (if (sizeIndex == 3) 48 else 32) else 0) or
                        when (sizeIndex) {
                            0 -> 1
                            1 -> 2
                            2 -> 4
                            else -> 0
                        }
                val casId = adapterInfo.casId
                try {
                    val suffix = Services.casSuffix(casId)
                    val usedSizes = preferences.getInt("using_banner_size$suffix", 0)
                    val usedFormats = preferences.getInt("using_ad_formats$suffix", 0)
                    // Writes only when a needed bit is missing, so repeated loads with the same
                    // size never touch storage; banners also set format bit 1.
                    if ((usedSizes and sizeFlags) != sizeFlags || (usedFormats and 1) != 1) {
                        val newSizes = sizeFlags or usedSizes
                        val editor = preferences.edit()
                            .putInt("using_banner_size$suffix", newSizes)
                            .putInt("using_ad_formats$suffix", 1 or usedFormats)
                        // On a change the stored key is removed and dropStoredConfig gets the same
                        // editor before apply() commits the batch.
                        editor.remove("adsremotelasttime$suffix")
                        Services.dropStoredConfig(editor, preferences, suffix)
                        editor.apply()
                        if (Services.debugMode) {
                            Log.println(Log.VERBOSE, "CAS.AI", "Service: Update banner usage $newSizes")
                        }
                    }
                } catch (e: Throwable) {
                    // Storage errors are logged and swallowed so that they never stop the load.
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(
                        e, 6, ": ", "Service: Save banner size usage"
                    )
                }
            } else {
                val preferences: SharedPreferences = Services.getPreferences()
                val casId = adapterInfo.casId
                try {
                    val suffix = Services.casSuffix(casId)
                    val usedFormats = preferences.getInt("using_ad_formats$suffix", 0)
                    val formatFlag = format.flag
                    // Example: stored 1 with flag 4 writes 5; stored 5 with flag 4 writes nothing.
                    if ((usedFormats and formatFlag) != formatFlag) {
                        val newFormats = formatFlag or usedFormats
                        val editor = preferences.edit().putInt("using_ad_formats$suffix", newFormats)
                        editor.remove("adsremotelasttime$suffix")
                        Services.dropStoredConfig(editor, preferences, suffix)
                        editor.apply()
                        if (Services.debugMode) {
                            Log.println(Log.VERBOSE, "CAS.AI", "Service: Update format usage $newFormats")
                        }
                    }
                } catch (e: Throwable) {
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(
                        e, 6, ": ", "Service: Save used formats"
                    )
                }
            }

            // Selection runs before queueing, so the queue sees either the chosen unit or the
            // waiting value.
            selectAndLoad(adapter)
        }

        val currentFormat = adapterInfo.format
        // All banner formats share queue slot 0, and other formats use their own index; each
        // slot's MultiModeService(4) is created on first use and reused after that.
        val formatIndex = if (currentFormat.isBanner) 0 else currentFormat.index
        var processService = adapter.loadQueues[formatIndex]
        if (processService == null) {
            processService = MultiModeService(4)
            adapter.loadQueues[formatIndex] = processService
        }

        processService.loadAd(this, adapter)
    }

    @CallSuper
    open fun selectAndLoad(mainAdapter: MainAdAdapter) {
        adapterInfo.unitId = ""
        notInitialized = !mainAdapter.isInitialized()
        if (notInitialized) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Ads has not been initialized yet")
            }
            adapterInfo.mediationUnit = AdPipeline.waiting
            adapterInfo.adapter = mainAdapter
            return
        }
        adapterInfo.mediationUnit = null
        adapterInfo.adapter = null
        while (true) {
            val calendar = mainAdapter.pipeline!!
            val format = adapterInfo.format
            // Take the next core unit of the format, building the queue from units with positive weight on first use
            val coreUnit: UnitConfig? = synchronized(calendar.lock) {
                @Suppress("UNCHECKED_CAST")
                val queues = calendar.unitQueues as Array<ArrayList<UnitConfig>?>
                // The queue is built once per format under the pipeline lock. An empty list is
                // stored even when no weights exist, so later calls return null without
                // rebuilding. Example: weights [0, 1.5, 2] over units [CoreA, CoreB, X] yield
                // [CoreB].
                val queue = queues[format.index]
                if (queue != null) {
                    queue.firstOrNull()
                } else {
                    val newQueue = ArrayList<UnitConfig>()
                    queues[format.index] = newQueue
                    val weights = calendar.weights[format.index]
                    if (weights != null && weights.isNotEmpty()) {
                        var index = 0
                        for (weight in weights) {
                            if (weight > 0f) {
                                val unit: UnitConfig? =
                                    calendar.units.getOrNull(index)
                                if (unit != null && unit.network.name.startsWith("Core")) {
                                    newQueue.add(unit)
                                }
                            }
                            index++
                        }
                        newQueue.firstOrNull()
                    } else {
                        null
                    }
                }
            }
            if (coreUnit == null) {
                adapterInfo.mediationUnit = AdPipeline.waiting
                adapterInfo.adapter = mainAdapter
                return
            }
            // The InvalidAdapter instance marks a unit that cannot be used; that unit is removed
            // and selection tries again.
            val controller = coreUnit.network.createAdapter(true)!!
            if (controller !== InvalidAdapter.instance) {
                if (Services.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        "$logTag: Select core ${coreUnit.network.name} loader"
                    )
                }
                AdPipeline.casId = adapterInfo.casId
                adapterInfo.mediationUnit = coreUnit
                adapterInfo.adapter = controller
                controller.config.checkHybridFlow()
                return
            }
            val network = coreUnit.network
            Log.println(
                Log.WARN, "CAS.AI",
                "$logTag: Ads configuration requires integration of ${network.name} adapter version ${network.version}. Please contact your account manager for support."
            )
            // The loop re-reads the queue head, so it moves on only if removeUnit takes this unit
            // out. It ends with a usable controller or an empty queue.
            calendar.removeUnit(adapterInfo.format, coreUnit)
        }
    }

    @CallSuper
    final override fun onLoadFailed(request: MediationRequest?, error: AdError2) {
        com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.s(
            StringBuilder().append(logTag).append(": ").append("Failed: $error"), "", 5, "CAS.AI"
        )
        loading = false
        val code = error.code
        if (code != 8) {
            try {
                val destroyAd = loadedAd as? MediationAd
                // Destroy errors are only logged, so the cleanup still continues.
                destroyAd?.destroy()
            } catch (e: Throwable) {
                val cause = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                Log.println(Log.ERROR, "CAS.AI", "$logTag: On Destroy ad$cause")
            }
            loadedAd = null
        }
        // Cancel the pending scheduled task
        loadTimer?.cancel()
        loadTimer = null

        val adapter = Services.findMainAdapter(adapterInfo.casId)
        val calendar = adapter?.pipeline

        // The failure event is posted only when the pipeline and its services exist. It carries
        // the format, error_code, latency taken from the request's elapsed time, and loadMode.
        val builder = calendar?.services?.createEvent(1)
        if (builder != null) {
            builder.putFormat(adapterInfo.format)
            val json = builder.json
            json.name("error_code")
            json.intValue(code)
            val latency = adapterInfo.getElapsedTime()
            json.name("latency")
            json.longValue(latency)
            builder.putLoadMode(loadMode)
            AdTasks.post(builder)
        }

        var cause = 0
        when (code) {
            // Codes 2 and 6 hand the unit to CoreUnitFailTask and return. Code 10 on a Core unit,
            // or any other unlisted code with a bid response or a CauseException, sets a cause for
            // reselection. Everything else falls through to retry and reporting.
            1, 7 -> retryCount = 0

            2, 6 -> {
                val unitConfig = (request as? AdRequest2)?.mediationUnit
                // Without a unit on the request, codes 2 and 6 fall through to the retry path with
                // cause 0.
                if (unitConfig != null) {
                    adapterInfo.mediationUnit = null
                    adapterInfo.adapter = null
                    adapterInfo.bidResponse = null
                    AdTasks.post(CoreUnitFailTask(unitConfig, calendar, adapterInfo.format, error, this))
                    return
                }
            }

            8, 9 -> {}

            10 -> if ((request as? AdRequest2)?.mediationUnit?.network?.name.orEmpty().startsWith("Core")) {
                cause = 4
            }

            else -> if (request?.bidResponse != null) {
                cause = 8
            } else if (error is CauseException) {
                cause = 16
            }
        }

        // Example: code 3 on a request with a bid response gives cause 8. An event is posted, the
        // unit and bid are cleared, loadMode becomes 3, and the task with code 11 is posted; retry
        // and error reporting are skipped.
        if (cause != 0) {
            val adInfo = request as? AdRequest2
            val adapterId = adInfo?.mediationUnit
            if (adInfo != null && adapterId != null) {
                // Report not expected error for core/bidding unit and select new request to reload
                AdTasks.post(
                    ImpressionEventTask(
                        cause, adInfo.casId, error,
                        adapterId.network.type, adapterInfo.format, adapterId
                    )
                )
                adapterInfo.mediationUnit = null
                adapterInfo.adapter = null
                adapterInfo.bidResponse = null
                loadMode = 3
                AdTasks.post(InMobiTaskRunnable(this, 11))
                return
            }
        }

        // Retry is scheduled before reporting; retryLoad itself stops once the loader is loaded or
        // after 51 retries.
        if (autoReload) {
            retryLoad()
        }
        reportError(error)

        postError(error)
    }

    @CallSuper
    override fun onLoaded(request: MediationRequest?, ad: MediationAd) {
        loadTimer?.cancel()
        if (ad is BiddingAd) {
            if (Services.debugMode) {
                val logUnit = if (
                    ad.adType == 32
                ) ad.adSourceName else MediationSettings.fromId(ad.adType).name
                Log.println(Log.VERBOSE, "CAS.AI", "$logTag > $logUnit: Loaded bid, init load ad content")
            }
            val parentRequest = request as AdRequest2
            parentRequest.setParentRequest(adapterInfo)
            val source = if (ad is BidAdBase) ad.content else parentRequest
            // The copy carries the bid's type, unit id, price and response, and reports back to
            // this loader.
            val candidate = source.copy().apply {
                setAdType(ad.adType)
                unitId = ad.unitId
                price = ad.bidPrice
                bidResponse = ad.bidResponse
                setCallback(this@AdLoader2)
            }
            try {
                ad.onWin(candidate, 0.0, 33)
            } catch (e: Throwable) {
                // A throwing onWin goes through onLoadFailed with the candidate as the request,
                // wrapped in a CauseException.
                onLoadFailed(candidate, CauseException("Load ad content", e))
            }
            return
        }
        // On a plain success the loader is marked loaded, and the queue is completed with null
        // before the loaded task runs.
        loadedAd = null
        loaded = true
        loading = false
        reportError(null)

        val delay = waitTime
        if (delay > 0 && Services.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "$logTag: Wait of loaded callback after $delay ms")
        }
        // The task holds only a weak reference, so a pending delay does not keep the loader
        // reachable. Example: a waitTime of 2000 runs the loaded task 2 s later.
        loadTimer = AdTasks.main.schedule(delay, AdLoadedTask(WeakReference(this), ad))
    }

    /**
     * Ignored once loaded; otherwise it replaces any pending timer with a retry task after delay
     * ms.
     */
    fun scheduleLoad(delay: Int) {
        if (loaded) return
        if (Services.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "$logTag: Wait of automatic load ad after $delay ms")
        }
        loadTimer?.cancel()
        loadTimer = AdTasks.main.schedule(delay, RetryLoadTask(WeakReference(this)))
    }

    fun postError(error: AdError2) {
        // Schedules a runnable built from this loader and the error on the main scheduler with
        // zero delay. It is not stored in loadTimer, so load() does not cancel it.
        AdTasks.main.schedule(0, androidx.work.impl.utils.c(21, this, error))
    }

    fun retryLoad() {
        // The delay grows linearly: with the default reload_delay_sec of 6, retry n waits 6000·n
        // ms, so the third retry waits 18000 ms. The cap allows up to 51 retries before retryCount
        // is reset.
        if (retryCount > 50 || loaded) return
        retryCount++

        var timeout = Services.findMainAdapter(adapterInfo.casId)?.pipeline?.json?.optInt("reload_delay_sec", 6) ?: 6
        timeout *= 1000
        timeout *= retryCount
        scheduleLoad(timeout)
    }

    abstract fun handleLoaded(ad: MediationAd)

    abstract fun handleError(error: AdError2)

    open fun loadWithMode(loadMode: Int) {
        val waitTime = waitTime
        this.loadMode = loadMode
        // Loads are deferred while waitTime exceeds 60000: auto-reload loaders retry after the
        // excess, and others get error 11. Example: 150000 gives a retry in 90000 ms, or logs
        // (150000-60000)/60000 = 1 minute, rounded down by integer division.
        if (waitTime > 60000) {
            if (autoReload) {
                scheduleLoad(waitTime - 60000)
            } else {
                if (Services.debugMode) {
                    val waitTimeMinutes = (waitTime - 60000) / 60000
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        "$logTag: Load ad will be available in $waitTimeMinutes minutes"
                    )
                }
                postError(AdError2(11, null))
            }
        } else {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Load ad instance [Mode $loadMode]")
            }
            // Otherwise the load starts through the task posted with code 11, the same task
            // onLoadFailed posts after a reselection.
            AdTasks.post(InMobiTaskRunnable(this, 11))
        }
    }

    /**
     * Called with null on success and with the error on a final failure; completes the request's
     * load queue.
     */
    open fun reportError(error: AdError2?) {
        adapterInfo.completeLoadQueue(error)
    }
}
