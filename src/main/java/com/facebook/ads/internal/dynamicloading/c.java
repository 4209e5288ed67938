/*
 * Background initialization step for the dynamic loader. It registers activity lifecycle
 * callbacks, then holds the DynamicLoaderFactory class lock while making the loader. It passes
 * either the loader or the last failure to doCallInitialize with the listener and settings bundle,
 * and finally clears sInitializing. Field c decides whether a final failure is reported and
 * fallback mode is switched on.
 */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class c implements Runnable {
    public final Context b;
    public final boolean c;
    public final MultithreadedBundleWrapper d;
    public final AudienceNetworkAds.InitListener e;

    public c(Context applicationContext, MultithreadedBundleWrapper bundle, AudienceNetworkAds.InitListener listener, boolean shouldRunSynchronously) {
        this.b = applicationContext;
        this.c = shouldRunSynchronously;
        this.d = bundle;
        this.e = listener;
    }

    public final void run() {
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.b);
        Throwable e;
        DynamicLoader dynamicLoader;
        // Up to three attempts to make the loader; the last failure is kept
        synchronized (DynamicLoaderFactory.class) {
            e = null;
            int tryNumber = 0;
            // Traced: failures at tries 0 and 1 sleep and retry, a failure at try 2 stores e, and
            // at try 3 the ternary yields null without calling doMakeLoader, which breaks out. A
            // success on any try breaks out with e still null.
            while (true) {
                try {
                    dynamicLoader = tryNumber < 3 ? DynamicLoaderFactory.doMakeLoader(this.b, false) : null;
                } catch (Throwable e2) {
                    if (tryNumber == 2) {
                        // A run with c set skips both the error report and the switch to fallback
                        // mode, and still passes the error on.
                        if (!this.c) {
                            DexLoadErrorReporter.reportDexLoadingIssue(this.b, DynamicLoaderFactory.createErrorMessage(e2), 0.1d);
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                        e = e2;
                    } else {
                        // There is no sleep after the last failure, so the lock is held for at
                        // most two 200 ms pauses plus three load attempts.
                        SystemClock.sleep(200);
                    }
                    tryNumber++;
                    continue;
                }
                break;
            }
        }
        DynamicLoaderFactory.doCallInitialize(this.b, dynamicLoader, e, this.c, this.d, this.e);
        // Cleared only after doCallInitialize returns, both on success and when the loader is
        // null.
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
