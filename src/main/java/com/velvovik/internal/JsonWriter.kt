package com.velvovik.internal

/** JSON text written in order into [buffer]. */
class JsonWriter {
    @JvmField
    val buffer = StringBuilder()
    private var first = true

    private fun separate() {
        if (!first) buffer.append(',')
        first = true
    }

    /** Writes the name of the next value. */
    fun name(name: String): JsonWriter {
        separate()
        buffer.append('"').append(name).append("\":")
        return this
    }

    fun beginObject() = writeOpen(3, "{")

    fun endObject() {
        buffer.append('}')
        first = false
    }

    /** Opens an object or array: [scope] 1 = array, 3 = object. */
    fun writeOpen(scope: Int, open: String) {
        // Right after a name, the value needs no comma; anywhere else it may follow an earlier
        // element.
        if (buffer.lastOrNull() != ':') separate()
        buffer.append(open)
    }

    fun value(value: String?) {
        // Backslashes are escaped before quotes, so the backslash added before each quote is not
        // doubled again.
        if (value == null) buffer.append("null")
        else buffer.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"')
        first = false
    }

    /** Numbers and booleans as they are, anything else as a string. */
    fun valueAny(value: Any?) {
        // Null goes through value and is written as null.
        if (value !is Number && value !is Boolean) return value(value?.toString())
        buffer.append(value)
        first = false
    }

    fun valueInt(value: Int) = intValue(value)

    fun intValue(value: Int) = longValue(value.toLong())

    fun longValue(value: Long) {
        buffer.append(value)
        first = false
    }

    override fun toString() = buffer.toString()
}
