/*
 * Runnable that drives an AdapterInit by mode. Mode 0 picks the thread on which runInit happens,
 * mode 1 recovers from a stored error, and any other mode calls runInit directly. Modes 0 and 1
 * hand off the actual init by creating mode-2 instances or by calling runInit.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.Services;
import com.velvovik.sdk.base.AdTasks;

public final class InitRunnable implements Runnable {

    public final AdapterInit owner;
    public final int mode;

    public InitRunnable(AdapterInit owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Runs the init on the UI thread when "in_ui_init" is set, otherwise off it
                AdapterInit owner = this.owner;
                if (AdTasks.isMainThread()) {
                    // The first argument to getInt is 1 when sourceId is 4, 10 or 15 and 0 for any
                    // other source, next to the "in_ui_init" key. Example: sourceId 10 with a
                    // result of 1 on the main thread runs runInit inline.
                    if (owner.getInt(owner.sourceId == 4 || owner.sourceId == 10 || owner.sourceId == 15 ? 1 : 0,
                            "in_ui_init") == 1)
                        owner.runInit();
                    else
                        AdTasks.post(new InitRunnable(owner, 2));
                } else {
                    if (
                            owner.getInt(owner.sourceId == 4 || owner.sourceId == 10 || owner.sourceId == 15 ? 1 : 0,
                                    "in_ui_init") == 1) {
                        // From a background thread the init is moved onto AdTasks.main with a zero
                        // delay, wrapped as a mode-2 task that only calls runInit.
                        InitRunnable runnable = new InitRunnable(owner, 2);
                        AdTasks.main.schedule(0, runnable);
                    } else
                        owner.runInit();
                }
                break;
            case 1:
                owner = this.owner;
                // Only acts after a failure. It clears the error and sets initState to 1, and
                // re-runs the init only when the adapter is a MainAdAdapter.
                if (owner.lastError != null) {
                    owner.lastError = null;
                    owner.initState = 1;
                    if (Services.debugMode)
                        Log.println(Log.DEBUG, "CAS.AI", owner.getLogTag() + ": Initialization Restored");
                    if (owner.getAdapter() instanceof MainAdAdapter)
                        owner.runInit();
                }
                break;
            default:
                this.owner.runInit();
                break;
        }
    }
}
