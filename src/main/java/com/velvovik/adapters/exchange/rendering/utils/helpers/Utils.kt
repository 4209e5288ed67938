// The exchange renderer's helpers: isValidUrl.
package com.velvovik.adapters.exchange.rendering.utils.helpers

import android.webkit.URLUtil

object Utils {
    /**
     * A null url gives false before URLUtil is consulted.
     */
    @JvmStatic
    fun isValidUrl(url: String?) = url != null && URLUtil.isValidUrl(url)
}
