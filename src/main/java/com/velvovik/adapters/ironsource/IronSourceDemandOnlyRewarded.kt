/*
 * Routes demand-only rewarded video callbacks, keyed by instance ID, to entries in the inherited
 * instances map through one shared instance created with mode 2. Unknown IDs are ignored because
 * every lookup is null-safe.
 */
package com.velvovik.adapters.ironsource

import callbacks.InstanceCallbacks
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener

internal class IronSourceDemandOnlyRewarded(mode: Int) : InstanceCallbacks(mode),
    ISDemandOnlyRewardedVideoListener {

    companion object {
        val instance = IronSourceDemandOnlyRewarded(2)
    }

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        instances[instanceId]?.onAdReady()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        // The reward goes to the entry's own adListener. The entry stays in the map until the
        // close callback.
        instances[instanceId]?.apply {
            adListener?.onUserEarnedReward(this)
        }
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        instances[instanceId]?.onAdOpened()
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        // Removal on close means callbacks that arrive later for this ID find no entry.
        instances.remove(instanceId)?.onAdClosed()
    }
}
