/*
 * Decides a consent result without showing UI when it can, and otherwise shows a bottom sheet with
 * agree and manage buttons. begin sets pendingShow, so every later run goes straight to showFlow.
 * A click finishes the flow through the base class with 1 or 2. The overriding finish closes the
 * dialog and always reports 12, which, when the flow is cancelable, waits for the next activity
 * and shows the sheet again. The dialog is dismissed before each new show and on every exit path.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.internal.services.Services
import com.evdenia.videocall.videochat.livevideocall.R

class GdprDialogFlow : BaseConsentFlow(), View.OnClickListener {

    @JvmField
    var dialog: Dialog? = null

    override fun begin() {
        // After a rescheduled run, the base run() sees this flag and calls showFlow rather than
        // begin.
        pendingShow = true
        showFlow()
    }

    override fun showFlow() {
        dismissDialog()
        val data = Services.privacy
        val consentDataState = data.audience
        // Audience 1 gives 5, and stored IAB purpose consents give 3. A known regulation gives the
        // stored GDPR status when the user is age restricted or the regulation is "ccpa", and 4
        // otherwise. With no regulation, or when skipOnDismiss is set, geography 1 gives the
        // stored GDPR status and other values give 4.
        val result = when {
            consentDataState == 1 -> 5
            Services.iabPreferences.purposeConsents != null -> 3
            !skipOnDismiss && data.regulation != null -> {
                if (data.isAgeRestricted() || data.regulation == "ccpa") {
                    data.gdprStatus
                } else {
                    4
                }
            }
            else -> {
                Log.println(Log.WARN, "CAS.AI", "Consent Flow: Debugging geography $geography")
                if (geography == 1) {
                    data.gdprStatus
                } else {
                    4
                }
            }
        }

        // Zero means no answer is known, for example "ccpa" with gdprStatus 0, and only then is
        // the sheet shown.
        if (result != 0) {
            dismissDialog()
            // super.finish is called because this class's finish would replace any result with 12.
            super.finish(result)
            return
        }

        try {
            // On null, resolveActivity has already ended the flow with 12.
            val activity = resolveActivity() ?: return
            val dialog = try {
                ConsentDialogFactory.createBottomSheetDialog(activity)
            } catch (ignore: Throwable) {
                // Own bottom sheet dialog when the Material one is not available
                val fallback = ConsentBottomSheetDialog(activity)
                fallback.setCancelable(false)
                fallback.dismissWithAnimation = true
                fallback.setContentView(R.layout.cas_consent_flow_dialog)
                // The fallback may not create its behavior until asked, so it is forced before
                // use.
                if (fallback.behavior == null) {
                    fallback.ensureBehavior()
                }
                val behavior = fallback.behavior
                behavior.draggable = false
                behavior.setState(3)
                fallback
            }

            fillDialog(dialog, activity)

            dialog.show()
            // The dialog is stored only after show succeeds; if creation fails, dismissDialog has
            // nothing stale to close.
            this.dialog = dialog
        } catch (e: Throwable) {
            Log.println(Log.ERROR, "CAS.AI", "Consent Flow: Create GDPR dialog failed" + a_2.g(": ", e))
            dismissDialog()
            // Any failure while building or showing the dialog ends the flow with 10.
            super.finish(10)
        }
    }

    /**
     * Calls from the base class, such as resolveActivity's finish(12), land here, so the sheet is
     * closed and the flow waits for another activity when cancelable.
     */
    override fun finish(result: Int) {
        dismissDialog()
        super.finish(12)
    }

    fun dismissDialog() {
        try {
            this.dialog?.dismiss()
        } catch (ignore: IllegalArgumentException) {
        } catch (e: Throwable) {
            Log.println(Log.WARN, "CAS.AI", "Consent Flow: Dismiss dialog failed: $e")
        }
        // Cleared even when dismissing fails, so the next show never tries to dismiss an old
        // dialog.
        dialog = null
    }

    fun fillDialog(dialog: Dialog, activity: Activity) {
        dialog.findViewById<TextView>(R.id.body_text)?.let {
            val appName = activity.packageManager.getApplicationLabel(activity.applicationInfo)
            val message = StringBuilder()
                .append(appName)
                .append(" personalizes your advertising experience by showing you ads that our partners believe are more relevant and useful to you. Refer to our <a href=\"")
                .append("https://cas.ai/privacy-policy-3/")
                .append("\">Privacy Policy</a> for details.")
                .toString()
            it.text = Html.fromHtml(message, 32)
            // Makes the privacy-policy anchor in the HTML text clickable.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.findViewById<Button>(R.id.button_agree)?.let {
            it.setOnClickListener(this)
            it.backgroundTintList = null
            it.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.rgb(66, 133, 244))
                // 20 dp rounded down to pixels: at density 2.0 this is 40.5, stored as 40.
                val radius = 20f * activity.resources.displayMetrics.density + 0.5f
                cornerRadius = radius.toInt().toFloat()
            }
        }

        dialog.findViewById<TextView>(R.id.button_manage)?.let {
            it.setOnClickListener(this)
            // Under "ccpa", the manage button shows the do-not-sell text instead.
            if (Services.privacy.regulation == "ccpa") {
                it.text = it.resources.getText(R.string.cas_consent_flow_do_not_sell)
            }
        }

        dialog.findViewById<LinearLayout>(R.id.rows_container)?.let {
            it.addView(
                createBulletView(
                    activity,
                    "You would like a personalized ad experience",
                    R.drawable.ic_req_personalized
                )
            )
            it.addView(
                createBulletView(
                    activity,
                    "You help to keep our content free for everyone",
                    R.drawable.ic_req_support_us
                )
            )
            // The third row's wording depends on whether the regulation is "ccpa".
            it.addView(
                if (Services.privacy.regulation == "ccpa") {
                    createBulletView(
                        activity,
                        "You authorize the sale or sharing of device information",
                        R.drawable.ic_req_share
                    )
                } else {
                    createBulletView(
                        activity,
                        "You authorize the store or access to device information",
                        R.drawable.ic_req_share
                    )
                }
            )
        }
    }

    override fun onClick(view: View?) {
        // Clicks on any other view return without finishing.
        val result: Int = when (view?.id) {
            R.id.button_agree -> 1
            R.id.button_manage -> 2
            else -> return
        }
        // Disabling the button stops a second tap from reaching finish before the dialog closes.
        view?.isEnabled = false
        dismissDialog()
        super.finish(result)
    }

    companion object {

        @JvmStatic
        fun createBulletView(activity: Activity, message: String, iconRes: Int): TextView {
            return TextView(activity).apply {
                text = message
                setTextColor(Color.BLACK)
                // 5 dp gap between icon and text: at density 3.0 it is 15.5, which becomes 15 px.
                val paddingPx = (5f * activity.resources.displayMetrics.density + 0.5f).toInt()
                compoundDrawablePadding = paddingPx

                setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            }
        }
    }
}
