// Stand-in for DT's debug logger under its R8 name (z.a_2): a(format, args) logs the formatted line.
package z

import android.util.Log

object a_2 {
    @JvmStatic
    fun a(format: String, vararg args: Any?) {
        Log.d("DT", String.format(format, *args))
    }
}
