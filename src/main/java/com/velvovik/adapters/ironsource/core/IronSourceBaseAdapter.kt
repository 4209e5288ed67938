/*
 * Shared base for IronSource adapters that receive the LevelPlay listener callbacks for
 * interstitials, manual rewarded videos and impression data. A pending MediationRequest stays in
 * request until onAdReady or onAdLoadFailed answers it and clears it, so these callbacks give each
 * request at most one result. applyAdInfo copies revenue, network and auction data from AdInfo
 * into the inherited metadata. Show callbacks forward to the inherited listener, and each
 * impression event carries the recorded auction id.
 */
package com.velvovik.adapters.ironsource.core

import ads.AdError
import com.velvovik.internal.content.MediationInfo
import com.velvovik.mediation.core.AdContent
import com.velvovik.mediation.core.AdContentInfo
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationRequest
import com.facebook.appevents.g
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import formats.AdFormatHelper

internal abstract class IronSourceBaseAdapter : AdMetadata(),
    LevelPlayRewardedVideoManualListener,
    LevelPlayInterstitialListener,
    LevelPlayImpressionDataListener,
    AdContent, AdContentInfo, MediationAd2 {

    /**
     * Available for as long as the instance has not been invalidated.
     */
    final override val isAvailable: Boolean
        get() = !isInvalided

    @JvmField
    var request: MediationRequest? = null
    @JvmField
    var auctionId: String? = null

    /**
     * When isInvalided is false, fails the request with an "Instance already used" error and
     * returns true; otherwise returns false and leaves the request untouched.
     */
    fun rejectIfUsed(request: MediationRequest): Boolean {
        if (!isInvalided) {
            request.onFailure(AdError(0, "Instance already used"))
            return true
        }
        return false
    }

    override fun destroy() {
        // The impression listener is removed only when the instance has not already been
        // invalidated.
        if (!isInvalided) {
            LevelPlay.removeImpressionDataListener(this)
        }
        super.destroy()
    }

    fun applyAdInfo(info: AdInfo?) {
        // A null AdInfo leaves all metadata unchanged.
        info ?: return
        g.F(this, info.adNetwork)
        precision = g.w(info.precision)
        unitId = info.instanceId
        // Revenue is scaled by 1000 into costPerMille, so a revenue of 0.0025 gives 2.5.
        costPerMille = info.revenue * 1000.0
        auctionId = info.auctionId

        // Mediation info is created once, from the pending request
        val request = request
        // Needs a pending request, so it is built during onAdReady, which calls this method before
        // clearing request. When type is 14 the request's label is used; otherwise the label is
        // "Lost".
        if (mediationInfo == null && request != null) {
            val type = type
            val label = if (type == 14)
                request.label() else "Lost"
            mediationInfo = MediationInfo(null, label, "is", AdFormatHelper.formatOf(type))
        }
    }

    override fun onAdReady(info: AdInfo?) {
        // applyAdInfo must run before request is cleared, because it reads request to build the
        // mediation info.
        applyAdInfo(info)
        request = null
    }

    final override fun onAdLoadFailed(error: IronSourceError) {
        // Forwards the converted error to a pending request, then clears the request so it is not
        // notified again.
        request?.onFailure(g.A(error))
        request = null
    }

    /**
     * Showing is reported from onAdOpened instead.
     */
    final override fun onAdShowSucceeded(info: AdInfo?) {}

    final override fun onAdOpened(info: AdInfo?) {
        applyAdInfo(info)
        listener?.onAdShowed(this)
    }

    final override fun onAdClicked(info: AdInfo?) {
        listener?.onAdClicked(this)
    }

    final override fun onAdClosed(info: AdInfo?) {
        listener?.onAdDismissed(this)
    }

    final override fun onAdShowFailed(error: IronSourceError, info: AdInfo?) {
        listener?.onAdFailedToShow(this, g.A(error))
    }

    // Rewarded video callbacks

    final override fun onAdRewarded(placement: Placement, info: AdInfo?) {
        listener?.onUserEarnedReward(this)
    }

    // Rewarded video clicks callbacks parcel to fullscreen ad callbacks

    final override fun onAdClicked(placement: Placement, info: AdInfo?) {
        onAdClicked(info)
    }

    // Data Impression callbacks

    final override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        // Passes the auction id stored by applyAdInfo, which stays null until an AdInfo has been
        // applied.
        g.E(this, impressionData, auctionId)
    }
}
