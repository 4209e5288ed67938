// Stand-in for an outside R8-named function type (Z2.q_2); no members are called.
package Z2

interface q_2
