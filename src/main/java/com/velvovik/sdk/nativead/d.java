package com.velvovik.sdk.nativead;

import com.velvovik.sdk.a_2;
import p.b_2;

/** Callback of native ad loading and of each native ad's events. */
public abstract class d {
    public abstract void onNativeAdLoaded(c ad, a_2 info);

    public abstract void onNativeAdFailedToLoad(b_2 error);

    /**
     * Handling show failures and clicks is optional; both load results must be handled.
     */
    public void onNativeAdFailedToShow(c ad, b_2 error) {
    }

    public void onNativeAdClicked(c ad, a_2 info) {
    }
}
