/*
 * Holds a GirlsCallActivity and a kind, and when run calls the one static GirlsCallActivity method
 * that kind selects.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

// Runs the GirlsCallActivity task selected by kind.
public final class GirlsCallRunner implements Runnable {
    public final int kind;
    public final GirlsCallActivity activity;

    public GirlsCallRunner(GirlsCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // 0 runs stopVideoOnBackPress, 1 runs stopVideoOnDestroy, and every other value runs
        // runReleaseCamera.
        switch (kind) {
            case 0:
                GirlsCallActivity.stopVideoOnBackPress(activity);
                break;
            case 1:
                GirlsCallActivity.stopVideoOnDestroy(activity);
                break;
            default:
                GirlsCallActivity.runReleaseCamera(activity);
                break;
        }
    }
}
