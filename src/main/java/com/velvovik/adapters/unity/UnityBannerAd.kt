/*
 * Adapts a Unity Ads banner to the mediation banner contract. load picks a banner size and builds
 * the BannerView, registers this object as its listener, and starts loading. The pending
 * BannerAdRequest receives exactly one loaded or failed result, and is then cleared. createView
 * hands out the same view afterwards. Click and impression events go to the inherited listener.
 */
package com.velvovik.adapters.unity

import android.view.View
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.BannerAdRequest
import com.velvovik.mediation.core.BannerAdapter
import com.velvovik.mediation.core.BidCapable
import com.velvovik.mediation.core.MediationRequest
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import common.AdError
import java.util.UUID

/**
 * Implements BannerView.IListener, so the view that load creates reports its status back to this
 * same object.
 */
class UnityBannerAd : AdMetadata(), BannerAdapter, BidCapable, BannerView.IListener {

    /**
     * Only set by load, and cleared again by destroy.
     */
    var bannerView: BannerView? = null
    /**
     * Pending request; it stays non-null only until the first load result arrives.
     */
    var bannerRequest: BannerAdRequest? = null

    override fun load(request: MediationRequest) {
        // The activity is needed to construct the BannerView below, so load stops here before
        // creating anything when none is available.
        val activity = request.activity() ?: return
        val bannerAd = request.bannerAd()
        bannerRequest = bannerAd
        // Size type 1 is leaderboard, 2 is medium rectangle
        val bannerSize = when (bannerAd.sizeType()) {
            1 -> UnityBannerSize.leaderboard
            2 -> UnityBannerSize(300, 250)
            else -> UnityBannerSize.standard
        }
        val bannerView = BannerView(activity, request.unitId(), bannerSize)
        this.bannerView = bannerView
        bannerView.listener = this
        // A fresh UUID is made on every load and sent as the object id, so each load carries its
        // own identifier.
        adId = UUID.randomUUID().toString()
        val options = UnityAdsLoadOptions()
        // A bid response, when present, is passed as ad markup; when it is null, no markup is set.
        request.bidResponse?.let { options.setAdMarkup(it) }
        options.setObjectId(adId)
        bannerView.load(options)
    }

    override fun createView(request: BannerAdRequest, listener: AdEventListener): View {
        // Valid only after load has created the view; before that, or after destroy, the non-null
        // assertion throws.
        return bannerView!!
    }

    override fun destroy() {
        super.destroy()
        val bannerView = bannerView ?: return
        // The field is cleared before the view is destroyed, so a second destroy call finds null
        // and returns.
        this.bannerView = null
        bannerView.destroy()
    }

    //region Unity status
    override fun onBannerLoaded(view: BannerView?) {
        bannerRequest?.notifyLoaded(this)
        // Clearing the request makes any later load callback from this view a no-op.
        bannerRequest = null
    }

    override fun onBannerClick(view: BannerView?) {
        listener?.onAdClicked(this)
    }

    override fun onBannerFailedToLoad(view: BannerView?, info: BannerErrorInfo?) {
        // Only NO_FILL maps to a named error; every other code, or a null info, becomes code 0
        // with the SDK message, which may be null.
        bannerRequest?.onFailed(
            if (info?.errorCode == BannerErrorCode.NO_FILL)
                AdError.NO_FILL else AdError(0, info?.errorMessage)
        )
        bannerRequest = null
    }

    override fun onBannerShown(view: BannerView?) {
        listener?.onAdShown(this)
    }

    override fun onBannerLeftApplication(view: BannerView?) {}
    //endregion
}
