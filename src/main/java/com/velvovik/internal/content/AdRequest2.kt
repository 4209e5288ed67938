/*
 * Implements a single ad load request. It resolves a mediation adapter and can collect bidding
 * signals first. It runs the format-specific load either on the main scheduler or through
 * AdTasks.post, and sends the result to a listener that is held only weakly. collectSignals or
 * startLoad begins the flow. performLoad calls loadAdByFormat and then drives whatever object
 * comes back. onAdLoaded and onError finish the request. completeLoadQueue moves the per-format
 * load queues kept by the main adapter to their next live request. The extras in map are read and
 * changed only under lock.
 */
package com.velvovik.internal.content

import android.content.ActivityNotFoundException
import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.adapters.exchange.api.exceptions.ExchangeException
import com.velvovik.adapters.exchange.rendering.loading.LoadingRef
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MultiModeService
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.adapters.inmobi.SwitchRunnable
import com.velvovik.internal.bidding.BiddingAd
import com.velvovik.internal.consent.RequestRetryTask
import com.velvovik.internal.main.AdRequestFactory
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.services.Services
import com.velvovik.mediation.api.MediationListener
import com.velvovik.mediation.core.AdContentRequest
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.FullscreenRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationBidAd
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.mediation.core.MediationWork
import com.velvovik.mediation.core.NativeRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import com.cleversolutions.ads.AdSize as AdSize2
import app.util.addUserAgent
import com.velvovik.internal.mediation.MediationSettings
import p.b_2 as AdError
import java.lang.ref.WeakReference
import java.util.HashMap
import okhttp3.Request
import org.json.JSONException

/**
 * format is a var because findUnitId can switch a banner request to NATIVE. The fields below are
 * the routing state that copy carries over to a new request.
 */
