// Stand-in for DataTransport's factory interface under its R8 name (r0.b_2): get() builds the value.
package r0

interface b_2 {
    fun get(): Any
}
