/*
 * Base for CancelableRunnable tasks that stores the ThreadHandler the task was posted to. cancel
 * removes pending callbacks for this task from that handler, and the subclasses shown clear
 * listener at the start of run.
 */
package com.velvovik.internal.threads;

import com.velvovik.sdk.base.CancelableRunnable;

public abstract class HandlerTask implements CancelableRunnable {

    public ThreadHandler listener = null;

    @Override
    public final void setListener(ThreadHandler listener) {
        this.listener = listener;
    }

    @Override
    public final boolean hasListener() {
        return listener != null;
    }

    @Override
    public final void cancel() {
        // With no handler set, cancel only leaves listener null.
        if (listener != null) listener.removeCallbacks(this);
        listener = null;
    }
}
