// Stand-in for the Start.io SDK's ad request preferences (com.startapp.sdk.adsbase.model, not served):
// the ad tag names the placement asked for.
package com.startapp.sdk.adsbase.model

open class AdPreferences {
    @JvmField
    var tag: String? = null

    fun setAdTag(tag: String) = apply { this.tag = tag }
}
