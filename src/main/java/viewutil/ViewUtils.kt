package viewutil

import android.content.Context
import android.view.ViewGroup
import com.cleversolutions.ads.AdSize

/** Layout of banner views. */
object ViewUtils {
    /** Takes [view] out of the parent it may still have, so that it can be added to another. */
    @JvmStatic
    fun prepareView(view: android.view.View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** The pixel size of [size]; an adaptive banner ([type] 3 aside) fills the parent's width. */
    @JvmStatic
    fun toLayoutParams(size: AdSize, context: Context, type: Int): ViewGroup.LayoutParams {
        val density = context.resources.displayMetrics.density
        // Only type 2 gives an adaptive size a fixed pixel width. The + 0.5 rounds to the nearest
        // pixel: 320 dp at density 2.0 gives 640.5, which truncates to 640.
        val width = if (size.isAdaptive && type != 2) ViewGroup.LayoutParams.MATCH_PARENT else (size.width * density + 0.5f).toInt()
        return ViewGroup.LayoutParams(width, (size.height * density + 0.5f).toInt())
    }
}
