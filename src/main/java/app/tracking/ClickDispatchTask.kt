/*
 * Packs four untyped values and an integer kind into a Runnable so they can be queued and later
 * passed to one of many callbacks. Each constructor fixes kind and stores its arguments in the
 * slots first to fourth in its own order. run() switches on kind, casts the slots back to the
 * types that branch expects and calls the target with the arguments reordered as it needs. Kind 0
 * is the path ClickTracker uses: it builds features from a clicked view's description, asks
 * Predictor for an app event label, then stores and processes the result. Kinds 14 and 15 handle
 * MRAID expansion and log their own failures.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

import app.callbacks.IndexedCallback
import app.callbacks.WebViewPostTask
import app.guard.CrashGuard
import app.init.InitCallback
import app.model.Predictor
import app.model.PredictorTask
import app.mraid.MraidActions
import app.mraid.MraidCallback

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0_2
import com.applovin.impl.h
import com.applovin.impl.h2
import com.applovin.impl.i_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.k
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Ad
import com.facebook.internal.I_2
import com.facebook.o
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.media.Y6
import com.inmobi.media.f7
import com.inmobi.media.s8
import com.inmobi.media.z5
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.bt
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.ts
import com.ironsource.vs
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload

import java.io.File
import java.util.Locale

import org.json.JSONObject

/** Runnable that hands its four stored values to the callback selected by [kind]. */
class ClickDispatchTask : Runnable {
    /**
     * Selects the branch run() takes; 0 to 27 have their own branches and any other value falls to
     * the final else.
     */
    @JvmField
    val kind: Int
    /**
     * The four slots hold arguments in whatever order the chosen constructor puts them; their
     * types are known only per kind and run() casts them back, so a slot filled with the wrong
     * type fails with ClassCastException when the task runs, not when it is built.
     */
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?

    constructor(context: Context?, listener: SdkInitializationListener?, appId: String?, config: JSONObject?) {
        // For kind 20 the context goes to third, listener to fourth, appId to second and config to
        // first; run() reads them back as (third, fourth, second, first), which restores the
        // constructor's argument order for InMobiSdk.a.
        kind = 20
        third = context
        fourth = listener
        second = appId
        first = config
    }

