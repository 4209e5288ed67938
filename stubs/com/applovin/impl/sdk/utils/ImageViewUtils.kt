// Stand-in for the AppLovin SDK's ImageViewUtils: sets a loaded bitmap on its view.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView

object ImageViewUtils {
    @JvmStatic
    fun b(view: ImageView?, bitmap: Bitmap?) {
        view?.setImageBitmap(bitmap)
    }
}
