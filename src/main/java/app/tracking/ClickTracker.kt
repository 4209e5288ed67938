/*
 * Wraps a view's click handling so each click still reaches the listener the view had before and
 * also produces a prediction request. A ClickTracker holds weak references to two views and a
 * normalised screen name; onClick runs the earlier listener, then sendClickEvent builds a JSON
 * description and hands a kind 0 ClickDispatchTask to I_2.N. Work is skipped while CrashGuard
 * blocks this object, and Throwables are reported to it.
 */
package app.tracking

import android.view.View
import app.guard.CrashGuard
import app.hierarchy.ViewListeners
import app.text.StringUtils
import com.facebook.internal.I_2
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

class ClickTracker(view: View, altView: View, screenName: String) : View.OnClickListener {
    companion object {
        @JvmField
        val sentEvents = HashSet<Any?>()
    }

    /**
     * Captured once at construction, so a listener set on the view later is not called by this
     * tracker.
     */
    @JvmField
    val delegate: View.OnClickListener? = ViewListeners.existingOnClickListener(view)
    @JvmField
    val altViewRef: WeakReference<View?>
    /**
     * Weak so the tracker does not keep the views alive; once either is cleared, clicks no longer
     * produce events.
     */
    @JvmField
    val viewRef: WeakReference<View?>
    @JvmField
    val screenName: String

    init {
        this.altViewRef = WeakReference<View?>(altView)
        this.viewRef = WeakReference<View?>(view)
        // Lowercased with the default locale before "activity" is passed to StringUtils.replace,
        // e.g. "MainActivity" becomes "mainactivity" first.
        val lower: String = screenName.lowercase(Locale.getDefault())
        this.screenName = StringUtils.replace(lower, "activity", "")
    }

    /** Describes the clicked view and queues a prediction task for it, unless it was already handled. */
    fun sendClickEvent() {
        if (CrashGuard.isBlocked(this@ClickTracker)) {
            return
        }
        try {
            val altView = altViewRef.get()
            val view = viewRef.get()
            if (altView != null && (view != null)) {
                try {
                    val buttonText = ViewFeatureBuilder.textOf(view)
                    // Without a key from PredictionStore the click is not tracked, and a key that
                    // handleIfKnown accepts is handled without a new prediction.
                    val activityName = PredictionStore.keyFor(view, buttonText) ?: return
                    if (PredictionSupport.handleIfKnown(activityName, buttonText)) {
                        return
                    }
                    val parameters = JSONObject()
                    parameters.put("view", ViewFeatureBuilder.describe(altView, view))
                    parameters.put("screenname", screenName)
                    if (!CrashGuard.isBlocked(this@ClickTracker)) {
                        try {
                            // The task receives parameters as viewData, the button text, this
                            // tracker and the key as logKey; see ClickDispatchTask kind 0.
                            I_2.N(ClickDispatchTask(parameters, buttonText, this@ClickTracker, activityName))
                        } catch (th: Throwable) {
                            CrashGuard.handle(this@ClickTracker, th)
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handle(this@ClickTracker, th)
        }
    }

    /**
     * The original listener runs before the event is sent, so a failure in sendClickEvent can't
     * stop it, while a throw from the delegate skips sendClickEvent and is reported.
     */
    override fun onClick(v: View) {
        if (CrashGuard.isBlocked(this@ClickTracker)) {
            return
        }
        try {
            if (!CrashGuard.isBlocked(this@ClickTracker)) {
                if (delegate != null) {
                    delegate.onClick(v)
                }
                sendClickEvent()
            }
        } catch (th: Throwable) {
            CrashGuard.handle(this@ClickTracker, th)
        }
    }
}
