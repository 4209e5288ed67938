// Stand-in for the mediation's own adapter inside MAX (not served; MAX creates it by class name
// when a MAX waterfall holds a unit of this mediation): the load it answers, with the [floor] it
// asked for, the [wrapper] that takes the loaded ad, the [activeAd] given to MAX and the error.
package com.applovin.mediation.adapters

import com.applovin.mediation.adapter.MaxAdapterError
import com.velvovik.mediation.api.MediationListener
import com.velvovik.mediation.core.MediationAd

class CASBridgeMediationAdapter(@JvmField var wrapper: MediationListener?, @JvmField var floor: Double?) {
    @JvmField
    var activeAd: MediationAd? = null

    @JvmField
    var loadError: MaxAdapterError? = null

    fun onLoadError(error: MaxAdapterError) {
        loadError = error
    }
}
