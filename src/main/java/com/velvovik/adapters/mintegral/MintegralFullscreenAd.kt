/*
 * Serves a Mintegral interstitial (type 0) or rewarded video (any other type) from one class. It
 * holds an untyped handler and bidHandler, cast to the matching Mintegral handler class at each
 * use. Loading is started elsewhere; this object listens, records the creative id and completes
 * loadCallback once through onAdReady or fail. show prefers the bid handler when its bid is ready,
 * falls back to the plain handler and otherwise reports NOT_READY. Playback callbacks go to the
 * AdMetadata listener, and destroy detaches this object from whichever handlers are set.
 */
package com.velvovik.adapters.mintegral

import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentHolder
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.InterstitialCallback
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.RewardVideoCallback
import com.facebook.appevents.i_2
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import errors.AdError2

// type 0 is interstitial, any other value is rewarded video
internal class MintegralFullscreenAd(private val type: Int) : AdMetadata(), AdInstance, MediationAd2, NewInterstitialListener, RewardVideoListener {

    /**
     * Pending load request, cast to InterstitialCallback or RewardVideoCallback depending on which
     * listener fires, and cleared after the first load result.
     */
    var loadCallback: AdContentHolder? = null

    /**
     * Typed as the shared Mintegral base interface so both ad kinds fit; a cast that does not
     * match the type throws ClassCastException, which the show methods catch and report as a
     * failure.
     */
    var handler: BaseExtraInterfaceForHandler? = null
    var bidHandler: BaseExtraInterfaceForHandler? = null

    override fun show(listener: AdEventListener) {
        // Only 0 selects the interstitial path; for example, 1 or -1 both go to rewarded video.
        when (type) {
            0 -> showInterstitial(listener)
            else -> showRewardedVideo(listener)
        }
    }

    private fun showInterstitial(listener: AdEventListener) {
        try {
            // The bid path comes first: if a bid handler exists and its bid is ready, the show
            // ends here and the plain handler is never consulted.
            val bidHandler = bidHandler as MBBidNewInterstitialHandler?
            if (bidHandler != null && bidHandler.isBidReady) {
                bidHandler.showFromBid()
                return
            }
            // Reached when there is no bid handler or its bid is not ready.
            val handler = handler as MBNewInterstitialHandler?
            if (handler != null && handler.isReady) {
                handler.show()
            } else {
                listener.onAdFailed(this, AdError2.NOT_READY)
            }
        } catch (e: Throwable) {
            // Any exception from the casts or the Mintegral calls is reported to the listener with
            // its message instead of propagating.
            listener.onAdFailed(this, i_2.x(e.message))
        }
    }

    private fun showRewardedVideo(listener: AdEventListener) {
        try {
            // Same order as the interstitial path, using the rewarded-video handler classes.
            val bidHandler = bidHandler as MBBidRewardVideoHandler?
            if (bidHandler != null && bidHandler.isBidReady) {
                bidHandler.showFromBid()
                return
            }
            val handler = handler as MBRewardVideoHandler?
            if (handler != null && handler.isReady) {
                handler.show()
            } else {
                listener.onAdFailed(this, AdError2.NOT_READY)
            }
        } catch (e: Throwable) {
            listener.onAdFailed(this, i_2.x(e.message))
        }
    }

    override fun destroy() {
        when (type) {
            0 -> {
                // Each field is cleared before its listener is removed, so a repeated destroy
                // finds nulls and leaves the handlers alone.
                super.destroy()
                val handler = handler as MBNewInterstitialHandler?
                if (handler != null) {
                    this.handler = null
                    handler.setInterstitialVideoListener(null)
                }
                val bidHandler = bidHandler as MBBidNewInterstitialHandler?
                if (bidHandler != null) {
                    this.bidHandler = null
                    bidHandler.setInterstitialVideoListener(null)
                }
            }
            else -> {
                super.destroy()
                val handler = handler as MBRewardVideoHandler?
                if (handler != null) {
                    this.handler = null
                    handler.setRewardVideoListener(null)
                }
                val bidHandler = bidHandler as MBBidRewardVideoHandler?
                if (bidHandler != null) {
                    this.bidHandler = null
                    bidHandler.setRewardVideoListener(null)
                }
            }
        }
    }

    //region NewInterstitialListener

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        // The bid handler's creative id wins; the plain handler is read only when there is no bid
        // handler or it yields null.
        val creativeId: String? = (bidHandler as MBBidNewInterstitialHandler?)?.creativeIdWithUnitId
            ?: (handler as MBNewInterstitialHandler?)?.creativeIdWithUnitId
        this.creativeId = creativeId
        (loadCallback as InterstitialCallback?)?.onAdReady(this)
        loadCallback = null
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, errorMsg: String?) {
        (loadCallback as InterstitialCallback?)?.fail(i_2.x(errorMsg))
        loadCallback = null
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onAdShow(ids: MBridgeIds?) {
        listener?.onAdShown(this)
    }

    /**
     * For interstitials, this only reports the close. For rewarded video, the reward is granted
     * only when RewardInfo marks a complete view, and it is always reported before onAdClosed.
     */
    override fun onAdClose(ids: MBridgeIds?, reward: RewardInfo?) {
        when (type) {
            0 -> listener?.onAdClosed(this)
            else -> listener?.apply {
                if (reward!!.isCompleteView) onRewarded(this@MintegralFullscreenAd)
                onAdClosed(this@MintegralFullscreenAd)
            }
        }
    }

    override fun onShowFail(ids: MBridgeIds?, errorMsg: String?) {
        listener?.onAdFailed(this, i_2.x(errorMsg))
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }
    //endregion

    //region Rewarded Video listener
    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        // Same precedence as the interstitial load: the bid handler first, then the plain handler.
        val creativeId: String? = (bidHandler as MBBidRewardVideoHandler?)?.creativeIdWithUnitId
            ?: (handler as MBRewardVideoHandler?)?.creativeIdWithUnitId
        this.creativeId = creativeId
        (loadCallback as RewardVideoCallback?)?.onAdReady(this)
        loadCallback = null
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, errorMsg: String?) {
        (loadCallback as RewardVideoCallback?)?.fail(i_2.x(errorMsg))
        loadCallback = null
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, reward: RewardInfo?) {
    }

    private fun onPlayStart(ids: MBridgeIds?) {
    }

    private fun onPlayEnd(ids: MBridgeIds?) {
    }

    private fun onPlayProgress(ids: MBridgeIds?) {
    }

    private fun onPlayError(ids: MBridgeIds?) {
    }
    //endregion

}
