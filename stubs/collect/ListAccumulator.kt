// Stand-in for the Kotlin standard library's internal list builder (renamed package collect): a
// list that can be frozen read-only.
package collect

class ListAccumulator(initialCapacity: Int) : ArrayList<Any?>(initialCapacity) {
    var isReadOnly = false

    val length get() = size

    fun checkMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val EMPTY = ListAccumulator(0).also { it.isReadOnly = true }
    }
}
