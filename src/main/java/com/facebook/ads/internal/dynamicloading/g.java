/*
 * Runnable that reports a failed dex load to an AdListener by calling onError with the stored ad
 * and an AdError carrying code -1 and a fixed message.
 */
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class g implements Runnable {
    public final AdListener b;
    public final Ad c;

    public g(AdListener listener, Ad ad) {
        this.b = listener;
        this.c = ad;
    }

    public final void run() {
        this.b.onError(this.c, new AdError(-1, "Can\'t load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder."));
    }
}
