/*
 * Routes ad events to up to three listeners, but only for events tagged with this helper's own
 * placement id. The constructor passes the helper to d.b() through j only when e(this) returns
 * false, and destroy passes it to l and clears every listener. The three setters may be called at
 * any time, and onHandleEvent reads whichever listeners are set when an event arrives. One event
 * can reach several listeners, because each listener is checked on its own rather than through an
 * else chain.
 */
package com.cymevia.sdk.ads.internal.uniqueplacement;

import X5.d;
import X5.j;

import android.text.TextUtils;

import com.cymevia.general.EventMessage;
import com.cymevia.sdk.KPError;
import com.cymevia.sdk.ads.fullscreen.FullScreenAdManager;

public class UniquePlacementHelper {

    /**
     * Built once per helper and never reassigned, so getUniqueId returns the id of this same
     * instance for the helper's whole life.
     */
    private UniquePlacementId mUniquePlacementId = new UniquePlacementId();
    private UniqueInterstitialListener mUniqueInterstitialListener;
    private FullScreenAdManager.IOnInterstitialEventListener mExternalInterstitialListener;
    private FullScreenAdManager.IOnInterstitialRewardedEventListener mExternalRewardedListener;

    public UniquePlacementHelper() {
        if (!d.b().e(this)) {
            d.b().j(this);
        }
    }

    /**
     * After this call, events that still arrive find all listeners null and are dropped.
     */
    public void destroy(){
        d.b().l(this);
        mExternalRewardedListener = null;
        mExternalInterstitialListener = null;
        mUniqueInterstitialListener = null;
    }

    public String getUniqueId() {
        return mUniquePlacementId.getId();
    }

    @j
    public void onHandleEvent(final EventMessage eventMessage) {

        String additionalParam = eventMessage.getAdditionalParam();
        // A null or empty param, or any other placement's id, ends handling here, so listeners
        // never see another placement's events.
        if (TextUtils.isEmpty(additionalParam) || !additionalParam.equals(mUniquePlacementId.getId()))
            return;

        if (mUniqueInterstitialListener != null) {
            switch (eventMessage.getMessageType()) {
                // The internal listener reacts only to INTERSTITIAL_AD_CLOSE, while the external
                // one reacts to CLOSED, a different constant.
                case INTERSTITIAL_AD_CLOSE: {
                    mUniqueInterstitialListener.onInterstitialClose();
                    break;
                }
            }
        }

        if (mExternalInterstitialListener != null) {
            switch (eventMessage.getMessageType()) {
                case READY:
                    mExternalInterstitialListener.onAdLoaded();
                    break;
                case LOAD_FAILED:
                    mExternalInterstitialListener.onFailedToLoad(eventMessage.getError());
                    break;
                case NO_OFFERS:
                    // NO_OFFERS carries no error of its own, so a KPError of type noOffer is
                    // created and reported as a load failure.
                    mExternalInterstitialListener.onFailedToLoad(new KPError(KPError.Type.noOffer));
                    break;
                case ERROR_RECEIVED:
                    mExternalInterstitialListener.onErrorReceived(eventMessage.getError());
                    break;
                case ON_AD_SHOWN:
                    mExternalInterstitialListener.onAdShown();
                    break;
                case ON_AD_FAILED_TO_SHOW:
                    mExternalInterstitialListener.onAdFailedToShow(eventMessage.getError());
                    break;
                case ON_AD_IMPRESSION:
                    mExternalInterstitialListener.onAdImpression();
                    break;
                case CLOSED:
                    mExternalInterstitialListener.onClosed();
                    break;
            }
        }

        if (mExternalRewardedListener != null) {
            switch (eventMessage.getMessageType()) {
                // Only REWARDED reaches this listener. Every other type is ignored here, even when
                // the interstitial listener handled it above.
                case REWARDED:
                    mExternalRewardedListener.onRewardReceived();
                    break;
            }
        }
    }

    public void setExternalInterstitialListener(FullScreenAdManager.IOnInterstitialEventListener interstitialEventListener) {
        mExternalInterstitialListener = interstitialEventListener;
    }

    public void setExternalRewardedListener(FullScreenAdManager.IOnInterstitialRewardedEventListener externalRewardedListener) {
        mExternalRewardedListener = externalRewardedListener;
    }

    public void setInternalInterstitialListener(UniqueInterstitialListener interstitialListener) {
        mUniqueInterstitialListener = interstitialListener;
    }

}
