// Stand-in for the AppLovin mediation adapter's ad view listener: its R8-synthetic lambda body.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

class AppLovinAdapterAdViewListener {
    companion object {
        @JvmStatic
        fun a(listener: AppLovinAdapterAdViewListener?, ad: AppLovinAd?) {}
    }
}
