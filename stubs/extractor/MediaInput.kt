// Stand-in for media3's extractor input (renamed package extractor): peeks and skips bytes.
package extractor

interface MediaInput {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun skipFully(length: Int)
}
