/*
 * Handler task that delivers a loaded ad to an AdLoader2 held weakly. Nothing happens if the
 * loader has already been collected. A negative price marks the ad as back-fill: it is logged in
 * debug mode and, with autoReload on, another load is requested. A non-negative price resets the
 * retry counter. In both cases the ad is then handed to handleLoaded, and any exception from that
 * call is logged.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.mediation.MediationSettings;
import com.velvovik.internal.services.Services;
import com.velvovik.internal.threads.HandlerTask;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.WeakReference;

public final class AdLoadedTask extends HandlerTask {

    public final WeakReference adRef;
    public final MediationAd ad;

    public AdLoadedTask(WeakReference ref, MediationAd ad) {
        this.adRef = ref;
        this.ad = ad;
    }

    @Override
    public void run() {
        // Clearing the handler first makes hasListener report false and turns a later cancel into
        // a no-op once the task is running.
        listener = null;
        AdLoader2 adLoader = (AdLoader2) adRef.get();
        if (adLoader != null) {
            adLoader.loaded = false;
            MediationAd ad = this.ad;
            // Example: a price of -1.0 with autoReload triggers retryLoad and still delivers the
            // ad. A price of 0.0 counts as non-negative and resets retryCount to 0.
            if (ad.price < 0.0) {
                if (Services.debugMode) {
                    String source;
                    // Ads of type 32 are named by their own adSourceName. Every other type takes
                    // its name from the MediationSettings entry for its adType.
                    if (ad.adType == 32) {
                        source = ad.adSourceName;
                    } else {
                        source = MediationSettings.fromId(ad.adType).getName();
                    }
                    Log.println(Log.DEBUG, "CAS.AI", adLoader.getLogTag() + " > " + source + ": Apply back fill ad");
                }
                if (adLoader.autoReload) {
                    adLoader.retryLoad();
                }
            } else {
                adLoader.retryCount = 0;
            }
            try {
                adLoader.handleLoaded(ad);
            } catch (Throwable e) {
                Log.println(Log.ERROR, "CAS.AI",
                        adLoader.getLogTag() + ": On Ad Loaded"
                                + com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e)
                );
            }
        }
    }
}
