package com.velvovik.internal.services

/** The user's privacy settings: [audience] 2 = not children, [regulation] the one that applies. */
class ConsentData {
    @JvmField
    var audience = 0

    @JvmField
    var regulation: String? = null

    /** The stored GDPR and CCPA statuses: 0 undetermined, 1 accepted, 2 denied. */
    @JvmField
    var gdprStatus = 0

    @JvmField
    var ccpaStatus = 0

    /** Children are under the age of consent. */
    fun isAgeRestricted() = audience == 1

    fun isGdprApplies() = regulation == "gdpr"
}
