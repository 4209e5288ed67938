package com.velvovik.internal.services

/** The user's privacy settings: [audience] 2 = not children. */
class ConsentData {
    @JvmField
    var audience = 0
}
