// Stand-in for Guava's int-array list view (renamed package primitives): the ints of
// array[start until end] as a list.
package primitives

class IntArrayView(val array: IntArray, val start: Int, val end: Int) : AbstractList<Int>() {
    override val size get() = end - start

    /**
     * Unchecked, unlike Guava: an index past size reads beyond end.
     */
    override fun get(index: Int) = array[start + index]
}
