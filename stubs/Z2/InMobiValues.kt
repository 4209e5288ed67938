// Stand-in for two R8-named classes of an outside library (Z2.a_2, Z2.l) that InMobi's internal
// tasks pass around as values.
package Z2

class a_2
class l
