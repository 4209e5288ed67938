package com.velvovik.adapters.exchange.api.exceptions

/** A failure of the exchange renderer. */
class ExchangeException(message: String?) : Exception(message)
