// Stand-in for media3's event dispatchers under their R8 names (F0): f tells each listener of
// window [a] and period [b] an event; g is the DRM session listener (no members called).
package F0

import e1.B_2
import e1.n_2
import e1.s_2
import e1.x_2
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class f(@JvmField val c: CopyOnWriteArrayList<B_2>, @JvmField val a: Int, @JvmField val b: x_2?) {
    fun f(n: n_2, s: s_2) = c.forEach { it.D(a, b, n, s) }

    fun b(s: s_2) = c.forEach { it.f(a, b, s) }

    fun e(n: n_2, s: s_2, e: IOException, z: Boolean) = c.forEach { it.h(a, b, n, s, e, z) }

    fun c(n: n_2, s: s_2) = c.forEach { it.o(a, b, n, s) }

    fun d(n: n_2, s: s_2) = c.forEach { it.p(a, b, n, s) }
}

interface g
