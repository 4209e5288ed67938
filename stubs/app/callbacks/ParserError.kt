// Stand-in for media3's parser exception (package app.callbacks): malformed media content.
package app.callbacks

import java.io.IOException

class ParserError(message: String?) : IOException(message) {
    companion object {
        @JvmStatic
        fun create(message: String?) = ParserError(message)
    }
}
