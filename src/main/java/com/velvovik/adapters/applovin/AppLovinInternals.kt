/*
 * Helpers that reach into the AppLovin SDK by reflection and casts. getCoreSdk reads the private
 * coreSdk field of an AppLovinSdk, and the setting and ad helpers act on the object it returns.
 * Setting keys take the form "<context>.<key>", and the context from keyContext is always "al".
 */
package com.velvovik.adapters.applovin

import com.applovin.impl.mediation.MaxAdImpl
import com.applovin.impl.sdk.k
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.velvovik.internal.mediation.MediationSettings

/** Access to the AppLovin SDK's internals: its core instance, settings and loaded ad objects. */
internal object AppLovinInternals {
    /**
     * The field is looked up and made accessible on every call. If it is absent, the lookup throws
     * NoSuchFieldException; if it holds a value of another type, the cast throws
     * ClassCastException.
     */
    fun getCoreSdk(sdk: AppLovinSdk): k =
        AppLovinSdk::class.java.getDeclaredField("coreSdk").apply { isAccessible = true }.get(sdk) as k

    fun keyContext(): String = "al"

    /** The SDK's internal name of setting [key]. */
    fun encodeKey(key: String, context: String) = "$context.$key"

    fun setFlag(sdk: AppLovinSdk, key: String, value: Boolean) {
        getCoreSdk(sdk).settings[key] = value
    }

    fun getSettingsMap() = k::class.java.getField("settings")

    /**
     * The settings parameter is not used; for a name such as "x", the result is "al.x".
     */
    fun findSetting(name: String, settings: java.lang.reflect.Field) = encodeKey(name, keyContext())

    @Suppress("UNCHECKED_CAST")
    fun putSetting(sdk: AppLovinSdk, key: String, value: Any?) {
        (getSettingsMap().get(getCoreSdk(sdk)) as HashMap<String, Any?>)[key] = value
    }

    /**
     * Returns null for any ad that is not a MaxAdImpl, so callers must check before passing the
     * result to handleLoadedAd.
     */
    fun getAdImpl(ad: MaxAd): MaxAdImpl? = ad as? MaxAdImpl

    fun handleLoadedAd(sdk: AppLovinSdk, ad: MaxAdImpl) {
        getCoreSdk(sdk).ads.add(ad)
    }

    /**
     * Does the same as handleLoadedAd, adding the ad to the core SDK's ads collection.
     */
    fun registerAd(sdk: AppLovinSdk, ad: MaxAdImpl) = handleLoadedAd(sdk, ad)

    fun setIntegerExtra(ad: MaxAdImpl, key: String, value: Int) {
        ad.extras[key] = value
    }

    fun getNetworkName(type: Int) = MediationSettings.fromId(type).name

    fun formatAdapterType(type: Int) = getNetworkName(type)
}
