// Stand-in for an outside string helper under its R8 name (A0.d): A(a, b) joins two strings.
package A0

object d {
    @JvmStatic
    fun A(a: String, b: String) = a + b
}
