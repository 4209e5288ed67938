package com.velvovik.adapters.mintegral

import android.view.View

/** A Mintegral ad shown in the container [E]; [G] is the network's view object it holds. */
class e {
    /**
     * Both fields stay null until set from outside this class.
     */
    @JvmField
    var G: Any? = null

    @JvmField
    var E: View? = null
}
