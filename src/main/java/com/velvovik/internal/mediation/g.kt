package com.velvovik.internal.mediation

/** An ad bundle: its content [c] carries the value [Content.l_3] handed to the controller. */
interface g {
    val c: Content

    interface Content {
        val l_3: Any?
    }
}
