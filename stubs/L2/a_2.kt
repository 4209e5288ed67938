// Stand-in for a provider (javax.inject.Provider shape) under its R8 name (L2.a_2).
package L2

interface a_2 {
    fun get(): Any?
}
