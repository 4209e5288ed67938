/*
 * A pre-draw listener whose kind chooses how its target is served: kind 0 treats the target as a
 * VisibilityTracker and schedules its check, while kinds 1, 2 and any other value pass the call to
 * a static method of the matching target type and return its result.
 */
package com.velvovik.adapters.exchange.rendering.models;

import tasks.DelayedTask;

import android.os.Handler;
import android.view.ViewTreeObserver;

import com.chartboost.sdk.impl.nk;
import com.inmobi.media.B3_2;
import com.vungle.ads.internal.ImpressionTracker;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;
    public PreDrawListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch(kind){
        case 0: {
            VisibilityTracker visibilityTracker = (VisibilityTracker) target;
            // The flag lets repeated pre-draw passes post only one check, run 200 ms after the
            // first pass, for as long as it stays true.
            if (!visibilityTracker.isScheduled){
                visibilityTracker.isScheduled = true;
                ((Handler) visibilityTracker.handler).postDelayed((DelayedTask) visibilityTracker.checkTask, 200L);
            }
            // Returning true lets the current draw go ahead.
            return true;
        }

        case 1:
            return B3_2.a((B3_2) target);

        case 2:
            return ImpressionTracker.a((ImpressionTracker) target);

        default:
            return nk.j((nk) target);
        }
    }

}
