// Stand-in for the AppLovin SDK's core instance (R8 names com.applovin.impl.sdk.k and l, not
// served): its settings and flags, the ads it tracks, and l's static package-name field j.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinSdk

class k(val sdk: AppLovinSdk) {
    @JvmField
    val settings = HashMap<String, Any?>()

    @JvmField
    val ads = ArrayList<Any>()
}

class l {
    companion object {
        /** The package name the SDK reports. */
        @JvmField
        var j: String? = null
    }
}
