/*
 * Drives a consent prompt through the Google User Messaging Platform. begin() starts an
 * asynchronous consent-info update. Its success callback marks a show as pending and calls
 * showFlow(). showFlow() either finishes at once from the consent status or shows a cached or
 * newly loaded form. The class is its own listener for every UMP callback, and each path ends in
 * finish() or handleFormError(); requestInProgress and the cached consentForm are the only state
 * kept between calls.
 */
package com.velvovik.internal.consent

import android.content.Context
import android.util.Log
import com.velvovik.internal.services.Services
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

internal class ConsentFlow(context: Context) : BaseConsentFlow(),
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentForm.OnConsentFormDismissedListener {

    private val consentInfo = UserMessagingPlatform.getConsentInformation(context)
    /**
     * Holds a loaded form only while no activity was found to show it; it is cleared before each
     * show, so one form is shown once.
     */
    private var consentForm: ConsentForm? = null
    /**
     * Set just before the update request and cleared in both update callbacks, so begin() calls
     * made while an update is pending are ignored.
     */
    private var requestInProgress = false

    override fun begin() {
        if (requestInProgress) return
        // Without a resolved activity no request starts and requestInProgress stays false, so a
        // later begin() can retry.
        val context = resolveActivity() ?: return
        if (Services.debugMode) Log.println(Log.VERBOSE, "CAS.AI", "Consent Flow: Request Consent info update")
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(Services.privacy.audience == 1)
        val config = q.a_2.a
        // Debug settings are attached only when skipOnDismiss is set or test device ids exist;
        // each id is added as a hashed test device.
        if (skipOnDismiss || config.testDeviceIds.isNotEmpty()) {
            val debugSettings = ConsentDebugSettings.Builder(context)
                .setDebugGeography(geography)
                .setForceTesting(skipOnDismiss)
            config.testDeviceIds.forEach {
                debugSettings.addTestDeviceHashedId(it)
            }
            params.setConsentDebugSettings(debugSettings.build())
        }
        requestInProgress = true
        consentInfo.requestConsentInfoUpdate(context, params.build(), this, this)
    }

    override fun showFlow() {
        val info = consentInfo
        val status = info.consentStatus
        // The checks run in a fixed order: NOT_REQUIRED comes before an unavailable form, which
        // comes before OBTAINED, so only a status that still needs consent reaches the form.
        if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            finish(4)
            return
        }
        if (info.isConsentFormAvailable.not()) {
            finish(5)
            return
        }
        if (status == ConsentInformation.ConsentStatus.OBTAINED) {
            finish(3)
            return
        }
        // A cached form is shown only when an activity is found; otherwise it stays cached and the
        // method returns without loading another.
        consentForm?.run {
            val activity = resolveActivity()
            if (activity != null) {
                consentForm = null
                if (Services.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Show Google UMP form")
                show(activity, this@ConsentFlow)
            }
            return
        }
        if (Services.debugMode) Log.println(Log.VERBOSE, "CAS.AI", "Consent Flow: Load Consent form")
        UserMessagingPlatform.loadConsentForm(Services.contextService.getContext(), this, this)
    }

    override fun onConsentFormDismissed(error: FormError?) {
        // An OBTAINED status counts as success even when the form reports an error, which is only
        // logged.
        if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            if (error != null) {
                Log.println(Log.ERROR, "CAS.AI", "Consent Flow: Dismissed with error: ${error.message}")
            }
            finish(3)
            return
        }
        if (error == null) finish(4) else handleFormError(error)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        this.consentForm = form
        // With no activity the form stays in consentForm for the next showFlow() call.
        val context = resolveActivity()
        if (context != null) {
            this.consentForm = null
            if (Services.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Show Google UMP form")
            form.show(context, this)
        }
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        handleFormError(error)
    }

    override fun onConsentInfoUpdateSuccess() {
        if (Services.debugMode) Log.println(Log.VERBOSE, "CAS.AI", "Consent Flow: Update Consent info success")
        requestInProgress = false
        pendingShow = true
        showFlow()
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        requestInProgress = false
        handleFormError(error)
    }

    private fun handleFormError(error: FormError) {
        Log.println(Log.ERROR, "CAS.AI", "Consent Flow: ${error.message} | Code ${error.errorCode}")
        // Maps UMP error codes to finish() values. Two specific message texts call
        // upgradeToDialog() and return without finishing. For example, INVALID_OPERATION with
        // "Activity is destroyed." gives 12, and any other INVALID_OPERATION message gives 10.
        val resultValue = when (error.errorCode) {
            FormError.ErrorCode.INTERNAL_ERROR -> {
                if (error.message.contains("Invalid response from server")) {
                    upgradeToDialog()
                    return
                }
                10
            }

            FormError.ErrorCode.INTERNET_ERROR -> 11

            FormError.ErrorCode.INVALID_OPERATION -> {
                if (error.message == "Activity is destroyed.") 12
                else if (error.message.contains("Publisher misconfiguration: ")) {
                    upgradeToDialog()
                    return
                } else 10
            }

            FormError.ErrorCode.TIME_OUT -> 11

            else -> 10
        }
        finish(resultValue)
    }
}
