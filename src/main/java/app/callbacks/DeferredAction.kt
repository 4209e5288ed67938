package app.callbacks

import com.velvovik.internal.content.screen.ScreenAdContent
import com.velvovik.internal.threads.HandlerTask
import java.lang.ref.WeakReference

/** Impression timeout ([kind] 6) of a screen ad: one still on screen when it fires is closed. */
internal class DeferredAction(
    private val screen: WeakReference<ScreenAdContent>,
    private val reason: Int,
    private val kind: Int
) : HandlerTask() {
    override fun run() {
        // Does nothing once the screen has been garbage-collected.
        val owner = screen.get() ?: return
        // A timeout for a screen that is no longer active leaves the current one alone.
        if (ScreenAdContent.activeScreen !== owner) return
        owner.currentAd?.let { owner.onAdDismissed(it) }
    }
}
