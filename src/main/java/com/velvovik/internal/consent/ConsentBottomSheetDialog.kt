package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/** The consent flow's own bottom sheet when the Material one is not available: a dialog along the bottom of the screen. */
class ConsentBottomSheetDialog(activity: Activity) : Dialog(activity) {
    var dismissWithAnimation = false

    private var sheetBehavior: Behavior? = null

    val behavior: Behavior get() = sheetBehavior ?: ensureBehavior()

    /**
     * Created once, on first use; the gravity is set then, pinning the dialog to the bottom.
     */
    fun ensureBehavior(): Behavior = sheetBehavior ?: Behavior().also {
        sheetBehavior = it
        window?.setGravity(Gravity.BOTTOM)
    }

    /** How the sheet sits: [draggable], and expanded (state 3) to the full width or collapsed. */
    inner class Behavior {
        var draggable = true

        fun setState(state: Int) {
            // Only state 3 takes the full width; every other state wraps its content.
            val width = if (state == 3) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /** Settles the sheet [view] in [state]; 5 hides it. */
        fun startSettling(view: View, state: Int, animate: Boolean) {
            setState(state)
            view.visibility = if (state == 5) View.GONE else View.VISIBLE
        }
    }

    override fun dismiss() {
        // The animation is set only when asked, and it must be set before the window is dismissed.
        if (dismissWithAnimation) window?.setWindowAnimations(android.R.style.Animation_Dialog)
        super.dismiss()
    }
}
