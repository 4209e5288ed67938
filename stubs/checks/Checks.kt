// Stand-in for Guava's Preconditions (renamed package checks): argument checks.
package checks

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, arg: Any?) {
        if (!expression) throw IllegalArgumentException(template.replace("%s", arg.toString()))
    }
}
