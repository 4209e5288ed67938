// Stand-in for an outside R8-named class (A.a_2) the DT keystore service keeps as its cipher
// state markers (kinds 5 and 6).
package A

class a_2(@JvmField val a: Int)
