// Stand-in for the AppLovin SDK's ad view controller (R8 name a_2): its R8-synthetic lambda
// bodies (touch, web view and ad events), with no AppLovin view to act on.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

class a_2 {
    companion object {
        @JvmStatic
        fun a(controller: a_2?, event: MotionEvent?) {}

        @JvmStatic
        fun t(controller: a_2?, view: WebView?) {}

        @JvmStatic
        fun p(controller: a_2?, ad: AppLovinAd?) {}
    }
}
