package com.velvovik.internal.content.nativead;

import com.velvovik.mediation.BaseNativeAd;

/** A loaded native ad: the network's ad b, the app's callback c and the content info d. */
public class d implements com.velvovik.sdk.nativead.c {
    public final BaseNativeAd b;
    public final com.velvovik.sdk.nativead.d c;
    public final com.velvovik.sdk.a_2 d;

    public d(BaseNativeAd ad, com.velvovik.sdk.nativead.d callback, com.velvovik.sdk.a_2 info) {
        b = ad;
        c = callback;
        d = info;
    }

    @Override
    public void a() {
        b.destroy();
    }
}
