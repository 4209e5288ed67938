/*
 * Drives initialization of one mediation adapter, which is held only through a weak reference.
 * registerListener queues AdRequest2 listeners and tells the caller when to start. startInit picks
 * a thread, and runInit calls initAds. The adapter reports back through onInitFinished or
 * onFailed, which release the queue with collectSignals or onError. initState (1 idle or failed,
 * 10 running, 2 done) and lastError are shared across these steps. Config lookups fall back to the
 * mediation unit, which resolveAppId fills before it reads app id keys.
 */
package com.velvovik.internal.content

import android.content.ActivityNotFoundException
import android.util.Log
import com.velvovik.adapters.exchange.rendering.loading.LoadingRef
import com.velvovik.internal.main.AdPipeline
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationInitRequest as AdapterListener
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.sdk.base.AdTasks
import java.lang.ref.WeakReference
import p.b_2 as AdError2

internal class AdapterInit : AbstractAdContent(""), AdapterListener,
    Iterable<UnitConfig> {

    private var pendingListeners: ArrayList<AdRequest2>? = null
    var appId: String = ""

    @JvmField
    @Volatile
    var initState: Int = 1
    @JvmField
    var lastError: AdError2? = null

    private val adapterRef = LoadingRef(null as WeakReference<*>?)
    @JvmField
    var sourceId: Int = 33

    var hybridFlow: Boolean = true

    override val logTag: String
        get() {
            // Source id 33 is labelled "Main"; the suffix is added only while initState is 10.
            val name = if (sourceId == 33) "Main"
            else MediationSettings.fromId(sourceId).name + "Adapter"
            return name + if (initState == 10) " > Initialization" else ""
        }

    val adapter: MediationAdapter?
        get() = adapterRef.ref?.get() as MediationAdapter?

    fun setAdapter(id: Int, adapter: MediationAdapter) {
        adapterRef.ref = WeakReference(adapter)
        sourceId = id
    }

    fun isLoggingEnabled(): Boolean {
        return Services.testMode && Services.debugMode
    }

    fun startInit() {
        // A lost adapter fails every queued listener, and nothing is started.
        if (adapter == null) {
            val error = AdError2(0, "Adapter instance is lost")
            pendingListeners?.let {
                pendingListeners = null
                for (request in it) request.onError(error)
            }
        }
        val adapter = adapter ?: return
        initState = 10
        lastError = null

        // Only non-main adapters resolve their app id from the main adapter's pipeline here.
        if (adapter !is MainAdAdapter) {
            val mainInit = Services.findMainAdapter(casId)
            val baseContent = if (mainInit != null) mainInit.pipeline else null
            resolveAppId(baseContent, null)
        }

        // Sources 4, 10 and 15 default in_ui_init to 1, so they initialize on the UI thread unless
        // config overrides it.
        val forceUI = when (sourceId) {
            4, 10, 15 -> true
            else -> false
        }

        // UI init on the main thread runs now, and off it is scheduled on AdTasks.main with zero
        // delay. Non-UI init off the main thread runs now, and on it is posted through
        // AdTasks.post.
        if (AdTasks.isMainThread()) {
            if (getInt(if (forceUI) 1 else 0, "in_ui_init") == 1) {
                runInit()
            } else {
                AdTasks.post(InitRunnable(this, 2))
            }
        } else {
            if (getInt(if (forceUI) 1 else 0, "in_ui_init") == 1) {
                AdTasks.main.schedule(0, InitRunnable(this, 2))
            } else {
                runInit()
            }
        }
    }

    fun getAppIdOrFail(): String? {
        // An empty app id reports error code 10 and returns null.
        if (appId.isEmpty()) {
            onError(AdError2(10, "App ID not configured"))
            return null
        }
        return appId
    }

    fun runInit() {
        if (adapter == null) {
            val error = AdError2(0, "Adapter instance is lost")
            pendingListeners?.let {
                pendingListeners = null
                for (request in it) request.onError(error)
            }
        }

        val adapter = adapter ?: return
        initState = 10

        startTime = System.currentTimeMillis()
        if (Services.debugMode) Log.println(
            Log.DEBUG, "CAS.AI",
            "$logTag: Begin [${adapter.adapterVersion}; ${if (AdTasks.isMainThread()) "UI" else "BG"}; $appId]"
        )
        try {
            adapter.initAds(this)
            // If initAds returned without finishing, non-main adapters whose name lacks the "Core"
            // prefix have this content rescheduled in 5000 ms. cancel() first drops any earlier
            // schedule.
            if (initState == 10 && adapter !is MainAdAdapter
                && !mediationName.startsWith("Core")
            ) {
                cancel()
                AdTasks.schedule(5000, this)
            }
        } catch (activityEx: ActivityNotFoundException) {
            if (Services.debugMode)
                Log.println(Log.DEBUG, "CAS.AI", "$logTag: Delayed to wait Activity")
            val delayed = InitRunnable(this, 0)
            // When waitForActivity declines the runnable, init is retried after 1000 ms instead.
            if (!Services.contextService.waitForActivity(delayed)) AdTasks.schedule(1000, delayed)
        } catch (e: Throwable) {
            onError(
                if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                    AdError2(10, "SDK Not Found")
                } else {
                    CauseException("Initialize exception", e)
                }
            )
        }
    }

    /**
     * Returns this only when the caller should start init: the adapter is present, not yet
     * initialized, has no stored error and is not already running. A listener is queued before the
     * running check, so concurrent callers all wait on one init.
     */
    fun registerListener(casId: String, listener: AdRequest2?): AdapterInit? {
        val adapter = adapter
        if (adapter == null) {
            listener?.onError(AdError2(0, "Weak adapter lost"))
            return null
        }

        if (adapter.isInitialized()) {
            listener?.collectSignals()
            return null
        }

        lastError?.let { error ->
            listener?.onError(error)
            return null
        }

        listener?.let { item ->
            (pendingListeners ?: ArrayList<AdRequest2>().also { pendingListeners = it })
                .add(item)
        }

        if (initState == 10) return null

        this.casId = casId
        return this
    }

    override fun onInitFinished() {
        val adapter = adapter ?: return

        if (Services.debugMode)
            Log.println(Log.DEBUG, "CAS.AI", "$logTag: Successes [${getElapsedTime()} ms]")

        // Drops the 5000 ms reschedule set in runInit.
        cancel()

        initState = 2
        lastError = null
        adapter.onInitialized()

        if (adapter.isInitialized()) {
            val listeners = pendingListeners ?: return
            pendingListeners = null

            // Source 5 defaults after_init_ms to 500. A positive delay hands the listeners to
            // BatchRunnable instead of calling collectSignals directly.
            val delay = getInt(if (sourceId == 5) 500 else 0, "after_init_ms")
            if (delay > 0) {
                AdTasks.schedule(delay, BatchRunnable(0, listeners))
            } else {
                for (listener in listeners) listener.collectSignals()
            }
        } else {
            // The success callback is treated as a failure when the adapter still reports not
            // initialized.
            onError(AdError2.NOT_INITIALIZED)
        }
    }

    override fun onFailed(error: AdError2) = onError(error)

    override fun onError(error: AdError2) {
        super.onError(error)
        // With the adapter gone, state and listeners are left untouched.
        if (adapter == null) return

        initState = 1
        // While lastError is set, registerListener fails new listeners at once; startInit clears
        // it.
        lastError = error
        pendingListeners?.let {
            pendingListeners = null
            for (listener in it) {
                listener.onError(error)
            }
        }
        // Only code 0 (retry in 60 s) and code 9 (retry in 10 s) schedule a new attempt; every
        // other code stops here.
        val delay = when (error.code) {
            0 -> 60_000
            8 -> return
            9 -> 10_000
            else -> return
        }
        AdTasks.schedule(delay, InitRunnable(this, 1))
    }

    fun checkHybridFlow() {
        // Once false it stays false; the listed sources default hybrid_flow to 1.
        if (hybridFlow) {
            hybridFlow = getInt(
                when (sourceId) {
                    0, 1, 3, 19, 24, 27, 10, 11, 14, 15 -> 1
                    else -> 0
                }, "hybrid_flow"
            ) == 1
        }
    }

    fun resolveAppId(basePipeline: AdPipeline?, anotherUnit: UnitConfig?) {
        // The unit is set before the lookups below because getString falls back to it through get.
        if (mediationUnit == null) {
            mediationUnit = anotherUnit ?: ImpressionIterator(basePipeline, sourceId).run { if (hasNext()) next() else null }
        }

        if (appId.isEmpty()) {
            // An id-specific value wins, then the generic "appid" key, then an empty string.
            appId = when (sourceId) {
                0 -> basePipeline?.primaryAppId
                1 -> getString("ApplicationID")
                4 -> getString("GameID")
                5 -> basePipeline?.secondaryAppId
                10 -> getString("AccountID")
                else -> null
            } ?: getString("appid") ?: ""
        }
    }

    override fun get(key: String): Any? {
        return super.get(key) ?: mediationUnit?.get(key)
    }

    override fun iterator(): Iterator<UnitConfig> {
        val mainInit = Services.findMainAdapter(casId)
        val basePipeline = if (mainInit != null) mainInit.pipeline else null
        val network = mediationUnit?.network
        // The unit's network type takes priority over sourceId when a unit is attached.
        val initSourceId = if (network == null) sourceId
        else network.type

        return ImpressionIterator(basePipeline, initSourceId)
    }
}
