/*
 * Extends SerializationException with a message, an optional c cause and a stored list of field
 * names.
 */
package y3

import kotlinx.serialization.SerializationException

class c(
    missingFields: ArrayList<String>,
    message: String?,
    cause: c?
) : SerializationException(message, cause) {

    val missingFields: ArrayList<String> = missingFields
}
