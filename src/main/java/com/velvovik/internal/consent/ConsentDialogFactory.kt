/*
 * Builds the Material bottom-sheet dialog for the consent layout only through reflection, and
 * creates the default flow object. If any class or method is missing, the call throws instead of
 * failing at load time, so a caller can catch the error and use another dialog.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.annotation.DoNotInline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.reflect.InvocationTargetException
import com.evdenia.videocall.videochat.livevideocall.R

@Suppress("SpellCheckingInspection")
object ConsentDialogFactory {

    @JvmStatic
    @Throws(
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        InvocationTargetException::class
    )
    /**
     * The result cannot be cancelled, dismisses with animation, cannot be dragged and opens fully
     * expanded; each setter is looked up by name and exact primitive parameter type.
     */
    fun createBottomSheetDialog(activity: Activity): Dialog {
        val dialog = BottomSheetDialog::class.java
            .getConstructor(Context::class.java)
            .newInstance(activity) as Dialog

        BottomSheetDialog::class.java
            .getMethod("setCancelable", Boolean::class.javaPrimitiveType)
            .invoke(dialog, false)

        BottomSheetDialog::class.java
            .getMethod("setDismissWithAnimation", Boolean::class.javaPrimitiveType)
            .invoke(dialog, true)

        BottomSheetDialog::class.java
            .getMethod("setContentView", Int::class.javaPrimitiveType)
            .invoke(dialog, R.layout.cas_consent_flow_dialog)

        // getBehavior's result is reflected on its runtime class, so setDraggable and setState
        // must exist there.
        val behavior = BottomSheetDialog::class.java
            .getMethod("getBehavior")
            .invoke(dialog)

        val behaviorClass = behavior.javaClass

        behaviorClass
            .getMethod("setDraggable", Boolean::class.javaPrimitiveType)
            .invoke(behavior, false)

        behaviorClass
            .getMethod("setState", Int::class.javaPrimitiveType)
            .invoke(behavior, BottomSheetBehavior.STATE_EXPANDED)

        return dialog
    }

    @JvmStatic
    @DoNotInline
    fun createPlatform(context: Context): BaseConsentFlow {
        return ConsentFlow(context)
    }
}
