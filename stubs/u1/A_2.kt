// Stand-in for media3's Util under its R8 name (u1.A_2): a = null-safe equality.
package u1

object A_2 {
    @JvmStatic
    fun a(x: Any?, y: Any?) = x == y
}
