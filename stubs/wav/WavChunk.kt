// Stand-in for media3's WAV chunk header (renamed package wav): a chunk id and payload size.
package wav

import extractor.MediaInput
import media.ParsableBuffer

class WavChunk(val id: Int, val size: Long) {
    companion object {
        @JvmStatic
        fun peek(input: MediaInput, scratch: ParsableBuffer): WavChunk {
            input.peekFully(scratch.data, 0, 8, false)
            scratch.setPosition(0)
            return WavChunk(scratch.readInt(), scratch.readLittleEndianUnsignedInt())
        }
    }
}
