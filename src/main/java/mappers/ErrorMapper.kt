package mappers

import com.ogury.core.OguryError
import p.b_2 as AdError

/** Maps Ogury errors to the mediation's ad errors. */
object ErrorMapper {
    /**
     * Ogury codes without a shared error keep Ogury's message under code 0, which no constant
     * uses.
     */
    fun toAdError(error: OguryError): AdError = when (error.errorCode) {
        OguryError.NO_FILL -> AdError.NO_FILL
        OguryError.NOT_STARTED -> AdError.NOT_INITIALIZED
        OguryError.NOT_LOADED -> AdError.NOT_READY
        else -> AdError(0, error.message)
    }
}