    /**
     * Needed for the casts to generic types such as List<Scheduler> and Map<String, String>, which
     * can't be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: buttonText and tracker are cast to non-null types outside any try, so a
                // null in either slot throws out of run() instead of being caught.
                val viewData = first as JSONObject?
                val buttonText = second as String
                val tracker = fourth as ClickTracker
                val logKey = third as String?
                if (!CrashGuard.isBlocked(ClickTracker::class.java)) {
                    try {
                        // The inner catch drops ordinary exceptions silently; only Throwables that
                        // are not Exceptions, such as Errors, reach the outer handler and
                        // CrashGuard.
                        try {
                            // The result of I_2.n(o.a()) must be a String; it is lowercased with
                            // the device default locale and fed to both the dense and the text
                            // feature builders.
                            val appName = (I_2.n(o.a()) as String).lowercase(Locale.getDefault())
                            val dense = PredictionSupport.denseFeatures(appName, viewData)
                            val text = PredictionSupport.textFeature(buttonText, tracker.screenName, appName)
                            // With no dense features there is nothing to predict, and the task
                            // ends without storing anything.
                            if (dense != null) {
                                // One row of dense features and one row of text are sent, so the
                                // first element of the result is the label for this click.
                                val predictions = Predictor.predict(
                                    PredictorTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense),
                                    arrayOf(text)
                                )
                                if (predictions != null) {
                                    val predicted = predictions[0]
                                    // Stored under logKey before the "other" check, so even an
                                    // "other" label is kept for that key; only other labels go on
                                    // to processPrediction.
                                    PredictionStore.save(logKey, predicted)
                                    if (predicted != "other") {
                                        PredictionSupport.processPrediction(predicted, buttonText, dense)
                                    }
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handle(ClickTracker::class.java, th)
                    }
                }
            }
            // Kinds 1 to 13 only forward the slots, with the order differing per kind; kind 3, for
            // example, reads (first, third, fourth, second), which is how its constructor stored
            // (runnable, adViewController, activity, url).
            1 -> MediaSourceEventListener.EventDispatcher.b(
                first as MediaSourceEventListener.EventDispatcher?,
                second as MediaSourceEventListener?,
                third as MediaSource.MediaPeriodId?,
                fourth as MediaLoadData?
            )
            2 -> Schedulers.b(
                first as List<Scheduler>?,
                second as WorkGenerationalId?,
                third as Configuration?,
                fourth as WorkDatabase?
            )
            3 -> a1_2.b(
                first as a1_2?,
                third as com.applovin.impl.adview.a_2?,
                fourth as Activity?,
                second as String?
            )
            4 -> h2.e(
                first as h2?,
                third as Activity?,
                fourth as AppLovinFullscreenAdViewObserver?,
                second as ViewGroup?
            )
            5 -> i_2.a(
                first as i_2?,
                fourth as i_2.b_2?,
                second as String?,
                third as String?
            )
            6 -> l2_2.r(
                first as AppLovinAdViewEventListener?,
                second as AppLovinAd?,
                third as AppLovinAdView?,
                fourth as AppLovinAdViewDisplayErrorCode?
            )
            7 -> MaxFullscreenAdImpl.g(
                first as MaxFullscreenAdImpl?,
                second as Activity?,
                third as Context?,
                fourth as h?
            )
            8 -> MaxFullscreenAdImpl.d(
                first as MaxFullscreenAdImpl?,
                second as String?,
                third as String?,
                fourth as Activity?
            )
            9 -> com.applovin.impl.privacy.cmp.a_2.g(
                third as g0_2?,
                fourth as com.applovin.impl.privacy.cmp.a_2.a_3?,
                first as com.applovin.impl.privacy.cmp.a_2?,
                second as FormError?
            )
            10 -> EventServiceImpl.b(
                first as EventServiceImpl?,
                second as String?,
                third as Map<String, String>?,
                fourth as Map<String, String>?
            )
            11 -> com.applovin.impl.sdk.c.b(
                first as com.applovin.impl.sdk.c?,
                second as File?,
                third as com.applovin.impl.sdk.c.c_2?,
                fourth as com.applovin.impl.sdk.c.a_2?
            )
            12 -> ImageViewUtils.e(
                second as String?,
                first as k?,
                third as ImageView?,
                fourth as Uri?
            )
            // Kind 13 reads (third, second, fourth, first), matching its constructor's storage of
            // (dialog, screenName, skAdNetworkImpl, storeKitParameters).
            13 -> z1_2.a(
                third as z1_2?,
                second as String?,
                fourth as y1_2?,
                first as JSONObject?
            )
            14 -> {
                // Kind 14: second holds the view, third the expand properties, fourth the expand
                // method and first the MraidActions holder, which must be non-null since this cast
                // is outside the try.
                val view = second as View?
                val expandProperties =
                    third as com.velvovik.adapters.exchange.rendering.models.internal.a_2?
                val expandMethod = fourth as com.velvovik.adapters.exchange.rendering.mraid.methods.f?
                val actions = first as MraidActions
                // A view of another type, or null expand properties hitting !!, throws inside this
                // try and is logged with the "mraidExpand failed" prefix rather than escaping
                // run().
                try {
                    com.velvovik.adapters.exchange.a_2.b(2, "zu", "mraidExpand")
                    val webView = view as com.velvovik.adapters.exchange.rendering.views.webview.i_2
                    val url = expandProperties!!.b
                    // expandProperties.b is posted to the web view first; the same value is then
                    // passed to the expander's b.e with a callback chain built with kind 22.
                    webView.post(WebViewPostTask(webView, url))
                    val expander =
                        actions.expander as com.velvovik.adapters.exchange.rendering.mraid.methods.g
                    val expandUrl = expandProperties.b
                    val expandCallback = MraidCallback(22, actions, expandMethod)
                    expander.b.e(expandUrl, IndexedCallback(22, expander, expandCallback))
                } catch (e: Exception) {
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.p(
                        e,
                        StringBuilder("mraidExpand failed at displayViewInInterstitial: "),
                        "zu"
                    )
                }
            }
            15 -> {
                // Kind 15: expander in first, URL in second, context in third, callback in fourth;
                // the expander cast and the read of its b happen outside the try, so a null there
                // throws out of run().
                val context = third as Context?
                val callback = fourth as MraidCallback?
                val expander = first as com.velvovik.adapters.exchange.rendering.mraid.methods.g
                val controller = expander.b
                val url = second as String?
                try {
                    val state = controller.g
                    val containerState = state.d as String?
                    if (TextUtils.isEmpty(containerState) || containerState == "loading"
                        || containerState == "hidden" || containerState == "expanded"
                    ) {
                        com.velvovik.adapters.exchange.a_2.b(
                            2,
                            "zw",
                            "handleExpand: Skipping. Wrong container state: " + containerState
                        )
                        // Returns from run() itself; no other expansion is attempted.
                        return
                    }
                    // The expander view's current layout params are saved on the controller before
                    // expanding.
                    controller.l_3 = expander.a.layoutParams
                    // A null URL leaves the existing state.b unchanged.
                    if (url != null) {
                        state.b = url
                    }
                    expander.a(context, callback)
                } catch (e: Exception) {
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.p(
                        e,
                        StringBuilder("Expand failed: "),
                        "zw"
                    )
                }
            }
            // Kinds 16 to 27 again only forward slots; kind 26's constructor stored (adapter,
            // config, listener, value) as (third, first, fourth, second), the order run() reads
            // them in.
            16 -> UserMetadata.c(
                first as UserMetadata?,
                second as String?,
                third as Map<String, String>?,
                fourth as List<RolloutAssignment>?
            )
            17 -> Se.b(
                first as com.inmobi.media.h?,
                second as AdConfig?,
                third as Te?,
                fourth as z5?
            )
            18 -> f7.a(
                first as f7?,
                third as Context?,
                second as String?,
                fourth as Y6?
            )
            19 -> s8.a(
                second as String?,
                fourth as s8?,
                first as JSONObject?,
                third as String?
            )
            20 -> InMobiSdk.a(
                third as Context?,
                fourth as SdkInitializationListener?,
                second as String?,
                first as JSONObject?
            )
            21 -> bt.h(
                first as ts?,
                second as Context?,
                third as vs?,
                fourth as Context?
            )
            22 -> VungleInitializer.a(
                first as Context?,
                second as String?,
                third as VungleInitializer?,
                fourth as InitCallback?
            )
            23 -> `BaseAdLoader$assetDownloadListener$1`.a(
                first as File?,
                second as `BaseAdLoader$assetDownloadListener$1`?,
                third as DownloadRequest?,
                fourth as BaseAdLoader?
            )
            24 -> `MraidJsLoader$downloadJs$1$2`.b(
                first as File?,
                second as File?,
                third as AdPayload?,
                fourth as File?
            )
            25 -> `MraidJsLoader$downloadJs$1$2`.a(
                first as AssetDownloadListener.DownloadError?,
                second as DownloadRequest?,
                third as AdPayload?,
                fourth as File?
            )
            26 -> IronSourceNativeAdAdapter.a(
                third as IronSourceNativeAdAdapter?,
                first as JSONObject?,
                fourth as NativeAdSmashListener?,
                second as String?
            )
            27 -> LevelPlayNativeAd.b(
                first as LevelPlayNativeAd?,
                second as AdapterNativeAdData?,
                third as AdapterNativeAdViewBinder?,
                fourth as AdInfo?
            )

            else -> {
                // Reached by every kind not listed above, so an unknown kind given to a generic
                // constructor ends here with its slots cast to this call's types.
                com.chartboost.sdk.impl.d.a(
                    first as Ad?,
                    fourth as com.chartboost.sdk.impl.d?,
                    second as String?,
                    third as String?
                )
            }
        }
    }

    constructor(
        runnable: a1_2?,
        adViewController: com.applovin.impl.adview.a_2?,
        activity: Activity?,
        url: String?
    ) {
        kind = 3
        first = runnable
        third = adViewController
        fourth = activity
        second = url
    }

    constructor(
        dialog: z1_2?,
        screenName: String?,
        skAdNetworkImpl: y1_2?,
        storeKitParameters: JSONObject?
    ) {
        kind = 13
        third = dialog
        second = screenName
        fourth = skAdNetworkImpl
        first = storeKitParameters
    }

    /**
     * Kind 18 reads (first, third, second, fourth), which is this constructor's own argument
     * order.
     */
    constructor(adServer: f7?, context: Context?, data: String?, view: Y6?) {
        kind = 18
        first = adServer
        third = context
        second = data
        fourth = view
    }

