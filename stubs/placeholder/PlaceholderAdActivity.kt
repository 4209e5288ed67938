// Shared body of the ad networks' stand-in full-screen ad activities (no library's class): the placeholder
// ad as a plain full-screen view in the network's colour with a close button; it reports shown on create
// and closed on close to the presentation it was started for.
package placeholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout

abstract class PlaceholderAdActivity(private val color: Int) : Activity() {
    /** What the activity reports to the ad it shows. */
    interface Presentation {
        fun shown()

        fun closed()
    }

    private var presentation: Presentation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presentation = pending.remove(javaClass)
        val root = FrameLayout(this)
        root.setBackgroundColor(color)
        root.addView(Button(this).apply {
            id = android.R.id.closeButton
            text = "Close"
            setOnClickListener { finish() }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        setContentView(root)
        presentation?.shown() ?: finish()
    }

    override fun finish() {
        super.finish()
        presentation?.closed()
        presentation = null
    }

    companion object {
        private val pending = HashMap<Class<*>, Presentation>()

        /** Starts the activity [type] for [presentation]. */
        @JvmStatic
        fun present(context: Context, type: Class<out PlaceholderAdActivity>, presentation: Presentation) {
            pending[type] = presentation
            val intent = Intent(context, type)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
