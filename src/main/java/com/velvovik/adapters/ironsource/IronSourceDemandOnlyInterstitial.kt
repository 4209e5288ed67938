/*
 * Routes demand-only interstitial callbacks, keyed by instance ID, to entries in the inherited
 * instances map. One shared instance is created with mode 2.
 */
package com.velvovik.adapters.ironsource

import callbacks.InstanceCallbacks
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener

internal class IronSourceDemandOnlyInterstitial(mode: Int) : InstanceCallbacks(mode),
    ISDemandOnlyInterstitialListener {

    companion object {
        val instance = IronSourceDemandOnlyInterstitial(2)
    }

    override fun onInterstitialAdReady(instanceId: String) {
        instances[instanceId]?.onAdReady()
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        instances[instanceId]?.onAdOpened()
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        // Closing removes the entry, so later callbacks for the same ID find nothing and are
        // ignored.
        instances.remove(instanceId)?.onAdClosed()
    }
}
