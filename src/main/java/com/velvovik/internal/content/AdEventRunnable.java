/*
 * Runnable that dispatches one ad event to its AdContent owner, chosen by mode. Mode 0 runs
 * handleClick, mode 1 runs onAdExpired, and any other value runs destroyAd. Exceptions from the
 * first two are caught and logged at error level under the "CAS.AI" tag, prefixed with the owner's
 * log tag and the event name.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.mediation.core.MediationAd;

public final class AdEventRunnable implements Runnable {

    public final AdContent owner;
    public final MediationAd ad;
    public final int mode;

    public AdEventRunnable(AdContent owner, MediationAd ad, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                AdContent owner = this.owner;
                MediationAd ad = this.ad;
                try {
                    owner.handleClick(ad);
                } catch (Throwable e) {
                    // The message is the owner's log tag, then ": On Ad Clicked", then whatever
                    // a_2.g builds from ": " and the exception.
                    Log.println(Log.ERROR, "CAS.AI",
                            owner.getLogTag() + ": On Ad Clicked"
                                    + com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    );
                }
                break;
            case 1:
                owner = this.owner;
                ad = this.ad;
                try {
                    owner.onAdExpired(ad);
                } catch (Throwable e) {
                    Log.println(Log.ERROR, "CAS.AI",
                            owner.getLogTag() + ": On Ad Expired"
                                    + com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                    );
                }
                break;
            default:
                // Not wrapped in try, so an exception from destroyAd propagates to whoever runs
                // this task.
                this.owner.destroyAd(this.ad);
                break;
        }
    }
}
