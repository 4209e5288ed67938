// Stand-in for the Start.io SDK's full-screen ad activity (not served): it shows the placeholder ad as a
// plain full-screen view with a close button, reports displayed on create and hidden on close.
package com.startapp.sdk.ads.interstitials

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import com.startapp.sdk.adsbase.StartAppAd

class OverlayActivity : Activity() {
    private var ad: StartAppAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ad = pending.also { pending = null }
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.rgb(0, 50, 100))
        root.addView(Button(this).apply {
            id = android.R.id.closeButton
            text = "Close"
            setOnClickListener { finish() }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        setContentView(root)
        ad?.displayed() ?: finish()
    }

    override fun finish() {
        super.finish()
        ad?.hidden()
        ad = null
    }

    companion object {
        private var pending: StartAppAd? = null

        /** Starts the activity for [ad]. */
        @JvmStatic
        fun present(context: Context, ad: StartAppAd) {
            pending = ad
            val intent = Intent(context, OverlayActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
