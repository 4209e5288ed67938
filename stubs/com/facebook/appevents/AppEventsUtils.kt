// Stand-in for R8-merged static helpers placed in the Facebook SDK's class g
// (com.facebook.appevents): Guava's lenient string format and whether the screen is unlocked.
package com.facebook.appevents

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

object g {
    @JvmStatic
    fun l(template: String, vararg args: Any?): String {
        val out = StringBuilder()
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at < 0) break
            out.append(template, start, at).append(args[i++])
            start = at + 2
        }
        // Extra arguments are dropped; Guava appends them in brackets.
        return out.append(template.substring(start)).toString()
    }

    @JvmStatic
    fun j(activity: Activity): Boolean =
        (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardLocked != true
}
