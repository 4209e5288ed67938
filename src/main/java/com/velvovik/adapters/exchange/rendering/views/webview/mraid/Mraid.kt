// The exchange renderer's MRAID web view controller (R8 names b_2, i_2):
// the ad view c, its activity b, screen metrics i, default view h, the JS bridge d_3 and the
// request queue j_3; i_2 is a queued request posted on its handler.
package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.view.View
import java.util.LinkedList

class b_2(@JvmField val c: View, @JvmField val h: View, @JvmField val b: Activity?) {
    @JvmField val i = Metrics()
    @JvmField val d_3 = Bridge(c)
    @JvmField val j_3 = Queue()

    /**
     * Null when the ad view is detached or its parent is not a View.
     */
    fun d(): View? = c.parent as? View

    /** Rects in pixels (b, d_3, f, h) and their dp copies (c, e, g, i); j is the max frame. */
    class Metrics {
        @JvmField val b = Rect()
        @JvmField val c = Rect()
        @JvmField val d_3 = Rect()
        @JvmField val e = Rect()
        @JvmField val f = Rect()
        @JvmField val g = Rect()
        @JvmField val h = Rect()
        @JvmField val i = Rect()
        @JvmField var j = Rect()

        fun a(px: Rect, dp: Rect) {
            // Divides by the system display density and truncates. For example, at density 2.75 a
            // px rect (0, 0, 1080, 1920) becomes (0, 0, 392, 698).
            val d = android.content.res.Resources.getSystem().displayMetrics.density
            dp.set((px.left / d).toInt(), (px.top / d).toInt(), (px.right / d).toInt(), (px.bottom / d).toInt())
        }
    }

    class Bridge(private val view: View) {
        /**
         * Runs the script only when the view is a WebView; for any other view the call does
         * nothing.
         */
        fun c(script: String) {
            (view as? android.webkit.WebView)?.evaluateJavascript(script, null)
        }

        fun b(state: String?) {
            // The state goes into the script as it is, between single quotes.
            c("mraid.onStateChange('$state');")
        }
    }

    class Queue {
        @JvmField val d_3: Any? = LinkedList<i_2>()
    }
}

class i_2(@JvmField val a: List<Any?>, @JvmField val f: Runnable, @JvmField val b: Handler) {
    @JvmField var e = 0
}
