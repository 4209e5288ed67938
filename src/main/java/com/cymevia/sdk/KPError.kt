/*
 * Represents an SDK error as an integer code plus a message. Each Type entry bundles a preset pair
 * drawn from the companion constants, and the secondary constructor copies that pair into a new
 * error.
 */
package com.cymevia.sdk

class KPError {
    enum class Type(var message: String, var code: Int) {
        general("General error", GENERAL_ERROR),
        network("Network error", NETWORK_ERROR),
        loadFailed("Load failed", LOAD_ERROR),
        loadFailedBadResponse("Load failed", LOAD_FAILED_BAD_RESPONSE),
        loadFailedWebViewInit("Failed to init WebView", LOAD_FAILED_WEB_VIEW_INIT),
        noOffer("No offers", NO_FILL),
        showFailed("Show failed", SHOW_ERROR),
        instanceAlreadyLoading("Instance already loading", INSTANCE_ALREADY_LOADING);
    }

    constructor(code: Int, message: String) {
        this.code = code
        this.message = message
    }

    /**
     * Delegates to the primary constructor, so an error built from Type.noOffer carries code 10404
     * and message "No offers".
     */
    constructor(errorType: KPError.Type) : this(errorType.code, errorType.message)

    val code: Int
    val message: String

    override fun toString(): String {
        // For an error built from Type.showFailed this yields "code::10500 message::Show failed".
        return "code::" + this.code + " message::" + this.message
    }


    companion object {
        const val SDK_INIT_ERROR_CODE: Int = 1000
        const val GENERAL_ERROR: Int = 100
        const val NETWORK_ERROR: Int = 101

        //load errors 1040x
        const val LOAD_ERROR = 10400
        const val LOAD_FAILED_BAD_RESPONSE = 10403
        const val LOAD_FAILED_WEB_VIEW_INIT = 10405
        const val NO_FILL: Int = 10404
        const val INSTANCE_ALREADY_LOADING: Int = 10414
        const val SHOW_ERROR: Int = 10500
    }
}
