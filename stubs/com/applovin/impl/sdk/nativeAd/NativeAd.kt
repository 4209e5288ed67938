// Stand-in for the AppLovin SDK's native ad classes: the native ad and a loader lambda body.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b_2 {
    companion object {
        @JvmStatic
        fun e(loader: b_2?, ad: AppLovinNativeAdImpl?) {}
    }
}
