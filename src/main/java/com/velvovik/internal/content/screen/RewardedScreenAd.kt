/*
 * Runs a rewarded screen ad that can switch to loading an interstitial after an error, and decides
 * on dismissal whether the user earns the reward. currentFormatState steers this flow: handleError
 * sets it to 7, load maps 7 to the interstitial format and 1 to rewarded, and then stores the
 * chosen format's value. On dismissal the reward is granted when onRewardCompleted fired during
 * the show, when the state is 1, or when the ad source's config sets always_reward_user to 1.
 */
package com.velvovik.internal.content.screen

import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.AdImpression
import com.velvovik.internal.content.ContentEvent
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.Services
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdTasks
import com.velvovik.internal.mediation.MediationSettings
import p.b_2 as AdError2
import java.util.concurrent.atomic.AtomicBoolean

internal class RewardedScreenAd(unitId: String) : ScreenAdContent(AdFormat.REWARDED, unitId) {

    var extraFillEnabled: Boolean? = null
    var currentFormatState = 2
    /**
     * Set by onRewardCompleted and cleared on each dismissal, so a completion from one show does
     * not carry into the next.
     */
    val rewardGranted = AtomicBoolean(false)

    override fun onRewardCompleted(ad: MediationAd) {
        rewardGranted.set(true)
    }

    override val waitTime: Int
        get() = 0

    override fun handleError(error: AdError2) {
        if (currentFormatState == 2 && error.code != 9) {
            // The switch happens only while the state is 2 and for any error code but 9; a remote
            // rewarded_extra_fill value from selectAndLoad overrides the default when present.
            if (extraFillEnabled ?: q.a_2.a.extraFillInterstitial) {
                Log.println(Log.INFO, "CAS.AI", "$logTag: Try load Interstitial Ad for Rewarded")
                currentFormatState = 7
                loadWithMode(loadMode)
                // Returning skips super.handleError, so this error is not passed on while the
                // interstitial load is attempted.
                return
            }
        }
        super.handleError(error)
    }

    override fun onAdDismissed(ad: MediationAd) {
        val activeImpression = impression
        val completed = rewardGranted.getAndSet(false)
        if (activeImpression != null) {
            if (completed || currentFormatState == 1) {
                grantReward(activeImpression, ad)
            } else {
                val source = (ad.extras as? ContentEvent)?.source?.createAdapter(false)?.config
                if (source?.getInt(0, "always_reward_user") == 1) {
                    if (Services.debugMode) {
                        val sourceName = if (ad.adType == 32) ad.adSourceName
                        else MediationSettings.fromId(ad.adType).name
                        Log.println(
                            Log.DEBUG, "CAS.AI",
                            "$logTag > $sourceName: Remote config allows rewarding the user"
                        )
                    }
                    grantReward(activeImpression, ad)
                }
            }
        }
        super.onAdDismissed(ad)
    }

    fun grantReward(impression: AdImpression, ad: MediationAd) {
        // The analytics event and the listener's onComplete run only when setFlag(4) returns
        // false.
        if (!impression.setFlag(4)) {
            if (Services.debugMode) {
                val sourceName = if (ad.adType == 32) ad.adSourceName
                else MediationSettings.fromId(ad.adType).name
                Log.println(Log.VERBOSE, "CAS.AI", "$logTag > $sourceName: User Earned Reward")
            }
            val task = Services.findMainAdapter(impression.casId)?.pipeline?.services?.createEvent(5)
            if (task != null) {
                task.putFormat(impression.format)
                task.putAdData(ad, null)
                AdTasks.post(task)
            }
            // A listener exception is logged rather than thrown, so onAdDismissed still reaches
            // super.onAdDismissed after granting.
            try {
                getListener()?.onComplete()
            } catch (t: Throwable) {
                Log.println(
                    Log.ERROR, "CAS.AI",
                    "$logTag: On User earned reward" + a_2.g(": ", t)
                )
            }
        }
    }

    override fun selectAndLoad(mainAdapter: MainAdAdapter) {
        super.selectAndLoad(mainAdapter)
        if (!mainAdapter.isInitialized()) return

        mainAdapter.config.getBooleanOrNull("rewarded_extra_fill")?.let {
            extraFillEnabled = it
            if (Services.debugMode) {
                Log.println(
                    Log.DEBUG, "CAS.AI",
                    "$logTag: Extra fill interstitial ad enabled = $it by remote configuration"
                )
            }
        }
    }

    override fun load(format: AdFormat) {
        val selected = when (currentFormatState) {
            1 -> AdFormat.REWARDED
            7 -> AdFormat.INTERSTITIAL
            else -> format
        }
        // Storing the chosen format's value means a state of 7 is replaced by the interstitial
        // format's value after one load.
        currentFormatState = selected.value
        super.load(selected)
    }

    override fun reportError(error: AdError2?) {
        if (currentFormatState == 1) {
            // While the state is 1, the load queue is completed with the request format set to
            // interstitial, and the format is set back to rewarded afterwards.
            val screenRequest = request as AdRequest2
            screenRequest.format = AdFormat.INTERSTITIAL
            request.completeLoadQueue(error)
            screenRequest.format = AdFormat.REWARDED
        } else {
            request.completeLoadQueue(error)
        }
    }
}
