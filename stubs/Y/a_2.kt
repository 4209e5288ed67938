// Stand-in for the R8-named crash guard of an outside library (Y.a_2): tells whether a class is
// switched off after a crash and takes the crash.
package Y

import java.util.Collections
import java.util.WeakHashMap

object a_2 {
    private val crashed = Collections.newSetFromMap(WeakHashMap<Class<*>, Boolean>())

    fun b(owner: Class<*>) = owner in crashed

    fun a(owner: Class<*>, throwable: Throwable) {
        crashed.add(owner)
    }
}
