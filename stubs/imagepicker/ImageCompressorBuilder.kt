// Stand-in for the image picker library's builder (not served by the registry): start() opens the
// system's image chooser, and the chosen image's Uri comes back to the activity's onActivityResult.
// compress, maxFileSize, maxWidth and maxHeight are accepted but not applied: the image comes back as
// the chooser gives it.
package imagepicker

import android.app.Activity
import android.content.Intent

class ImageCompressorBuilder(private val activity: Activity) {
    var compress = false
    var maxFileSize = 0L
    var maxWidth = 0
    var maxHeight = 0

    fun start() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(Intent.createChooser(intent, null), 2404)
    }
}