abstract class AdRequest2(
    final override var format: AdFormat,
    casId: String
) : AbstractAdContent(casId), MediationRequest {

    /**
     * Null until resolveAdapter creates it from mediationUnit's network, or until applyAdapterType
     * or copy assigns it.
     */
    var adapter: MediationAdapter? = null
    final override var price: Double = 0.0
    final override var bidResponse: String? = null
    /**
     * Holds a WeakReference to the listener. Once the listener is released, getCallback returns
     * null and each load path logs and stops instead of delivering.
     */
    val callbackRef = LoadingRef(null)
    /**
     * Weakly holds the bidding request while signals are collected. onError and onSignalsReceived
     * clear it, so that request is notified at most once.
     */
    val bidRef = LoadingRef(null)
    /**
     * Empty means not yet resolved. initAdapter fills it from config keys or getDefaultUnitId, and
     * applyAdSettings copies it into ads that have none.
     */
    final override var unitId: String = ""

    abstract fun setCanLoad(value: Boolean)

    abstract fun setAdType(value: Int)

    abstract fun setParentRequest(request: MediationRequest)

    abstract fun setAdRequest(size: AdSize2?)

    /**
     * Returns true for every request here; because it is open, a subclass can override it.
     */
    open fun canReplaceQueued(request: AdRequest2): Boolean = true

    /**
     * The unit-level value wins. The superclass lookup is used only when mediationUnit is null or
     * has no non-null value for the key.
     */
    final override fun get(key: String): Any? {
        return mediationUnit?.get(key)
            ?: super.get(key)
    }

    /**
     * Each of these casts throws ClassCastException when the concrete subclass does not implement
     * the requested type.
     */
    final override fun asBannerAd(): BannerAd2 = this as BannerAd2

    final override fun asContentRequest(): AdContentRequest = this as AdContentRequest

    final override fun asFullscreenRequest(): FullscreenRequest = this as FullscreenRequest

    /**
     * Example: with no listener and no adapter, the tag is the format label followed by " >
     * (Adapter not set)".
     */
    final override val logTag: String
        get() {
            val callbackTag = getCallback()?.logTag ?: format.label
            val adapterTag = adapter?.logTag ?: "(Adapter not set)"
            return "$callbackTag > $adapterTag"
        }

    /**
     * A lost listener still releases the queue slot through completeLoadQueue, so that waiting
     * requests can continue.
     */
    fun startLoad() {
        val callback = getCallback()
        if (callback == null) {
            Log.e("CAS.AI", "$logTag: Callback lost due loading process")
            completeLoadQueue(null)
            return
        }
        // Stores the same listener again under a new WeakReference.
        setCallback(callback)

        val adapter = this.adapter
        if (adapter == null) {
            onError(CauseException("Not set required info to load ad", Error()))
            return
        }

        // If this loader's main adapter has not finished initializing, the request is reposted
        // through a runnable with argument 2 instead of loading now.
        if (adapter is MainAdAdapter
            && callback is AdLoader2
            && callback.notInitialized
        ) {
            if (Services.debugMode) {
                Log.v("CAS.AI", "${callback.logTag}: Restart load process after Main adapter initialized")
            }
            AdTasks.post(SwitchRunnable(callback, adapter, 2, this))
            return
        }

        val loadAction = InMobiTaskRunnable(this, 10)

        val config = adapter.config
        val flag = format.flagBit
        // in_ui_load is read as a bit mask over format flag bits. Its default is this format's bit
        // when sourceId is 10, otherwise 0. Example: flagBit 4 and a value of 6 gives 6 and 4 ==
        // 4, so the load is scheduled on the main scheduler. A value of 2 gives 0, so the load
        // goes through AdTasks.post.
        if ((config.getInt(if (config.sourceId == 10) flag else 0, "in_ui_load") and flag) == flag) {
            AdTasks.main.schedule(0, loadAction)
        } else {
            AdTasks.post(loadAction)
        }
    }

    /**
     * Returns the cached adapter, or creates one from the unit's network settings and caches it.
     * Every failure is already reported through onError, so callers only need to stop when the
     * result is null.
     */
    fun resolveAdapter(): MediationAdapter? {
        val instance = this.adapter
        if (instance != null) {
            return instance
        }

        var adapterInstance: MediationAdapter? = null
        val settings = mediationUnit?.network
        if (settings != null) {
            adapterInstance = settings.createAdapter(true)
        }

        if (adapterInstance == null) {
            onError(CauseException("Not set required info to load ad", Error()))
            return null
        }

        // Identity check against the shared invalid instance. This case reports error code 7
        // instead of the missing-info error.
        if (adapterInstance === InvalidAdapter.instance) {
            onError(AdError(7, null))
            return null
        }
        this.adapter = adapterInstance
        return adapterInstance
    }

    @Throws(ExchangeException::class, JSONException::class)
    open fun loadAdByFormat(adapter: MediationAdapter): MediationAd2? {
        // typeIds 0, 5 and 6 all use the BannerAd2 overload. A cast that does not match the
        // subclass throws, and performLoad's catch turns that into onError. Unknown ids report an
        // error and return null.
        return when (format.typeId) {
            0, 5, 6 -> {
                adapter.loadAd(this as BannerAd2)
            }
            1 -> adapter.loadAd(this as BannerRequest)
            2 -> adapter.loadAd(this as NativeRequest)
            3 -> adapter.loadAd(this as InterstitialRequest)
            4 -> adapter.loadAd(this as FullscreenRequest)
            else -> {
                failNotImplemented()
                null
            }
        }
    }

    /**
     * Runs the adapter load and then drives the returned object. Each failure is reported through
     * onError and ends the method.
     */
    fun performLoad() {
        if (getCallback() == null) {
            Log.e("CAS.AI", "$logTag: Callback lost due loading process")
            completeLoadQueue(null)
            return
        }

        val adapter = resolveAdapter() ?: return

        if (Services.debugMode) {
            // Debug output shows at most 40 characters of the bid response, with newlines removed,
            // followed by "...". It is empty when there is no bid.
            val bid = bidResponse?.take(40)
                ?.replace("\n", "")
                ?.plus("...") ?: ""
            Log.d(
                "CAS.AI", "$logTag: Load Ad [$unitId; \$${Services.priceFormat.format(price)}; " +
                        "${if (AdTasks.isMainThread()) "UI" else "BG"}; $bid]"
            )
        }

        // Timestamp taken immediately before the adapter call.
        startTime = System.currentTimeMillis()

        val loadResult = try {
            loadAdByFormat(adapter)
        } catch (ignored: ActivityNotFoundException) {
            onError(AdError(0, "Required context (Activity) not found"))
            return
        } catch (e: Throwable) {
            onError(CauseException("Adapter loader exception", e))
            return
        }

        // The listener is told that loading started even when loadResult is null, for example
        // after failNotImplemented has already reported an error.
        getCallback()?.onLoadStarted(this, loadResult)

        if (loadResult == null) {
            return
        }

        // A result can implement several of these types. The applicable steps run in order: apply
        // settings, then startLoading, then schedule on the main scheduler.
        if (loadResult is MediationAd) {
            applyAdSettings(loadResult)
        }

        if (loadResult is MediationLoader) {
            try {
                loadResult.startLoading(this)
            } catch (ignored: ActivityNotFoundException) {
                onError(AdError(0, "Required context (Activity) not found"))
                return
            } catch (e: Throwable) {
                onError(CauseException("Loader Work exception", e))
                return
            }
        }

        if (loadResult is MediationWork) {
            val launchAction = androidx.work.impl.utils.c(20, loadResult, this)
            AdTasks.main.schedule(0, launchAction)
        }
    }

    /**
     * Returns null both when no listener was set and when the referenced listener has been garbage
     * collected.
     */
    fun getCallback(): MediationListener? = callbackRef.ref?.get() as MediationListener?

    fun setCallback(value: MediationListener?) {
        callbackRef.ref = if (value == null) null else WeakReference(value)
    }

    /**
     * Falls back to the format label when there is no mediation unit.
     */
    fun getDefaultUnitId() = mediationUnit?.unitId ?: format.label

    override fun failNotImplemented() {
        onError(AdError(10, "Format not implemented"))
    }

    /**
     * Fills an empty unitId from this request. An adType of 33 is replaced by the unit's network
     * type, and network type 32 also copies the source name. Without a unit, the adapter's
     * sourceId is used instead.
     */
    fun applyAdSettings(ad: MediationAd) {
        if (ad.unitId.isEmpty()) ad.unitId = unitId
        if (ad.adType == 33) {
            val unit = mediationUnit
            if (unit != null) {
                val settings = unit.network
                ad.adType = settings.type
                if (settings.type == 32) {
                    ad.adSourceName = settings.name
                }
            } else {
                val instance = adapter
                if (instance != null) {
                    ad.adType = instance.config.sourceId
                }
            }
        }
    }

    /**
     * Ends this request's load slot. It returns silently when casId has no main adapter. With an
     * error, every queued request fails with it and the queue is reset. Without an error, the next
     * queued request whose listener is still alive becomes active.
     */
    fun completeLoadQueue(error: AdError?) {
        val mainAdapter = Services.findMainAdapter(casId) ?: return
        val format = this.format
        // Banner formats share a single load queue
        val queueIndex = if (format.isBanner) 0 else format.index
        // Created with argument 4 on first use and stored for later calls.
        val manager = mainAdapter.loadQueues[queueIndex]
            ?: MultiModeService(4).also { mainAdapter.loadQueues[queueIndex] = it }
        if (error != null) {
            val queue: ArrayDeque<AdRequest2>
            // The queue is swapped for an empty one under the lock. The old requests are failed
            // only after the block exits, so their onError calls run without holding it.
            synchronized(manager.handle!!) {
                queue = manager.target as ArrayDeque<AdRequest2>
                manager.target = ArrayDeque<AdRequest2>()
                manager.secondary = ArrayList<Any?>()
                manager.key = null
            }

            for (content in queue) {
                content.onError(error)
            }
            return
        }

        synchronized(manager.handle!!) {
            val target = manager.target as ArrayDeque<AdRequest2>
            // manager.key holds the active request. A request that is not active, while the active
            // one still has a listener, only removes its own listener from the secondary list.
            val activeRequest = manager.key as AdRequest2?
            if (activeRequest != null
                && this !== activeRequest && activeRequest.getCallback() != null
            ) {
                if (Services.debugMode) {
                    Log.v("CAS.AI", "$logTag: Load queue completed not active request")
                }

                getCallback()?.let { callback -> (manager.secondary as ArrayList<*>).remove(callback) }
                return
            }

            if (target.isNotEmpty()) {
                // Skip queued requests whose callback was released
                manager.key = null
                // Example: a queue of [A (released), B (live), C] sets key to A, then to B, then
                // stops. B becomes active and C stays queued, so one request is left.
                while (target.isNotEmpty()) {
                    if ((manager.key as AdRequest2?)?.getCallback() != null) {
                        break
                    }
                    manager.key = target.removeFirst()
                }

                val preparedContent = manager.key as AdRequest2?
                if (preparedContent != null) {
                    // Only an AdLoader2 listener continues the queue. Any other listener type, or
                    // a released last entry, ends the queue with key cleared.
                    val callback = preparedContent.getCallback() as? AdLoader2
                    if (callback != null) {
                        if (Services.debugMode) {
                            Log.v(
                                "CAS.AI", callback.logTag
                                        + ": Load queue continue, left ${target.size}"
                            )
                        }
                        // The next request goes to a runnable with argument 3. key stays set to
                        // that request when the method returns.
                        AdTasks.post(SwitchRunnable(preparedContent, manager, 3, callback))
                        return
                    }
                }
                if (Services.debugMode) {
                    Log.v("CAS.AI", "$logTag: Load queue done")
                }
                manager.key = null
                return
            }

            if (Services.debugMode) {
                Log.v("CAS.AI", "$logTag: Load queue done with empty")
            }
            // An empty queue clears both the active request and the secondary listener list.
            manager.key = null
            (manager.secondary as ArrayList<*>).clear()
        }
    }

    /**
     * While signals are collected, the failure goes to the bidding request. Otherwise it goes to
     * the listener, possibly after a loss notice. Throwables from either receiver are logged and
     * not rethrown.
     */
    override fun onError(error: AdError) {
        val bidding = bidRef.ref?.get() as BiddingAd?
        if (bidding != null) {
            super.onError(error)
            // Cleared before notifying, so a later error cannot reach the same bidding request.
            setBidRef(null)
            try {
                bidding.onSignalError(error)
            } catch (e: Throwable) {
                Log.e("CAS.AI", "$logTag: Signal failure" + a_2.g(": ", e))
            }
            return
        }
        super.onError(error)
        val callback = getCallback()
        if (callback == null) {
            Log.e("CAS.AI", "$logTag: Ad load failure after request completed")
            completeLoadQueue(null)
            return
        }

        val cause = error.code
        // Error code 8 leaves the listener attached; every other code detaches it.
        if (cause != 8) {
            callbackRef.ref = null
        }

        // Removed under lock, so the loss URL is taken at most once.
        val lossUrl = synchronized(lock) {
            map?.remove("cas_loss_url")
        }
        if (lossUrl != null) {
            val url = lossUrl.toString()
            // Loss notice is sent only when the auction macro was already replaced
            if (!url.contains("\${AUCTION_LOSS}")) {
                if (Services.debugMode) {
                    Log.v("CAS.AI", "$logTag: Loss notice on load content failed")
                }
                val builder = Request.Builder()
                builder.url(url)
                addUserAgent(builder)
                // run() is called directly here rather than posted.
                RequestRetryTask(builder, this, 0).run()
            }
        }

        try {
            val unit = mediationUnit
            if (unit != null) {
                val settings = unit.network
                // Error 10 from a network whose type is not 33 and whose name does not start with
                // "Core" gets the network name as a prefix, for example "Name: Format not
                // implemented".
                if (cause == 10 && settings.type != 33 && !settings.name.startsWith("Core")) {
                    callback.onLoadFailed(this, AdError(cause, "${settings.name}: ${error.message}"))
                    return
                }
            }
            callback.onLoadFailed(this, error)
        } catch (e: Throwable) {
            Log.e("CAS.AI", "$logTag: Load failure" + a_2.g(": ", e))
        }
    }

    /**
     * Builds a new request with the same format and casId and this one as parent. It copies the
     * unit id, unit, adapter, bid response, price and extras map. The listener and bidding
     * references are not copied.
     */
    fun copy(): AdRequest2 {
        val content = AdRequestFactory.create(format, casId)
        content.setParentRequest(this)
        content.unitId = unitId
        content.mediationUnit = mediationUnit
        content.adapter = adapter
        content.bidResponse = bidResponse
        content.price = price
        synchronized(lock) {
            content.map = map
        }

        return content
    }

    /**
     * adType 33 selects the default unit and the main adapter for casId. Other types keep the
     * current adapter when its sourceId already matches. Otherwise they clear the unit and create
     * an adapter from the settings for that id.
     */
    fun applyAdapterType(adType: Int) {
        if (adType == 33) {
            mediationUnit = AdRequestFactory.defaultUnit
            adapter = Services.findMainAdapter(casId)
        } else {
            val instance = adapter
            if (instance != null && instance.config?.sourceId == adType) return

            mediationUnit = null
            adapter = MediationSettings.fromId(adType).createAdapter(true)
        }
    }

    /**
     * Resolves the unit id, then registers this request with the adapter config and starts
     * initialization with the extras applied. Main adapters, and requests that already have a
     * unitId, skip the lookup.
     */
    fun initAdapter() {
        val adapter = resolveAdapter() ?: return
        if (unitId.isEmpty() && adapter !is MainAdAdapter) {
            val config = adapter.config
            val sourceId = config.sourceId
            // Networks without a config key use the default unit id
            val defaultKey: String? = when (sourceId) {
                2, 7, 13 -> null
                23 -> "unit"
                26, 31, 33 -> null
                else -> "id"
            }
            if (defaultKey == null) {
                unitId = getDefaultUnitId()
            } else {
                // The network-specific key is tried first, then the default key. Example: sourceId
                // 5 tries "zoneID" and then "id". sourceId 23 has no network key and tries only
                // "unit". The error message names the network key when there is one.
                val networkKey: String? = when (sourceId) {
                    0 -> "AdUnit"
                    1, 4 -> "PlacementID"
                    5 -> "zoneID"
                    10 -> "PlacementID"
                    else -> null
                }
                if ((networkKey == null || !findUnitId(config, networkKey)) && !findUnitId(config, defaultKey)) {
                    val key = networkKey ?: defaultKey
                    onError(AdError(10, "Required ${format.label} Unit Id not set for key '$key'"))
                    return
                }
            }
        }
        try {
            // A null registration ends the method without starting initialization and without an
            // error.
            val initRequest = adapter.config.registerListener(casId, this) ?: return
            // Only the first request that reaches an adapter config with no unit sets that
            // config's unit.
            if (adapter.config.mediationUnit == null) {
                adapter.config.mediationUnit = mediationUnit
            }
            synchronized(lock) {
                val contentExtras = map
                if (contentExtras != null) {
                    for ((key, value) in contentExtras) {
                        // Note the value-first argument order of set.
                        initRequest.set(value, key)
                    }
                }
            }
            initRequest.startInit()
        } catch (e: Throwable) {
            onError(CauseException("Initialize adapter exception", e))
        }
    }

    /**
     * sourceId 23 reads bid unit ids from "unit"; every other source reads them from "rtb".
     */
    internal fun findBidUnitId(sourceConfig: AdapterInit): Boolean {
        return findUnitId(sourceConfig, if (sourceConfig.sourceId == 23) "unit" else "rtb")
    }

    /**
     * Looks up "<format key>_<key>" and stores a hit in unitId. As side effects, a banner request
     * that finds a native id switches its format to NATIVE, and an MREC may use a key with "mrec"
     * appended.
     */
    internal fun findUnitId(config: AdapterInit, key: String): Boolean {
        var unitKey = key
        // Banner formats may be configured with a native unit id
        if (format.isBanner) {
            val nativeFormat = AdFormat.NATIVE
            val prefix = format.keyName + "_" + nativeFormat.keyName
            // First tries the banner-native prefix with the key, then with "id". A hit returns
            // before the plain lookup runs.
            var value = getString(prefix + "_" + unitKey)
            if (value == null) {
                value = getString(prefix + "_id")
            }
            if (value != null) {
                format = nativeFormat
                unitId = value
                return true
            }
        }
        if (!AdRequestFactory.disableUniqueMrec && format == AdFormat.MEDIUM_RECTANGLE) {
            val sourceId = config.sourceId
            // uniq_mrec defaults to 1 for the listed source ids and to 0 otherwise. When it is 1,
            // a key of "id" becomes "idmrec".
            val defaultValue = if (sourceId == 1 || sourceId == 11 || sourceId == 16 || sourceId == 24
                || sourceId == 27 || sourceId == 19 || sourceId == 20
            ) 1 else 0
            if (config.getInt(defaultValue, "uniq_mrec") == 1) {
                unitKey += "mrec"
            }
        }
        val value = getString(format.keyName + "_" + unitKey)
        if (value != null) {
            unitId = value
            return true
        }
        return false
    }

    fun setBidRef(value: BiddingAd?) {
        bidRef.ref = if (value == null) null else WeakReference(value)
    }

    /**
     * With a pending bidding request, signal collection goes to a runnable with argument 1. It is
     * scheduled on the main scheduler when in_ui_signals is 1, which is the default only for
     * sourceId 10. Without a bidding request, this falls through to startLoad.
     */
    fun collectSignals() {
        val biddingRequest = bidRef.ref?.get() as BiddingAd?

        if (biddingRequest != null) {

            // Stores the same bidding request again under a new WeakReference.
            setBidRef(biddingRequest)

            // When this is null, resolveAdapter has already called onError. Because bidRef is
            // still set, that error goes to the bidding request.
            val adapter = resolveAdapter()
            if (adapter != null) {
                val signalAction = SwitchRunnable(this, adapter, 1, biddingRequest)
                val config = adapter.config
                if (config.getInt(if (config.sourceId == 10) 1 else 0, "in_ui_signals") == 1) {
                    AdTasks.main.schedule(0, signalAction)
                } else {
                    AdTasks.post(signalAction)
                }
            }
            return
        }

        startLoad()
    }

    fun onSignalsReceived(signalsData: String) {
        cancel()
        val biddingRequest = bidRef.ref?.get() as BiddingAd?

        if (biddingRequest != null) {
            // Cleared first, so the bidding request receives signals only once.
            setBidRef(null)

            if (Services.debugMode) {
                a_2.s(
                    StringBuilder().append(logTag).append(": ").append(
                        "Signals [${getElapsedTime()} ms]: " +
                                signalsData.replace('\n', ' ')
                    ), "", 3, "CAS.AI"
                )
            }

            try {
                biddingRequest.applySignals(signalsData)
            } catch (e: Throwable) {
                Log.e("CAS.AI", "$logTag: Signal success" + a_2.g(": ", e))
            }
            return
        }

        Log.w("CAS.AI", "$logTag: Collect signals success but callback is not set")
    }

    /**
     * Finalizes a loaded ad: it normalizes settings, merges the bid creative id and extras, and
     * fills in a missing price. The listener reference is cleared before delivery. A later result
     * for this request therefore finds no listener and its ad is destroyed.
     */
    fun onAdLoaded(request: MediationRequest?, ad: MediationAd) {
        cancel()
        applyAdSettings(ad)

        val adCallback = getCallback()
        if (adCallback == null) {
            val adName = if (ad.adType == 32) ad.adSourceName
            else MediationSettings.fromId(ad.adType).name
            Log.e(
                "CAS.AI", "$logTag > $adName: Ad loaded after request completed. " +
                        "Ad destroying cause request callback not set."
            )
            try {
                ad.destroy()
            } catch (e: Throwable) {
                Log.e("CAS.AI", "$logTag: On Destroy" + a_2.g(": ", e))
            }
            return
        }

        // The bid creative id is removed from the extras and used only when the ad has none of its
        // own.
        val creativeId = synchronized(lock) {
            map?.remove("cas_bid_crid")
        } as? String
        if (creativeId != null && ad.creativeId == null) {
            ad.creativeId = creativeId
        }

        synchronized(lock) {
            val contentExtras = map
            // Request extras are copied into the ad's extras only when the ad already has an
            // extras object.
            if (!contentExtras.isNullOrEmpty()) {
                val adExtras = ad.extras
                if (adExtras != null) {
                    for ((key, value) in contentExtras) {
                        adExtras.set(value, key)
                    }
                }
            }

            val unit = mediationUnit
            // An ad without extras, other than a bid ad, gets a ContentEvent. It is named after
            // the unit's network when the types match. Otherwise it is labelled "Lost" and uses
            // the settings for the ad's own type.
            if (unit != null && ad.extras == null && ad !is MediationBidAd) {
                val extras: HashMap<String, Any>? =
                    if (contentExtras.isNullOrEmpty()) null
                    else HashMap(contentExtras)
                if (unit.network.type == ad.adType) {
                    ad.extras = ContentEvent(extras, unit.network.name, "cas", unit.network)
                } else {
                    ad.extras = ContentEvent(
                        extras, "Lost", "cas",
                        MediationSettings.fromId(ad.adType)
                    )
                }
            }
        }

        // Example: ad price 0.0 with non-zero precision, a request price of 1.5 and no bid
        // response gives the ad price 1.5 and precision 2. With a bid response, precision is 1.
        if (ad.price == 0.0 && ad.revenuePrecision != 0 && ad !is MediationBidAd) {
            ad.price = this.price
            ad.revenuePrecision = if (bidResponse == null) 2 else 1
        }

        if (Services.debugMode) {
            val adName = if (ad.adType == 32) ad.adSourceName
            else MediationSettings.fromId(ad.adType).name
            val message = (if (ad is MediationBidAd) "Bid " else "Content loaded ") +
                    "\$" + Services.priceFormat.format(ad.price) +
                    " [" + getElapsedTime() + " ms]"
            Log.d("CAS.AI", "$logTag > $adName: $message")
        }

        callbackRef.ref = null
        // The request argument takes precedence; this request is passed when it is null.
        adCallback.onLoaded(request ?: this, ad)
    }
}
