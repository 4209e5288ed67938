package com.velvovik.internal.services

/** The user's privacy settings: [audience] 2 = not children, [regulation] the one that applies. */
class ConsentData {
    @JvmField
    var audience = 0

    @JvmField
    var regulation: String? = null

    /** The stored GDPR status (0 undetermined, 1 accepted, 2 denied) and CCPA status (1 opted out of the sale, 2 not). */
    @JvmField
    var gdprStatus = 0

    @JvmField
    var ccpaStatus = 0

    /** Children are under the age of consent. */
    fun isAgeRestricted() = audience == 1

    /**
     * Only the exact lowercase string "gdpr" counts.
     */
    fun isGdprApplies() = regulation == "gdpr"

    /** Children's privacy applies; null while the audience is not known. */
    fun getCoppa(): Boolean? = if (audience == 0) null else isAgeRestricted()

    /** The user's GDPR consent for a network; null while undetermined. */
    fun getConsent(network: Int): Boolean? = if (gdprStatus == 0) null else gdprStatus == 1

    /** The user opted out of the sale of data (CCPA); null while undetermined. */
    fun getDoNotSell(): Boolean? = if (ccpaStatus == 0) null else ccpaStatus == 1
}
