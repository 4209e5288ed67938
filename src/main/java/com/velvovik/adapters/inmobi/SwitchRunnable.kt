/*
 * Runs one of many deferred calls chosen by opcode, so one Runnable type can be posted for any of
 * them. Each branch casts instance, arg1 and arg2 to the types its target expects, so callers must
 * pass objects in the positions their opcode needs, or run() throws ClassCastException. Most
 * branches delegate to a static helper; the inline ones handle login responses, services
 * initialization with consent and extras, ad loading, signal collection, and adding an InMobi
 * native media view.
 */
package com.velvovik.adapters.inmobi

import E3.D
import E3.H_2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import com.velvovik.internal.content.AdLoader2 as m
import com.velvovik.internal.content.AdContent as o
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.Services as g
import com.velvovik.mediation.core.MediationAdapter as k
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.facebook.q_2
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A2
import com.inmobi.media.Ab
import com.inmobi.media.Bf
import com.inmobi.media.D8
import com.inmobi.media.Fa
import com.inmobi.media.J8
import com.inmobi.media.Pd
import com.inmobi.media.S0_2
import com.inmobi.media.Td
import com.inmobi.media.a7
import com.inmobi.media.ec
import com.inmobi.media.l2_2
import com.inmobi.media.m6
import com.inmobi.media.pf
import com.inmobi.media.r2_2
import com.inmobi.media.v6
import com.inmobi.media.we
import com.inmobi.media.za
import com.inmobi.media.ze
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.c7
import com.ironsource.ck
import com.ironsource.d5
import com.ironsource.dh
import com.ironsource.go
import com.ironsource.hm
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.ml
import com.ironsource.p4
import com.ironsource.zj
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.evdenia.videocall.videochat.livevideocall.AppApplication

import org.json.JSONObject

/**
 * Deferred action selected by [opcode]; [instance], [arg1] and [arg2] are its arguments.
 */
