// Stand-in for kotlinx.coroutines' buffered channel classes (renamed package channels): the
// channel kinds the channel factory picks, holding their capacity and overflow policy.
package channels

enum class BufferOverflow { SUSPEND, DROP_OLDEST, DROP_LATEST }

open class CapacityChannel(val capacity: Int, val onUndeliveredElement: ((Any?) -> Unit)?)

class OverflowChannel(capacity: Int, val onBufferOverflow: BufferOverflow, onUndeliveredElement: ((Any?) -> Unit)?) :
    CapacityChannel(capacity, onUndeliveredElement)

object ChannelDefaults {
    /**
     * Fixed here; kotlinx lets a system property change it.
     */
    val bufferedCapacity = 64
}
