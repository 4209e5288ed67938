/*
 * Wraps a Mintegral MBBannerView as a mediation banner. The listener callbacks complete the
 * pending BannerAd2 request on load, then forward click, impression and full-screen open and close
 * events to the AdMetadata listener. Each load outcome, success or failure, is delivered once and
 * the request is then cleared. destroy detaches the view from this object first and then posts it,
 * wrapped in InMobiTaskRunnable, to AdTasks.main with a zero delay.
 */
package com.velvovik.adapters.mintegral

import android.view.View
import com.velvovik.adapters.inmobi.InMobiTaskRunnable
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAd2
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationBannerView
import com.velvovik.sdk.base.AdTasks
import com.facebook.appevents.i_2
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds

internal class MintegralBannerAd : AdMetadata(), MediationAd2, MediationBannerView, BannerAdListener {

    var request: BannerAd2? = null
    var bannerView: MBBannerView? = null

    override fun getView(request: BannerAd2, listener: AdEventListener): View? {
        // Throws if called before bannerView is assigned or after destroy has cleared it.
        val view = bannerView!!
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        return view
    }

    override fun destroy() {
        super.destroy()
        // apply keeps the view as receiver, so clearing the field first still lets the posted task
        // get the view, and a second destroy finds null and posts nothing.
        bannerView?.apply {
            bannerView = null
            AdTasks.main.post(0, InMobiTaskRunnable(this, 2))
        }
    }

    //region Load logic
    override fun onLoadSuccessed(ids: MBridgeIds) {
        // The creative id is read from the view before the request learns the banner is ready.
        creativeId = bannerView?.creativeIdWithUnitId
        request?.onBannerViewReady(this)
        request = null
    }

    override fun onLoadFailed(ids: MBridgeIds?, state: String?) {
        request?.fail(i_2.x(state))
        request = null
    }
    //endregion

    //region Show logic
    override fun closeFullScreen(ids: MBridgeIds?) {
        listener?.onAdClosed(this)
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
    }

    override fun showFullScreen(ids: MBridgeIds?) {
        listener?.onAdStarted(this)
    }

    override fun onClick(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        listener?.onAdShown(this)
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
    }
    //endregion

}
