// The exchange renderer's URL resolver; no members are called.
package com.velvovik.adapters.exchange.rendering.utils.url

/**
 * Holds no state and no members; constructing it does nothing.
 */
class UrlResolver
