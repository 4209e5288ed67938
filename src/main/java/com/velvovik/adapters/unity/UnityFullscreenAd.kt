/*
 * Adapts a Unity Ads interstitial or rewarded placement, loaded and shown through the static
 * UnityAds API. load creates a new adId and sends it as the object id; show sends the same adId
 * again, so load must run before show. Load results go once to the AdContentHolder. Show callbacks
 * map Unity's completion and error enums onto the inherited listener.
 */
package com.velvovik.adapters.unity

import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BidCapable
import com.velvovik.mediation.core.MediationRequest
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.ads.UnityAdsShowOptions
import common.AdError
import java.util.UUID

/**
 * Acts as both the load and show listener, so each UnityAds callback for this instance lands here.
 */
internal class UnityFullscreenAd : AdMetadata(), AdInstance, BidCapable,
    IUnityAdsLoadListener, IUnityAdsShowListener {

    var loadRequest: AdContentHolder? = null

    override fun show(listener: AdEventListener) {
        // When no activity can be resolved, show returns without calling Unity.
        val activity = listener.activityOf(this) ?: return
        // A finishing activity is reported as a show failure instead of being passed to
        // UnityAds.show.
        if (activity.isFinishing) {
            listener.onAdFailedToShow(this, AdError(0, "Activity is finished"))
            return
        }
        val options = UnityAdsShowOptions()
        // Reuses the adId assigned in load, so the show refers to the same object id that was
        // loaded.
        options.setObjectId(adId)
        UnityAds.show(activity, placementId, options, this)
    }

    override fun load(request: MediationRequest) {
        // The holder is kept until the load callback delivers a result.
        loadRequest = request.contentHolder()
        adId = UUID.randomUUID().toString()
        val options = UnityAdsLoadOptions()
        request.bidResponse?.let { options.setAdMarkup(it) }
        options.setObjectId(adId)
        UnityAds.load(request.unitId(), options, this)
    }

    override fun onUnityAdsAdLoaded(placement: String?) {
        loadRequest?.onLoaded(this)
        loadRequest = null
    }

    override fun onUnityAdsFailedToLoad(
        placement: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        // Both UnityAds.UnityAdsLoadError.NO_FILL and UnityAds.UnityAdsLoadError.TIMEOUT map to
        // shared constants; the remaining codes keep Unity's message, and any unlisted or null
        // error becomes code 0.
        loadRequest?.onFailed(
            when (error) {
                UnityAds.UnityAdsLoadError.NO_FILL -> AdError.NO_FILL
                UnityAds.UnityAdsLoadError.TIMEOUT -> AdError.TIMEOUT
                UnityAds.UnityAdsLoadError.INITIALIZE_FAILED -> AdError(7, message)
                UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> AdError(10, message)
                else -> AdError(0, message)
            }
        )
    }

    override fun onUnityAdsShowClick(placement: String?) {
        listener?.onAdClicked(this)
    }

    override fun onUnityAdsShowComplete(
        placement: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        // onReward fires only for a COMPLETED state and always comes before onAdEnd; any other
        // state ends the ad without a reward.
        listener?.let {
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) it.onReward(this)
            it.onAdEnd(this)
        }
    }

    override fun onUnityAdsShowFailure(
        placement: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        // Each UnityAds.UnityAdsShowError is mapped to a shared error or a numeric code. The
        // UnityAds.UnityAdsShowError.NO_CONNECTION case drops Unity's message, and unlisted or
        // null errors become code 0.
        listener?.onAdFailedToShow(
            this,
            when (error) {
                UnityAds.UnityAdsShowError.NOT_READY -> AdError.NOT_READY
                UnityAds.UnityAdsShowError.TIMEOUT -> AdError.TIMEOUT
                UnityAds.UnityAdsShowError.NO_CONNECTION -> AdError(12, null)
                UnityAds.UnityAdsShowError.ALREADY_SHOWING -> AdError.ALREADY_SHOWING
                UnityAds.UnityAdsShowError.NOT_INITIALIZED -> AdError(7, message)
                UnityAds.UnityAdsShowError.INVALID_ARGUMENT -> AdError(10, message)
                else -> AdError(0, message)
            }
        )
    }

    override fun onUnityAdsShowStart(placement: String?) {
        listener?.onAdShown(this)
    }

}
