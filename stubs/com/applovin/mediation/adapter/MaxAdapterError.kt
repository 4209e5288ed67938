// Stand-in for the AppLovin MAX adapter API (com.applovin.mediation.adapter, not served): adapter
// errors and the native adapter listener the bridge calls.
package com.applovin.mediation.adapter

class MaxAdapterError(val code: Int, val message: String, val thirdPartySdkErrorCode: Int = 0, val thirdPartySdkErrorMessage: String? = null) {
    constructor(error: MaxAdapterError, thirdPartyCode: Int, thirdPartyMessage: String?) :
        this(error.code, error.message, thirdPartyCode, thirdPartyMessage)

    companion object {
        @JvmField val INTERNAL_ERROR = MaxAdapterError(-5209, "Internal error")
        @JvmField val NO_FILL = MaxAdapterError(204, "No Fill")
        @JvmField val TIMEOUT = MaxAdapterError(-5202, "Timeout")
        @JvmField val NO_CONNECTION = MaxAdapterError(-5207, "No connection")
        @JvmField val INVALID_CONFIGURATION = MaxAdapterError(-5203, "Invalid configuration")
        @JvmField val AD_EXPIRED = MaxAdapterError(-5233, "Ad expired")
        @JvmField val AD_DISPLAY_FAILED = MaxAdapterError(-4205, "Ad display failed")
    }
}
