/*
 * Applies a consent result or reports a dismissal as a Runnable task. The constructor's argument
 * order sets kind. Kind 0 turns the flow result into stored GDPR and CCPA statuses, writes them to
 * shared preferences, and passes them to adapters that are already initialized. It then completes
 * the manager and may run the pending action. Kind 1 only calls the listener's
 * onConsentFlowDismissed, and it logs any exception.
 */
package com.velvovik.internal.consent

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.internal.mediation.MediationSettings
import com.velvovik.internal.services.Services
import com.facebook.m
import com.velvovik.internal.services.ConsentManager

class ConsentStatusTask : Runnable {

    // 0 - apply the flow result, 1 - notify the dismiss listener
    @JvmField
    val kind: Int

    @JvmField
    val result: Int

    @JvmField
    val flow: ConsentManager

    @JvmField
    val listener: m?

    constructor(result: Int, flow: ConsentManager, listener: m?) {
        this.kind = 0
        this.result = result
        this.flow = flow
        this.listener = listener
    }

    constructor(flow: ConsentManager, listener: m?, result: Int) {
        this.kind = 1
        this.flow = flow
        this.listener = listener
        this.result = result
    }

    override fun run() {
        when (kind) {
            0 -> {
                var status = result
                val manager = flow
                val callback = listener
                val data = Services.privacy
                val iab = Services.iabPreferences
                // Results 1 to 4 count as changes; any other result, such as 5 or 10, leaves the
                // stored statuses alone and passes through unchanged.
                var statusChanged = true
                when (status) {
                    1 -> {
                        data.gdprStatus = 1
                        data.ccpaStatus = 2
                    }

                    2 -> {
                        data.gdprStatus = 2
                        data.ccpaStatus = 1
                    }

                    3 -> {
                        // Uses the first character of the purpose-consent string: '1' gives 1, any
                        // other character gives 2, and a missing or empty string gives 0.
                        val purpose = iab.purposeConsents?.getOrNull(0)
                        data.gdprStatus = when (purpose) {
                            null -> 0
                            '1' -> 1
                            else -> 2
                        }
                        // Uses the third character of the US privacy string: for "1YNN" it is 'N',
                        // so ccpaStatus becomes 2; a shorter or missing string gives 0.
                        val usPrivacy = iab.uspString?.getOrNull(2)
                        data.ccpaStatus = when (usPrivacy) {
                            'Y' -> 1
                            'N' -> 2
                            else -> 0
                        }
                    }

                    4 -> {
                        data.gdprStatus = 0
                        data.ccpaStatus = 0
                    }

                    else -> statusChanged = false
                }

                if (statusChanged) {
                    (Services.application as Application?)?.let { app ->
                        try {
                            val preferences = app.getSharedPreferences(
                                "com.cleversolutions.ads.file",
                                Context.MODE_PRIVATE
                            )
                            val editor = preferences.edit()
                            // A status of 0 removes its key instead of storing 0, so an unset
                            // status leaves no entry behind.
                            if (data.gdprStatus == 0) {
                                editor.remove("privacy_gdpr")
                            } else {
                                editor.putInt("privacy_gdpr", data.gdprStatus)
                            }
                            if (data.ccpaStatus == 0) {
                                editor.remove("privacy_ccpa")
                            } else {
                                editor.putInt("privacy_ccpa", data.ccpaStatus)
                            }
                            editor.apply()
                        } catch (e: Throwable) {
                            // A failed preference write is only logged, so adapters are still
                            // notified and the manager still completes.
                            a_2.u(e, 6, ": ", "Service: Edit CAS Prefs failed")
                        }
                    }
                    // Adapters already started get the new answer.
                    for (settings in MediationSettings.registry.toList()) {
                        settings?.createAdapter(false)?.takeIf { it.isInitialized() }?.onUserPrivacyChanged(data)
                    }
                    // After a change, results 1, 2 and 3 all reach the manager as 3; 4 stays 4.
                    // For example, an agree result of 1 completes as 3.
                    if (status != 4) {
                        status = 3
                    }
                }

                // The result is stored and loading is cleared before complete, so code reached
                // from complete sees the finished state.
                manager.result = status
                manager.loading = false
                manager.complete(status, callback)

                // The pending action runs only when Services reports consent as not stored.
                if (!Services.isConsentStored()) {
                    Services.pendingAction?.run()
                }
            }

            else -> {
                try {
                    // A null listener throws here, and the catch below logs that like any listener
                    // failure.
                    checkNotNull(listener).onConsentFlowDismissed(result)
                } catch (e: Throwable) {
                    Log.println(Log.ERROR, "CAS.AI", "Consent Flow: On dismiss listener" + a_2.g(": ", e))
                }
            }
        }
    }
}
