// Stand-in for the AppLovin SDK's fullscreen activity: its R8-synthetic lambda bodies (the
// AppLovin SDK is not in the build, so there is no ad to act on).
package com.applovin.adview

import com.applovin.impl.h2

class AppLovinFullscreenActivity {
    companion object {
        @JvmStatic
        fun c(activity: AppLovinFullscreenActivity?, delay: Long?) {}

        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity?, presenter: h2?) {}
    }
}
