/*
 * Adapts a DT Exchange ad spot to the mediation banner contract by implementing the spot's request
 * callbacks and its ad-view event callbacks. The spot is assigned from outside. The pending
 * BannerAd request gets exactly one load result and is then cleared, while later display events go
 * to the inherited listener. createView may only be called after a successful load, because it
 * binds the spot's ad-view controller into a new RelativeLayout. destroy releases the metadata
 * first and then the spot.
 */
package com.velvovik.adapters.dtexchange

import android.view.View
import android.widget.RelativeLayout
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd
import com.velvovik.mediation.core.BannerAdapter
import com.velvovik.mediation.core.MediationAd
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import errors.AdError2

class DtExchangeBannerAd : AdMetadata(), MediationAd, BannerAdapter, InneractiveAdSpot.RequestListener,
    InneractiveAdViewEventsListenerWithImpressionData {

    /**
     * Must be assigned before createView, destroy or the success callback reads it, or lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var spot: InneractiveAdSpot
    /**
     * Stays non-null only until the first success or failure callback consumes it, so each load is
     * answered at most once.
     */
    var request: BannerAd? = null

    override fun createView(
        request: BannerAd,
        listener: AdEventListener
    ): View? {
        // The safe cast turns a missing or non-banner controller into null, which is then handled
        // the same way as a spot that is not ready.
        val bannerAd = spot.selectedUnitController as? InneractiveAdViewUnitController
        // The failure is thrown rather than returned as null, so the caller sees an exception when
        // it asks for a view too early.
        if (bannerAd == null || !spot.isReady) throw NullPointerException("Not ready")
        // The container takes its layout params from the request, and bindView then places the ad
        // inside it.
        return RelativeLayout(request.context).apply {
            layoutParams = request.createLayoutParams()
            bannerAd.bindView(this)
        }
    }

    override fun onAdImpression(adSpot: InneractiveAdSpot?) {

    }

    override fun onAdImpression(adSpot: InneractiveAdSpot?, impressionData: ImpressionData) {
        // Copies the creative id and USD revenue into this object and forwards the impression
        // through the shared helper.
        DtExchangeUtils.applyImpression(this, impressionData)
    }

    override fun destroy() {
        super.destroy()
        spot.destroy()
    }

    override fun onAdClicked(adSpot: InneractiveAdSpot?) {
        listener?.onAdClicked(this)
    }

    /**
     * Collapsing the banner is reported as a close, and expanding it as an open.
     */
    override fun onAdCollapsed(adSpot: InneractiveAdSpot?) {
        listener?.onAdClosed(this)
    }

    override fun onAdEnteredErrorState(
        adSpot: InneractiveAdSpot?,
        errorType: InneractiveUnitController.AdDisplayError?
    ) {
        // Expired ads map to EXPIRED; anything else, including null, becomes code 0 with the
        // error's string form.
        val error = when (errorType) {
            is InneractiveFullscreenUnitController.AdExpiredError -> AdError2.EXPIRED
            else -> AdError2(0, errorType.toString())
        }
        listener?.onAdFailedToShow(this, error)
    }

    override fun onAdExpanded(adSpot: InneractiveAdSpot?) {
        listener?.onAdOpened(this)
    }

    override fun onAdResized(adSpot: InneractiveAdSpot?) {

    }

    override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?) {

    }

    override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {

    }

    override fun onInneractiveFailedAdRequest(
        adSpot: InneractiveAdSpot?,
        errorCode: InneractiveErrorCode?
    ) {
        // A null error code ends up as NO_FILL through mapError.
        request?.onFailure(DtExchangeUtils.mapError(errorCode))
        request = null
    }

    override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) {
        // The field is cleared before any callback runs, so a duplicate or re-entrant success
        // finds null and returns.
        val request = request ?: return
        this.request = null
        // A success that leaves the spot not ready is reported as NO_FILL instead of a loaded
        // banner.
        if (spot.isReady) {
            request.onBannerLoaded(this)
        } else {
            request.onFailure(AdError2.NO_FILL)
        }
    }

}
