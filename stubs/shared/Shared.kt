// Stand-in for R8-renamed outside helpers (package shared): a holder of a message handler, and
// the Facebook app events logger's flush behavior (automatic).
package shared

class HandlerHolder(@JvmField val handler: Any?)

object RenderEvent {
    @JvmStatic
    fun getFlushBehavior() = com.facebook.appevents.k.AUTO
}
