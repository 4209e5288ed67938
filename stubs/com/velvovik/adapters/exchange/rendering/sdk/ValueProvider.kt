// Stand-in for the DT Exchange rendering SDK's value provider (ValueProvider): get() gives the value.
package com.velvovik.adapters.exchange.rendering.sdk

interface ValueProvider {
    fun get(): Any?
}
