/*
 * Runs one header-bidding round for an ad unit and keeps the winning bid until it is shown,
 * expires or loses. requestBid resets state and either reuses cached signal data or has the
 * content object start its adapter; signals then reach applySignals, and the posted task is
 * expected to end in fetchBid. fetchBid posts a JSON body built by the subclass, and parseResponse
 * turns the reply into a BidResponse, a price and markup stored on the shared content object.
 * onWin and notifyLoss fire the bid's notice URLs and then call releaseAd, which clears the bid
 * fields and the content's markup and price together.
 */
package com.velvovik.internal.bidding

import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.internal.consent.RequestRetryTask
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.CauseException
import com.velvovik.internal.mediation.UnitConfig
import com.velvovik.internal.bidding.source.SourceBid
import com.velvovik.internal.services.Services
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationRequest
import com.velvovik.sdk.base.AdTasks
import app.util.executeRequest
import app.util.readResponseBody
import app.util.setJsonBody
import com.velvovik.internal.mediation.MediationSettings
import p.b_2 as AdError2
import sensors.ReflectionUtils
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.math.floor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Subclasses supply buildBidBody; endpoint is the URL each bid request is posted to.
 */
abstract class BiddingAd(
    data: UnitConfig,
    adRequest: AdRequest2,
    @JvmField val endpoint: String
) : BidAdBase(data, adRequest) {

    @JvmField
    var requestId: String = ""
    @JvmField
    var signalData: String = ""
    @JvmField
    var bid: BidResponse? = null

    val request: AdRequest2 get() = content

    /**
     * currentAd is cleared after the base class has handled the load.
     */
    final override fun onLoaded(adapter: MediationRequest?, ad: MediationAd) {
        super.onLoaded(adapter, ad)
        currentAd = null
    }

    /**
     * The bid fields and the content's markup are cleared before the base release, so
     * isAdAvailable reports false from here on.
     */
    final override fun releaseAd() {
        expireAt = 0L
        requestId = ""
        signalData = ""
        bid = null
        content.apply {
            bidResponse = null
            price = 0.0
        }
        super.releaseAd()
    }

    /**
     * A stored expireAt of zero is treated as never expiring here. Once it has passed, listeners
     * hear of the expiry, a loss notice is sent and the ad is released, so the next call returns
     * false at the first check.
     */
    final override fun isAdAvailable(): Boolean {
        if (content.bidResponse == null) return false
        if (isAdShown()) return false

        val expireAt = expireAt
        if (expireAt == 0L || expireAt > System.currentTimeMillis()) {
            return true
        }
        try {
            listener?.notifyAdExpired(this)
        } catch (e: Throwable) {
            Log.println(Log.ERROR, "CAS.AI", logTag + ": Expire" + a_2.g(": ", e))
        }
        notifyLoss(2, 33, 0.0)
        return false
    }

    /**
     * Each round starts from a clean bid and error, and fastPrice is a provisional price until a
     * real bid replaces it. With an empty endpoint the load fails at once.
     */
    final override fun requestBid(mainRequest: AdRequest2, requestId: String, fastPrice: Double) {
        bid = null
        lastError = null
        state = 10
        if (endpoint.isEmpty()) {
            onLoadFailed(content, AdError2(10, "Endpoint not set"))
            return
        }
        content.price = fastPrice

        this.requestId = requestId
        content.setParentRequest(mainRequest)
        // Cached signals are reused only when the network config sets cache_signals to 1, which
        // defaults to 0. Otherwise they are cleared, so stale signals cannot leak into a fresh
        // request.
        if (signalData.isNotEmpty()
            && data.network.createAdapter(true)!!.config.getInt(0, "cache_signals") == 1) {
            if (Services.debugMode)
                Log.println(Log.VERBOSE, "CAS.AI", logTag + ": Apply signal data from cache")
            applySignals(signalData)
            return
        }
        signalData = ""
        content.setBidRef(this)
        content.initAdapter()
    }

    fun onTimeout(timeout: Int) {

    }

    /**
     * An error with code 0 can still proceed with empty signals. The empty_signals flag defaults
     * to 1 for source ids 15 and 25 and to 0 for all others.
     */
    fun onSignalError(error: AdError2) {
        if (error.code == 0) {
            val settings = data.network.createAdapter(true)!!.config
            val sourceId = settings.sourceId
            if (settings.getInt(if (sourceId == 15 || sourceId == 25) 1 else 0, "empty_signals") == 1) {
                if (Services.debugMode)
                    Log.println(Log.VERBOSE, "CAS.AI", logTag + ": Apply empty signal data")
                applySignals("")
                return
            }
        }
        onLoadFailed(content, error)
    }

    /**
     * The signals are stored for buildBidBody to use. The start time is stamped just before the
     * task is posted.
     */
    open fun applySignals(signalData: String) {
        this.signalData = signalData
        content.apply {
            setCallback(this@BiddingAd)
            startTime = System.currentTimeMillis()
        }
        AdTasks.post(InMobiTaskRunnable(this, 5))
    }

    /**
     * SourceBid subclasses count as non-standard, and setJsonBody receives this flag.
     */
    open fun isStandardBid(): Boolean {
        return !(this is SourceBid)
    }

    /**
     * Unlike isAdAvailable, an expireAt of zero counts as expired here, as does a missing markup.
     */
    final override val isExpired: Boolean get() {
        if (content.bidResponse != null) {
            val expireAt = expireAt
            if (expireAt != 0L && expireAt >= System.currentTimeMillis()) {
                return false
            }
        }
        return true
    }

    /**
     * Both network and parse failures are reported through content.onError and are not thrown to
     * the caller.
     */
    @Throws(JSONException::class)
    fun fetchBid(endpoint: String) {
        if (Services.debugMode)
            Log.println(Log.DEBUG, "CAS.AI", logTag + ": Fetch bid")
        val body = buildBidBody()
        val request = newRequest(endpoint)
        setJsonBody(request, body, isStandardBid())
        try {
            val response = executeRequest(request, this)
            parseResponse(response)
        } catch (e: Throwable) {
            if (Services.debugMode) {
                if (Services.debugMode)
                    Log.println(Log.DEBUG, "CAS.AI", logTag + ": (D) Network error" + a_2.g(": ", e))
            }
            // Connection, timeout and interruption failures map to code 9 with no message. SSL and
            // routing failures keep only the exception's class name, and anything else keeps its
            // full toString.
            val error = when (e) {
                is UnknownHostException, is ConnectException, is ConnectionShutdownException,
                is InterruptedIOException, is TimeoutException -> AdError2(9, null)
                is SSLException, is NoRouteToHostException ->
                    AdError2(0, e.javaClass.simpleName)
                else -> AdError2(0, e.toString())
            }
            content.onError(error)
        }
    }

    @Throws(JSONException::class)
    abstract fun buildBidBody(): String

    /**
     * Reads the crid field of the winning bid's JSON, and the setter ignores any value assigned to
     * it.
     */
    override var creativeId: String?
        get() = bid?.json?.opt("crid")?.toString()
        set(value) {}

    /**
     * The clearing price rises to the highest price offered and records the network that offered
     * it. If none is set, it falls back to 80% of the bid price, so a 2.0 bid with no clearing
     * price clears at 1.6.
     */
    override fun onWin(adRequest: AdRequest2, price: Double, networkId: Int) {
        if (bidPrice < price) {
            bidPrice = price
            lossReason = networkId
        }
        state = 10

        val content = content
        val winPrice = content.price * 0.8
        if (bidPrice < 0.0001) {
            bidPrice = winPrice
        }

        if (Services.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", logTag + ": Won notice \$"
                    + Services.priceFormat.format(content.price)
                    + ", clearing price \$"
                    + Services.priceFormat.format(bidPrice)
                    + " from " + MediationSettings.fromId(lossReason).name)
        }

        // The win URL is fired at once. The billing URL is stored on the request under
        // cas_bid_bill for later use, along with the creative id.
        bid?.apply {
            getMacro("nurl", this.price, bidPrice, "")
                ?.let { RequestRetryTask(newRequest(it), this@BiddingAd, 0).run() }
            getMacro("burl", this.price, bidPrice, "")
                ?.let {
                    if (Services.debugMode) {
                        a_2.s(StringBuilder().append(logTag).append(": ")
                            .append("Create billing url: $it"), "", 2, "CAS.AI")
                    }
                    adRequest.set(RequestRetryTask(newRequest(it), this@BiddingAd, 2000), "cas_bid_bill")
                }
            adRequest.set(this@BiddingAd.creativeId, "cas_bid_crid")
        }
        // The winning request is handed this unit's config, rescheduled and started, and only then
        // is this bid released.
        adRequest.mediationUnit = data
        adRequest.cancel()
        AdTasks.schedule(50000, adRequest)
        adRequest.initAdapter()
        releaseAd()
    }

    /**
     * Nothing is sent without a bid or after the ad has been shown. The loss URL gets the winning
     * price for both of its price arguments and the reason as text.
     */
    final override fun notifyLoss(
        reason: Int,
        winNetworkId: Int,
        winPrice: Double
    ) {
        val bidResponse = bid ?: return
        if (isAdShown()) {
            if (Services.debugMode)
                Log.println(Log.DEBUG, "CAS.AI", logTag + ": Operation Notice Loss not applied")
            return
        }

        if (Services.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", logTag + ": Loss notice reason " + reason + ", won "
                    + MediationSettings.fromId(winNetworkId).name
                    + ":\$" + Services.priceFormat.format(winPrice))
        }
        bidResponse.getMacro("lurl", winPrice, winPrice, reason.toString())
            ?.let { RequestRetryTask(newRequest(it), this, 0).run() }
        releaseAd()
    }

    /**
     * Empty markup becomes null, which makes parseResponse fail the bid with code 7.
     */
    open fun getAdMarkup(response: BidResponse): String? {
        return response.adm.ifEmpty { null }
    }

    /**
     * Every request carries the fixed SDK User-Agent. The device user agent and country headers
     * are added only when they are known.
     */
    open fun newRequest(url: String): Request.Builder {
        val request = Request.Builder()
        request.url(url)
        request.header("User-Agent", "CAS/4.3.0")
        Services.deviceInfo.userAgent?.let {
            request.addHeader("X-Device-User-Agent", it)
        }
        Services.deviceInfo.country?.let {
            request.addHeader("X-Country-Code", it)
        }
        return request
    }

    /**
     * The body is read before the status is checked, so error messages can include it. A 204 reply
     * means no fill, a 4xx reply gives code 10 and any other non-200 reply gives code 0.
     */
    open fun parseResponse(response: Response) {
        val content = content
        try {
            val body = readResponseBody(response)

            val responseCode = response.code()
            if (responseCode == 204) {
                content.onError(AdError2.NO_FILL)
                return
            }
            if (responseCode != 200) {
                content.onError(
                    AdError2(
                        if (responseCode in 400..499) 10
                        else 0,
                        "Invalid Bid request $responseCode $body"
                    )
                )
                return
            }

            if (body.isNullOrEmpty()) {
                if (Services.debugMode)
                    Log.println(Log.VERBOSE, "CAS.AI", logTag + ": Bid Response with empty json body")
                content.onError(AdError2.NO_FILL)
                return
            }

            if (Services.debugMode) {
                // Long bodies are logged in pieces of 3500 characters, so an 8000-character body
                // takes three log lines.
                for (part in body.chunked(3500)) {
                    if (Services.debugMode)
                        Log.println(Log.VERBOSE, "CAS.AI", logTag + ": (D) Response: " + part)
                }
            }

            val json = JSONTokener(body).nextValue() as JSONObject
            val serverBid = ReflectionUtils.parseBidResponse(requestId, json)
            if (serverBid == null) {
                // When the parser finds no usable bid, the reply's nbr field becomes a readable
                // reason. When the field is missing, optInt returns 0 and the message is "No bid".
                val error = AdError2(0, when (json.optInt("nbr")) {
                    1 -> "Technical Error"
                    2 -> "Invalid Request"
                    3 -> "Known Web Spider"
                    4 -> "Suspected Non-Human Traffic"
                    5 -> "Cloud, Data center, or Proxy IP"
                    6 -> "Unsupported Device"
                    7 -> "Blocked Publisher or Site"
                    8 -> "Unmatched User"
                    9 -> "Daily Reader Cap Met"
                    10 -> "Daily Domain Cap Met"
                    else -> "No bid"
                })
                content.onError(error)
                return
            }

            val currency = serverBid.currency
            bid = serverBid
            content.apply {
                price = serverBid.price

                // A price below 0.001 fails with code 9, except in test mode, where it is raised
                // to 1.0.
                if (price < 0.001) {
                    if (Services.testMode) {
                        price = 1.0
                    } else {
                        failBid(9)
                        return
                    }
                }

                bidResponse = getAdMarkup(serverBid)
                if (bidResponse.isNullOrEmpty()) {
                    failBid(7)
                    return
                }

                // Only USD or an unstated currency is accepted, and the check runs after the
                // markup has already been stored.
                if (currency.isNotEmpty() && currency != "USD") {
                    failBid(10)
                    return
                }
            }

            expireAt = System.currentTimeMillis() + 300000 // 5 min
            content.onAdLoaded(null, this)
        } catch (e: Throwable) {
            content.onError(CauseException("Parse bid response failed", e))
        }
    }

    /**
     * Always reports precision 1, and assignments to it are ignored.
     */
    final override var revenuePrecision: Int
        get() = 1
        set(value) {}

    /**
     * The floor comes from the adapter's bid_floor setting when it is zero or more, so 150 gives
     * 1.50 and the default of -1 is skipped. Otherwise the current price is rounded down to the
     * cent with a minimum of 0.01, so 1.2345 gives 1.23 and 0.005 gives 0.01.
     */
    fun getBidFloor(): Double {
        val adapter = content.adapter
        if (adapter != null) {
            // The configured floor is stored in cents
            val floor = adapter.config.getInt(-1, "bid_floor") / 100.0
            if (floor >= 0.0) return floor
        }
        val price = content.price
        return if (price > 0.01) floor(price * 100.0) / 100.0 else 0.01
    }

    override fun reportFailure(message: String) {

    }

}
