// Stand-in for the AppLovin SDK's fullscreen ad activity (not served): it shows the placeholder ad
// as a plain full-screen view with a close button, reports shown on create and hidden on close.
// Also its R8-synthetic lambda bodies (c, a), with no AppLovin presenter to act on.
package com.applovin.adview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import com.applovin.impl.h2

class AppLovinFullscreenActivity : Activity() {
    /** What the activity reports to the ad it shows. */
    interface Presentation {
        fun shown()

        fun closed()
    }

    private var presentation: Presentation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presentation = pending.also { pending = null }
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.DKGRAY)
        root.addView(Button(this).apply {
            id = android.R.id.closeButton
            text = "Close"
            setOnClickListener { finish() }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        setContentView(root)
        presentation?.shown() ?: finish()
    }

    override fun finish() {
        super.finish()
        presentation?.closed()
        presentation = null
    }

    companion object {
        private var pending: Presentation? = null

        /** Starts the activity for [presentation]. */
        @JvmStatic
        fun present(context: Context, presentation: Presentation) {
            pending = presentation
            val intent = Intent(context, AppLovinFullscreenActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun c(activity: AppLovinFullscreenActivity?, delay: Long?) {}

        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity?, presenter: h2?) {}
    }
}
