// Stand-in for the AppLovin SDK's native ad internals (R8 name com.applovin.impl.u2_2, not served):
// its impression and click tracking flags.
package com.applovin.impl

import java.util.concurrent.atomic.AtomicBoolean

class u2_2 {
    private val impressionTracked = AtomicBoolean()
    private val viewTracked = AtomicBoolean()

    fun p0() = impressionTracked

    fun n0() = viewTracked
}
