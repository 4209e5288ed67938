/*
 * Polls a view on the UI handler every 250 ms and calls the ad's onAdViewVisible once the view has
 * stayed visible for a combined 1000 ms with no hidden check in between. Construction posts the
 * first run, and each run reposts itself until the threshold is met or the view has been
 * collected.
 */
package com.velvovik.internal.content.nativead

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.BaseNativeAd
import com.velvovik.sdk.base.AdTasks
import java.lang.ref.WeakReference

internal class NativeAdVisibilityTracker(
    view: ViewGroup,
    adContent: BaseNativeAd
) : Runnable {

    val viewRef = WeakReference(view)
    val adContentRef = WeakReference(adContent)

    var visibleMillis = 0L
    var lastCheckMillis = 0L

    init {
        AdTasks.uiHandler.post(this)
    }

    override fun run() {
        val view: View = viewRef.get() ?: return
        val rect = Rect()
        // Visible means a non-empty on-screen rectangle, so a view clipped to zero width or height
        // counts as hidden and resets the total.
        val isVisible = view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
        val currentTimeMillis = System.currentTimeMillis()
        if (isVisible) {
            visibleMillis += if (lastCheckMillis != 0L) {
                currentTimeMillis - lastCheckMillis
            } else {
                250L
            }
            if (visibleMillis >= 1000) {
                adContentRef.get()?.onAdViewVisible(view)
                return // Stop checking
            }
        } else {
            visibleMillis = 0L
        }
        lastCheckMillis = currentTimeMillis
        AdTasks.uiHandler.postDelayed(this, 250)
    }
}
