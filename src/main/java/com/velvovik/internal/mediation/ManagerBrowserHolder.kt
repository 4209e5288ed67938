/*
 * Implements AdManager with no ad behaviour: the load and show calls do nothing and both ready
 * checks return false. Only the manager id and one listener list are exposed.
 */
package com.velvovik.internal.mediation

import ads.ContentCallback
import android.app.Activity
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList
import ads.AdManager

class ManagerBrowserHolder(
    @JvmField val managerId: String
) : AdManager {

    /**
     * The same instance is returned by every getOnAdLoadEvent call, so listeners added to it stay
     * attached.
     */
    @JvmField val browser = ListenerList(2)

    /**
     * Always false: this holder never has an ad ready.
     */
    override fun isInterstitialReady() = false

    override fun getOnAdLoadEvent() = browser

    override fun loadInterstitial() {
    }

    override fun loadRewardedAd() {
    }

    override fun showInterstitial(activity: Activity, callback: ContentCallback?) {
    }

    override fun getManagerID(): String {
        return managerId
    }

    override fun showRewardedAd(activity: Activity, callback: ContentCallback?) {
    }

    override fun isRewardedAdReady() = false

}
