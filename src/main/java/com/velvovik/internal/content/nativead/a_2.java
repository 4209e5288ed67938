package com.velvovik.internal.content.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.velvovik.sdk.nativead.d;

/** Loads m native ads with the settings c and reports them to the callback. */
public class a_2 {
    public final Context context;
    public final d callback;
    public b_2 c = new b_2();
    public int m = 1;

    public a_2(Context context, d callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Starts loading; no native network unit is configured, so the result is "No Fill". */
    public void h(int mode) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onNativeAdFailedToLoad(new p.b_2(1, "No Fill")));
    }
}
