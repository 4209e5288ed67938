// Stand-in for the rendering SDK's context holder under its R8 name (z1.c): v() is the application.
package z1

import android.content.Context

object c {
    @JvmStatic
    fun v(): Context? = com.velvovik.internal.services.Services.application
}