class SwitchRunnable(
    val instance: Any?,
    val arg1: Any?,
    val opcode: Int,
    val arg2: Any?
) : Runnable {

    /**
     * This constructor takes arg2 before the context and swaps them, so the context always lands
     * in arg1.
     */
    constructor(instance: Any?, arg2: Any?, context: Context?, opcode: Int) : this(instance, context, opcode, arg2)

    override fun run() {
        // Any opcode without its own branch, including negative values and those above 28, falls
        // to the else branch.
        when (opcode) {
            27 -> hm.b(
                instance as Activity,
                arg1 as hm,
                arg2 as String
            )
            28 -> ml.m(
                instance as LevelPlayAdInfo,
                arg1 as LevelPlayAdError,
                arg2 as ml
            )
            26 -> hm.r(
                instance as hm,
                arg1 as LevelPlayAdError,
                arg2 as LevelPlayAdInfo
            )
            25 -> go.Q(
                instance as go,
                arg1 as AdapterNativeAdData,
                arg2 as AdapterNativeAdViewBinder
            )
            24 -> d5.b(
                instance as d5,
                arg1 as ImpressionDataListener,
                arg2 as ImpressionData
            )
            23 -> ck.d(
                instance as InitRequest,
                arg1 as Context,
                arg2 as InitListener
            )
            22 -> c7.b(
                instance as c7,
                arg1 as zj,
                arg2 as dh
            )
            21 -> ze.b(
                instance as InMobiUnifiedIdInterface,
                arg1 as JSONObject,
                arg2 as Error
            )
            20 -> we.a(
                instance as S0_2,
                arg1 as we,
                arg2 as InMobiAdRequestStatus
            )
            19 -> v6.a(
                instance as ec,
                arg1 as v6,
                arg2 as String
            )
            18 -> r2_2.a(
                instance as l2_2,
                arg1 as r2_2,
                arg2 as Handler
            )
            // Opcodes 17 and 16 pass arg2 before arg1 to their targets, with the Context in arg1.
            17 -> pf.a(
                instance as AdConfig.WebAssetCacheConfig,
                arg2 as pf,
                arg1 as Context
            )
            16 -> m6.a(
                instance as m6,
                arg2 as ec,
                arg1 as Context
            )
            15 -> S0_2.a(
                instance as S0_2,
                arg1 as Z2.a_2,
                arg2 as Z2.l
            )
            // Only the Map type is checked at runtime; its key and value types are not.
            14 -> Pd.c(
                instance as String,
                arg1 as Map<*, *>,
                arg2 as Td
            )
            13 -> Fa.a(
                instance as Z2.l,
                arg1 as Fa,
                arg2 as za
            )
            12 -> D8.a(
                instance as D8,
                arg1 as J8,
                arg2 as ViewGroup
            )
            11 -> Ab.a(
                instance as Ab,
                arg1 as a7,
                arg2 as JSONObject
            )
            10 -> A2.a(
                instance as A2,
                arg1 as ViewGroup,
                arg2 as Bf
            )
            9 -> ConfigGetParameterHandler.a(
                instance as BiConsumer<*, *>,
                arg1 as String,
                arg2 as ConfigContainer
            )
            8 -> CrashlyticsCore.i(
                instance as CrashlyticsCore,
                arg1 as Throwable,
                arg2 as Map<*, *>
            )
            // Runs both handler steps in order; the first matching catch wins, so a q_2 supplies
            // its own error details, while an i_2 reports only its message.
            7 -> {
                val handler = instance as NativeAppLoginMethodHandler
                val request = arg1 as LoginClient.Request
                // The bundle may be null and is passed through as is.
                val bundle = arg2 as Bundle?
                try {
                    handler.l(request, bundle)
                    handler.r(request, bundle)
                } catch (ex: q_2) {
                    val error = ex.b
                    handler.q(request, error.e, error.b(), error.c.toString())
                } catch (ex: com.facebook.i_2) {
                    handler.q(request, null, ex.message, null)
                }
            }
            // Like opcode 7 but with one catch: an i_2 failure is passed to q as the exception
            // itself, with a null bundle.
            6 -> {
                val handler = instance as CustomTabLoginMethodHandler
                val request = arg1 as LoginClient.Request
                val bundle = arg2 as Bundle?
                try {
                    handler.l(request, bundle)
                    handler.q(request, bundle, null)
                } catch (ex: com.facebook.i_2) {
                    handler.q(request, null, ex)
                }
            }
            // Copies extras, initializes the services, reconciles the consent flow, then registers
            // the manager and starts its init.
            5 -> {
                val builder = instance as H_2
                val settings = arg1 as com.velvovik.internal.mediation.FullscreenAdHolder
                val application = arg2 as AppApplication
                // The cast is unchecked: only the HashMap type is verified, not the String types
                // of its entries.
                val extras = builder.f_3 as HashMap<String, String>
                if (extras.isNotEmpty()) {
                    for (entry in extras.entries) {
                        g.mediationExtras.put(entry.key, entry.value)
                    }
                }
                g.initialize(application)
                val consentHolder = g.consentManager
                // Consent is changed only when a flow is already pending and the builder supplies
                // one; otherwise the pending flow stays as is.
                val currentFlow = consentHolder.pendingFlow as D?
                if (currentFlow != null) {
                    val requestedFlow = builder.g as D?
                    if (requestedFlow != null) {
                        // A requested flow whose a is false clears the pending flow (logged in
                        // debug mode); otherwise the listener is replaced only by a non-null one,
                        // while b and c are always copied.
                        if (!requestedFlow.a) {
                            if (g.debugMode) {
                                Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Auto present disabled")
                            }
                            consentHolder.pendingFlow = null
                        } else {
                            val flowListener = requestedFlow.d as com.facebook.m?
                            if (flowListener != null) {
                                currentFlow.d = flowListener
                            }
                            currentFlow.b = requestedFlow.b
                            currentFlow.c = requestedFlow.c
                        }
                    }
                }
                val managerId = settings.label
                // Test mode is on exactly when the label equals "demo"; any other label turns it
                // off.
                g.testMode = managerId == "demo"
                val adapter = g.getMainAdapter(managerId)
                adapter.mediationManager = settings
                val initListener = builder.d_3 as com.facebook.m?
                if (initListener != null) {
                    // The list is created on first use, so listeners added earlier to the same
                    // adapter are kept.
                    if (adapter.initListeners == null) {
                        adapter.initListeners = ArrayList()
                    }
                    adapter.initListeners?.add(initListener)
                }
                // If registerListener returns null, startInit is not called.
                adapter.config.registerListener(managerId, null)?.startInit()
            }
            4 -> {
                val mediationAd = instance as o
                mediationAd.onAdFailed(arg1 as com.velvovik.mediation.core.MediationAd, arg2 as p.b_2)
            }
            3 -> {
                // Looks up the main adapter by the request's casId and passes it with the loader
                // from arg2 to loadAd.
                val network = g.getMainAdapter((instance as com.velvovik.internal.content.AdRequest2).casId)
                (arg1 as com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MultiModeService)
                    .loadAd(arg2 as m, network)
            }
            // Selection runs first, then the loader is set as the request's callback, so startLoad
            // runs with that callback in place.
            2 -> {
                val loader = instance as m
                loader.selectAndLoad(arg1 as MainAdAdapter)
                val request = arg2 as com.velvovik.internal.content.AdRequest2
                request.setCallback(loader)
                request.startLoad()
            }
            // Attaches the bidding reference and stamps the start time before collecting signals.
            1 -> {
                val adSignal = arg1 as k
                val bidding = arg2 as com.velvovik.internal.bidding.BiddingAd
                val request = instance as com.velvovik.internal.content.AdRequest2
                request.setBidRef(bidding)
                request.startTime = System.currentTimeMillis()
                if (g.debugMode) {
                    Log.println(
                        Log.DEBUG,
                        "CAS.AI",
                        "${
                            request.logTag
                        }: Collect signals [${request.unitId}; ${
                            if (com.velvovik.sdk.base.AdTasks.isMainThread()) "UI" else "BG"
                        }]"
                    )
                }
                try {
                    adSignal.collectSignals(request)
                    // If the bid reference still points to a live object after collection, the
                    // request is cancelled and itself scheduled to run after 3000 ms.
                    if (request.bidRef.ref?.get() != null) {
                        request.cancel()
                        com.velvovik.sdk.base.AdTasks.schedule(3000, request)
                    }
                } catch (ex: ActivityNotFoundException) {
                    // A missing Activity becomes a code-0 error, and any other throwable is
                    // wrapped with its cause, so failures go to onError instead of escaping run().
                    request.onError(p.b_2(0, "Required context (Activity) not found"))
                } catch (ex: Throwable) {
                    request.onError(com.velvovik.internal.content.CauseException("Collect signals exception", ex))
                }
            }
            // Posted by InMobiNativeAd.j. The SDK's primary view is sized to the container's width
            // as it is when this runs.
            0 -> {
                val adMediaLayout = arg2 as FrameLayout
                val wrapper = instance as InMobiNativeAd
                val media = wrapper.nativeAd
                val view = media.getPrimaryViewOfWidth(
                    arg1 as Context,
                    null,
                    adMediaLayout,
                    adMediaLayout.width
                )
                view?.let {
                    adMediaLayout.addView(view)
                    // The ratio is width / height of the layout params, for example 640 / 360 ≈
                    // 1.78. A height of zero or less, such as MATCH_PARENT (-1) or WRAP_CONTENT
                    // (-2), keeps the previous ratio, which avoids an infinite or negative value.
                    val height = view.layoutParams.height
                    if (height > 0) {
                        wrapper.x = view.layoutParams.width / height.toFloat()
                    }
                }
            }
            else -> p4.c.b(
                instance as p4,
                arg1 as String,
                arg2 as p4.d
            )
        }
    }
}
