/*
 * Runnable that applies one batch action to a list. Mode 0 calls collectSignals on each item, and
 * any other mode passes the whole list to M2_2.a.
 */
package com.velvovik.internal.content;

import com.inmobi.media.M2_2;

import java.util.ArrayList;

public final class BatchRunnable implements Runnable {

    public final int mode;
    public final ArrayList items;

    public BatchRunnable(int mode, ArrayList items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                for (Object item : items) {
                    ((AdRequest2) item).collectSignals();
                }
                break;
            default:
                M2_2.a(items);
                break;
        }
    }
}
