package com.velvovik.internal.mediation

import ads.AdManager
import ads.ContentCallback
import android.app.Activity
import com.velvovik.adapters.exchange.rendering.views.browser.BrowserCallback

/**
 * This AdManager only holds a browser callback. It never caches, is never disabled, and its
 * lifecycle callbacks do nothing.
 */
class ManagerBrowserHolder(
    @JvmField val managerId: String
) : AdManager {

    @JvmField val browser = BrowserCallback(2)

    /**
     * Always false, so no caching is ever reported for this holder.
     */
    override fun isCached() = false

    override fun getBrowser() = browser

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onEnter(activity: Activity, callback: ContentCallback?) {
    }

    override fun getManagerId(): String {
        return managerId
    }

    override fun onExit(activity: Activity, callback: ContentCallback?) {
    }

    override fun isDisabled() = false

}
