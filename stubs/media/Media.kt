// Stand-in for media3's logger and parsable byte array (renamed package media).
package media

import android.util.Log

object MediaLog {
    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}

/** Big-endian reader over [data]. */
class ParsableBuffer(size: Int) {
    val data = ByteArray(size)
    var position = 0
        private set

    /**
     * No range check here, whereas media3's setPosition rejects positions outside 0 to limit.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    private fun u(i: Int) = data[position + i].toInt() and 0xFF

    fun readInt(): Int = (u(0) shl 24 or (u(1) shl 16) or (u(2) shl 8) or u(3)).also { position += 4 }

    fun readUnsignedInt24(): Int = (u(0) shl 16 or (u(1) shl 8) or u(2)).also { position += 3 }

    fun readLong(): Long = (readInt().toLong() shl 32) or (readInt().toLong() and 0xFFFFFFFFL)

    fun readLittleEndianUnsignedInt(): Long =
        ((u(3).toLong() shl 24) or (u(2).toLong() shl 16) or (u(1).toLong() shl 8) or u(0).toLong()).also { position += 4 }
}
