// Stand-in for the AppLovin SDK's fullscreen ad activity (not served): the placeholder ad activity of
// stubs/placeholder. Also its R8-synthetic lambda bodies (c, a), with no AppLovin presenter to act on.
package com.applovin.adview

import android.content.Context
import android.graphics.Color
import com.applovin.impl.h2
import placeholder.PlaceholderAdActivity

class AppLovinFullscreenActivity : PlaceholderAdActivity(Color.DKGRAY) {
    companion object {
        /** Starts the activity for [presentation]. */
        @JvmStatic
        fun present(context: Context, presentation: Presentation) =
            PlaceholderAdActivity.present(context, AppLovinFullscreenActivity::class.java, presentation)

        @JvmStatic
        fun c(activity: AppLovinFullscreenActivity?, delay: Long?) {}

        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity?, presenter: h2?) {}
    }
}
