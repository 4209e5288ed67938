/*
 * Runs one deferred action on one target object, picking the action by the integer task id given
 * at construction, so a single Runnable class can be posted for unrelated work. That work spans ad
 * adapters, consent, SDK initialization and third-party libraries. Each branch casts target to the
 * type it expects, so a mismatched id and target fails with ClassCastException when run, not when
 * built. Ids 0 to 28 have explicit branches, and every other id falls into the O4 branch. The
 * consent branch, id 6, is the largest: it either completes an active flow, finishes at once, or
 * builds and schedules a new consent platform.
 */
package com.velvovik.adapters.inmobi

import E3.D
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import com.velvovik.internal.consent.ConsentDialogFactory as k
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.sdk.nativead.CASNativeView
import com.facebook.appevents.p_2
import com.facebook.internal.n_2
import com.facebook.internal.q_2
import com.facebook.internal.r_2
import com.facebook.m
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.media.A0_2
import com.inmobi.media.A7
import com.inmobi.media.B0_2
import com.inmobi.media.E1_2
import com.inmobi.media.F
import com.inmobi.media.G1_2
import com.inmobi.media.I_2
import com.inmobi.media.J4
import com.inmobi.media.O4
import com.mbridge.msdk.out.MBBannerView
import com.vungle.ads.VungleBannerView

