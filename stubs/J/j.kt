// Stand-in for the R8-named helper J.j of an outside library: looks up a class by name.
package J

object j {
    fun v(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: Throwable) {
        null
    }
}
