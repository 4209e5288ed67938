/*
 * Loads and shows a DT Exchange fullscreen ad, either interstitial or rewarded, for the mediation
 * layer. Constructing the object starts the load. It builds a spot with a fullscreen unit
 * controller that carries a video content controller, and it attaches this object as the events
 * listener, as the reward listener for the rewarded format, and as the request listener. It then
 * loads either the bid response or a request for the unit id. The request holder receives
 * onAdLoaded or onFailure once and is then dropped. show checks readiness and needs an activity
 * from the listener.
 */
package com.velvovik.adapters.dtexchange

import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import errors.AdError2

class DtExchangeFullscreenAd(
    request: AdContentHolder
) : AdMetadata(), MediationAd, AdInstance, InneractiveAdSpot.RequestListener,
    InneractiveFullscreenAdEventsListenerWithImpressionData, InneractiveFullScreenAdRewardedListener {

    /**
     * Held only until the first load callback; both callbacks set it to null afterwards.
     */
    var request: AdContentHolder? = request
    /**
     * All listeners are attached before loadAd or requestAd is called, so the load callbacks can
     * reach this object from the start.
     */
    val spot: InneractiveAdSpot = InneractiveAdSpotManager.get().createSpot().apply {
        val controller = InneractiveFullscreenUnitController()
        controller.addContentController(InneractiveFullscreenVideoContentController())
        controller.setEventsListener(this@DtExchangeFullscreenAd)
        // The reward listener is set only for REWARDED, so onAdRewarded cannot fire for plain
        // interstitials.
        if (request.format == AdFormat.REWARDED) {
            controller.setRewardedListener(this@DtExchangeFullscreenAd)
        }
        addUnitController(controller)

        setRequestListener(this@DtExchangeFullscreenAd)
        // A non-null bid response is loaded directly. Only when it is null is a new request built
        // from the unit id.
        request.bidResponse?.let {
            loadAd(it)
        } ?: requestAd(InneractiveAdRequest(request.unitId))
    }

    override fun show(listener: AdEventListener) {
        val fullscreenAd = spot.selectedUnitController as? InneractiveFullscreenUnitController
        // Unlike the banner, this adapter reports not-ready through the listener instead of
        // throwing.
        if (fullscreenAd == null || !spot.isReady) {
            listener.onAdFailedToShow(this, AdError2.NOT_READY)
        } else {
            // When no activity can be found, show returns without showing anything and without
            // reporting a failure.
            val activity = listener.findActivity(this) ?: return
            fullscreenAd.show(activity)
        }
    }

    override fun onAdImpression(adSpot: InneractiveAdSpot?) {

    }

    override fun onAdImpression(adSpot: InneractiveAdSpot?, impressionData: ImpressionData) {
        DtExchangeUtils.applyImpression(this, impressionData)
    }

    override fun destroy() {
        // The metadata teardown runs before the spot is destroyed.
        super.destroy()
        spot.destroy()
    }

    override fun onAdClicked(adSpot: InneractiveAdSpot?) {
        listener?.onAdClicked(this)
    }

    /**
     * Dismissing the fullscreen ad is reported to the mediation listener as a close.
     */
    override fun onAdDismissed(adSpot: InneractiveAdSpot?) {
        listener?.onAdClosed(this)
    }

    override fun onAdEnteredErrorState(
        adSpot: InneractiveAdSpot?,
        errorType: InneractiveUnitController.AdDisplayError?
    ) {
        // Expired ads map to EXPIRED; any other or null display error becomes code 0 with its
        // string form.
        val error = when (errorType) {
            is InneractiveFullscreenUnitController.AdExpiredError -> AdError2.EXPIRED
            else -> AdError2(0, errorType.toString())
        }
        listener?.onAdFailedToShow(this, error)
    }

    override fun onAdRewarded(adSpot: InneractiveAdSpot?) {
        // Reached only for rewarded requests, because only those register this object as the
        // reward listener.
        listener?.onUserEarnedReward(this)
    }

    override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?) {

    }

    override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {

    }

    override fun onInneractiveFailedAdRequest(
        adSpot: InneractiveAdSpot?,
        errorCode: InneractiveErrorCode?
    ) {
        // Null or unknown codes become NO_FILL through mapError, and the request is then cleared.
        request?.onFailure(DtExchangeUtils.mapError(errorCode))
        request = null
    }

    override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) {
        // Success is reported without checking isReady; readiness is checked later, when show is
        // called.
        request?.onAdLoaded(this)
        request = null
    }

}
