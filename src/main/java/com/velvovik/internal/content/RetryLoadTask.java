/*
 * Handler task behind automatic reloads of an AdLoader2 held weakly. It skips the run when the
 * loader has been collected, when Services reports the request as postponed, or when autoReload is
 * off. Otherwise it logs the retry number in debug mode, sets loadMode to 1 and loads again with
 * the adapter's format.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.services.Services;
import com.velvovik.internal.threads.HandlerTask;

import java.lang.ref.WeakReference;

public final class RetryLoadTask extends HandlerTask {

    public final WeakReference ownerRef;

    public RetryLoadTask(WeakReference ownerRef) {
        this.ownerRef = ownerRef;
    }

    @Override
    public void run() {
        listener = null;
        AdLoader2 owner = (AdLoader2) this.ownerRef.get();
        if (owner != null) {
            // Checked before autoReload, so a postponed request neither logs nor loads.
            if (Services.isRequestPostponed(this)) return;
            if (owner.autoReload) {
                if (Services.debugMode)
                    Log.println(Log.DEBUG, "CAS.AI",
                            owner.getLogTag() + ": " + "Automatic request retry #" + owner.retryCount);
                owner.loadMode = 1;
                owner.load(owner.adapterInfo.getFormat());
            }
        }
    }
}