    constructor(adapter: IronSourceNativeAdAdapter?, config: JSONObject?, listener: NativeAdSmashListener?, value: String?) {
        kind = 26
        third = adapter
        first = config
        fourth = listener
        second = value
    }

    /**
     * Generic constructor: each slot is filled as named, for kinds that have no dedicated
     * constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Arguments arrive as first, fourth, second, third, so the second argument lands in the fourth
     * slot; when the third and fourth arguments are statically String, Kotlin picks this overload
     * over the Any? one as more specific.
     */
    constructor(first: Any?, fourth: Any?, second: String?, third: String?, kind: Int) {
        this.kind = kind
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * Kind 12 reads (second, first, third, fourth), restoring (url, sdk, imageView, uri).
     */
    constructor(url: String?, sdk: k?, imageView: ImageView?, uri: Uri?) {
        kind = 12
        second = url
        first = sdk
        third = imageView
        fourth = uri
    }

    /**
     * Kind 19 reads (second, fourth, first, third), restoring (key, handler, data, value).
     */
    constructor(key: String?, handler: s8?, data: JSONObject?, value: String?) {
        kind = 19
        second = key
        fourth = handler
        first = data
        third = value
    }

    constructor(
        viewData: JSONObject?,
        buttonText: String?,
        tracker: ClickTracker?,
        logKey: String?
    ) {
        // These slots feed the kind 0 branch as viewData, buttonText, tracker and logKey.
        kind = 0
        first = viewData
        second = buttonText
        fourth = tracker
        third = logKey
    }
}
