package com.velvovik.internal.services

import E3.D

/**
 * The consent flow state: the flow presented after initialisation ([pendingFlow], null turns
 * automatic presentation off), the one running, its [mode] (0 = no dialog) and the last [status].
 */
class ConsentManager {
    @JvmField
    var pendingFlow: D? = D()

    @JvmField
    var currentFlow: Runnable? = null

    @JvmField
    var mode = 0

    @JvmField
    var status = 0

    @JvmField
    var loading = false
}