@Suppress("kotlin:S1199", "CanBeParameter")
internal class InMobiTaskRunnable(
    @JvmField val target: Any,
    @JvmField val taskId: Int,
) : Runnable {

    /**
     * Fixes the id at 6, so a runnable built from a D always runs the consent branch.
     */
    constructor(flow: D) : this(flow, 6)

    override fun run() {
        when (taskId) {
            // InMobiBannerAd.b posts this task to load its banner through the preload manager.
            0 -> {
                (target as InMobiBanner).preloadManager.load()
            }

            1 -> {
                (target as InMobiInterstitial).preloadManager.load()
            }

            2 -> {
                (target as MBBannerView).release()
            }

            // Clears G, then detaches and re-attaches the container E when its parent is a
            // ViewGroup; the re-added view goes to the end of the parent's child list and goes
            // through detach and attach again.
            3 -> {
                val ad = target as com.velvovik.adapters.mintegral.e
                ad.G = null
                val container = ad.E
                if (container != null) {
                    val parent = container.getParent()
                    val parentView = (if (parent is ViewGroup) parent else null)
                    if (parentView != null) {
                        parentView.removeView(container)
                        parentView.addView(container)
                    }
                }
            }
            4 -> {
                (target as VungleBannerView).finishAd()
            }
            // Any failure while fetching the bid, unchecked errors included, goes to the content
            // as a CauseException instead of escaping the runnable.
            5 -> {
                val concrete = target as com.velvovik.internal.bidding.BiddingAd
                try {
                    concrete.fetchBid(concrete.endpoint)
                } catch (e: Throwable) {
                    concrete.content.onError(com.velvovik.internal.content.CauseException("Fetch bid failed", e))
                }
            }
            6 -> {
                val consentManager = com.velvovik.internal.services.Services.consentManager
                val flow = target as D
                // The pending flow is cleared first; if a flow is already current, this caller is
                // completed with status 13 and no second flow starts.
                consentManager.pendingFlow = null
                if ((consentManager.currentFlow as com.velvovik.internal.consent.BaseConsentFlow?) != null) {
                    consentManager.complete(13, flow.d as m)
                } else {
                    val mode = consentManager.mode
                    // Mode 0 shows no dialog: it dispatches 5, then stores and completes with 5
                    // when GDPR applies, or 4 otherwise; for example, isGdprApplies() returning
                    // false gives status 4.
                    if (mode == 0) {
                        var status = 5
                        consentManager.dispatch(5, null)
                        val listener = flow.d as m
                        if (!com.velvovik.internal.services.Services.privacy.isGdprApplies()) {
                            status = 4
                        }
                        consentManager.status = status
                        consentManager.complete(status, listener)
                    } else {
                        // With no Application available nothing can be shown, so the flow
                        // dispatches and completes with 12.
                        val context = com.velvovik.internal.services.Services.application as Application?
                        if (context == null) {
                            consentManager.dispatch(12, null)
                            consentManager.complete(12, flow.d as m)
                        } else {
                            // Prefer the Google UMP platform when requested and available, else the simple GDPR dialog
                            val platform: com.velvovik.internal.consent.BaseConsentFlow = run create@{
                                if (mode == 2) {
                                    // The lookup by class name is the availability check; when it
                                    // returns null, or createPlatform throws, execution continues
                                    // to the simple GDPR dialog.
                                    if (J.j.v("com.google.android.ump.UserMessagingPlatform") != null) {
                                        if (com.velvovik.internal.services.Services.debugMode) {
                                            Log.println(
                                                3,
                                                "CAS.AI",
                                                "Consent Flow: Create Google User Messaging platform"
                                            )
                                        }
                                        try {
                                            return@create k.createPlatform(context)
                                        } catch (e: Exception) {
                                            Log.println(6, "CAS.AI", "Consent Flow: Failed: $e")
                                        }
                                    }
                                    if (com.velvovik.internal.services.Services.debugMode) {
                                        Log.println(
                                            3,
                                            "CAS.AI",
                                            "Consent Flow: Google User Messaging platform not included in build"
                                        )
                                    }
                                }
                                if (com.velvovik.internal.services.Services.debugMode) {
                                    Log.println(3, "CAS.AI", "Consent Flow: Create Simple GDPR platform")
                                }
                                com.velvovik.internal.consent.GdprDialogFlow()
                            }
                            // The platform is configured from the flow's fields with three retries
                            // and stored as current before it is scheduled, so another task 6 run
                            // while it stays current takes the status 13 path above.
                            platform.activity = null
                            platform.callback = flow.d as m
                            platform.cancelable = flow.b
                            platform.geography = flow.c
                            platform.retriesLeft = 3
                            consentManager.currentFlow = platform
                            consentManager.loading = true
                            com.velvovik.sdk.base.AdTasks.main.schedule(0, platform)
                        }
                    }
                }
            }


            7 -> {
                com.velvovik.internal.content.banner.BannerContent.resetAd(
                    target as com.velvovik.internal.content.banner.BannerContent
                )
            }

            8 -> {
                (target as CASNativeView).setSelected(true)
            }

            9 -> {
                val content = target as com.velvovik.internal.content.nativead.d
                try {
                    // A click callback that throws is logged at error level with its details and
                    // does not propagate.
                    content.c.onNativeAdClicked(content, content.d)
                } catch (e: Throwable) {
                    val details = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    val builder = StringBuilder("Native: On Ad Clicked")
                    // Appends the details and logs the message at error level
                    com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.s(builder, details, 6, "CAS.AI")
                }
            }

            10 -> {
                val request = target as com.velvovik.internal.content.AdRequest2
                try {
                    // Load failures of any kind reach the request's onError as a CauseException,
                    // so a posted load cannot crash the executing thread.
                    request.performLoad()
                } catch (e: Throwable) {
                    request.onError(com.velvovik.internal.content.CauseException("Load source ad failed", e))
                }
            }


            11 -> {
                val loader = target as com.velvovik.internal.content.AdLoader2
                // Loads using the format recorded in the loader's adapter info.
                loader.load(loader.adapterInfo.format)
            }


            12 -> {
                val adapter = target as MainAdAdapter
                val listeners = adapter.initListeners
                // Only acts while listeners are pending; when the mediation manager is not yet
                // built, a ManagerBrowserHolder for casId is passed in its place.
                if (listeners != null) {
                    val id = adapter.initError
                    var settings: ads.AdManager? = adapter.mediationManager
                    if (settings == null) {
                        settings = com.velvovik.internal.mediation.ManagerBrowserHolder(adapter.casId)
                    }
                    val managerId = adapter.casId
                    val consentData = com.velvovik.internal.services.Services.privacy
                    // isGdprApplies() is called here without using its result, and only when the
                    // audience is not 1, the consent status is at most 3 and the regulation is not
                    // ccpa.
                    if (consentData.audience != 1 &&
                        com.velvovik.internal.services.Services.consentManager.status <= 3 &&
                        consentData.regulation != "ccpa"
                    ) {
                        consentData.isGdprApplies()
                    }
                    val initResult = p.i_2(id, settings)
                    // Each listener gets its own try block, so one that throws is logged under the
                    // adapter's log tag and the remaining listeners are still notified.
                    for (listener in listeners) {
                        try {
                            listener.onCasInitialized(initResult)
                        } catch (e: Throwable) {
                            val details = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                            Log.println(
                                6,
                                "CAS.AI",
                                adapter.logTag + ": Init listener" + details
                            )
                        }
                    }
                    // The list is cleared only when initResult.a is null; otherwise the listeners
                    // stay registered and a later run of this task notifies them again.
                    if (initResult.a == null) adapter.initListeners =
                        null
                }
            }

            13 -> {
                // Hands the Application to Services.initialize from whatever executor runs this
                // task.
                com.velvovik.internal.services.Services.initialize(target as Application)
            }

            14 -> {
                (target as com.facebook.e).a()
            }

            15 -> {
                val reason = target as p_2
                // h.d runs only when Y.a_2.b returns false for class h, and any throwable from it
                // is passed to Y.a_2.a with that class instead of propagating.
                if (!Y.a_2.b(com.facebook.appevents.h::class.java)) {
                    try {
                        com.facebook.appevents.h.d(reason)
                    } catch (throwable: Throwable) {
                        Y.a_2.a(com.facebook.appevents.h::class.java, throwable)
                    }
                }
            }

            16 -> {
                n_2.g(target as n_2)
            }

            17 -> {
                val client = target as q_2
                // Passes the result of r_2.b on the client's b field to the b method of its a
                // field.
                client.a.b(r_2.b(client.b))
            }

            18 -> {
                CarouselLayoutManager.a(target as CarouselLayoutManager)
            }

            19 -> {
                DateSelector.a(target as EditText)
            }

            20 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }

            21 -> {
                // From here to the default branch, each task passes the target to a static method
                // on its own class.
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            22 -> {
                InMobiAudio.a(target as InMobiAudio)
            }
            23 -> {
                // The target must be a B0_2 even though the static method is on A0_2.
                A0_2.a(target as B0_2)
            }

            24 -> {
                A7.a(target as A7)
            }

            25 -> {
                E1_2.a(target as E1_2)
            }

            26 -> {
                // The target must be an I_2 even though the static method is on F.
                F.a(target as I_2)
            }

            27 -> {
                G1_2.a(target as G1_2)
            }

            28 -> {
                J4.a(target as J4)
            }

            else -> {
                // Any id not matched above, including negative ids and ids above 28, lands here
                // and requires an O4 target.
                O4.a(target as O4)
            }
        }
    }
}
