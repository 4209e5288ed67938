// Stand-in for the Ogury SDK's full-screen ad activity (com.ogury.ad.interstitial.ui, not served): it
// shows the placeholder ad as a plain full-screen view with a close button, reports shown on create and
// closed on close.
package com.ogury.ad.interstitial.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout

class InterstitialActivity : Activity() {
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

        fun present(context: Context, presentation: Presentation) {
            pending = presentation
            val intent = Intent(context, InterstitialActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
