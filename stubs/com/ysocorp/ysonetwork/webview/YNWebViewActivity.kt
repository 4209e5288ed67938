// Stand-in for the YSO Network SDK's full-screen ad activity (not served): it shows the placeholder ad as a
// plain full-screen view with a close button, reports displayed on create and closed (rewarded when it
// was a rewarded ad) on close.
package com.ysocorp.ysonetwork.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import com.ysocorp.ysonetwork.YsoNetwork

class YNWebViewActivity : Activity() {
    private var listener: YsoNetwork.ShowListener? = null
    private var rewarded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = pending.also { pending = null }
        rewarded = intent.getBooleanExtra("rewarded", false)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.rgb(0, 80, 40))
        root.addView(Button(this).apply {
            id = android.R.id.closeButton
            text = "Close"
            setOnClickListener { finish() }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        setContentView(root)
        listener?.onDisplay() ?: finish()
    }

    override fun finish() {
        super.finish()
        listener?.onClose(rewarded)
        listener = null
    }

    companion object {
        private var pending: YsoNetwork.ShowListener? = null

        @JvmStatic
        fun present(context: Context, rewarded: Boolean, listener: YsoNetwork.ShowListener) {
            pending = listener
            context.startActivity(Intent(context, YNWebViewActivity::class.java).putExtra("rewarded", rewarded))
        }
    }
}
