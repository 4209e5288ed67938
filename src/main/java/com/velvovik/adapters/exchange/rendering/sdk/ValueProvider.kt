// The exchange renderer's value provider: get() gives the value.
package com.velvovik.adapters.exchange.rendering.sdk

interface ValueProvider {
    /**
     * The value may be null, as the return type allows.
     */
    fun get(): Any?
}
