package com.velvovik.internal.services

/** The user's privacy settings: [audience] 2 = not children, [regulation] the one that applies. */
class ConsentData {
    @JvmField
    var audience = 0

    @JvmField
    var regulation: String? = null

    fun isGdprApplies() = regulation == "gdpr"
}
