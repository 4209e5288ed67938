/*
 * An extras store whose mediation name is the unit label, carrying a placement id and a mediation
 * source.
 */
package com.velvovik.internal.content

import com.velvovik.internal.mediation.MediationSettings

class ContentEvent(
    data: HashMap<String, Any>?,
    val unitLabel: String,
    val placementId: String?,
    val source: MediationSettings
) : ExtrasStore(data) {
    override val mediationName: String
        get() = unitLabel
}
