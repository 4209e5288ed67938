// Stand-in for media3 media-source types under their R8 names (e1): the source event listener
// (B_2), track group array (Z_2), composite source (i_2), load event info (n_2), load data (s_2)
// and period id (x_2).
package e1

import java.io.IOException

interface B_2 {
    fun D(i1: Int, x: x_2?, n: n_2, s: s_2)
    fun f(i1: Int, x: x_2?, s: s_2)
    fun h(i1: Int, x: x_2?, n: n_2, s: s_2, e: IOException, z: Boolean)
    fun o(i1: Int, x: x_2?, n: n_2, s: s_2)
    fun p(i1: Int, x: x_2?, n: n_2, s: s_2)
}

/** [b] track groups. */
class Z_2(@JvmField val b: Int)

/** A source of child sources; a child's window index, period id and media time map to its own as they are. */
open class i_2 {
    @JvmField
    val c = F0.f(java.util.concurrent.CopyOnWriteArrayList(), 0, null)

    @JvmField
    val d = F0.f(java.util.concurrent.CopyOnWriteArrayList(), 0, null)

    open fun r(child: Any?, id: x_2): x_2? = id

    open fun t(child: Any?, index: Int) = index

    open fun s(child: Any?, time: Long) = time
}

class n_2

class s_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Long, @JvmField val e: Long)

class x_2
