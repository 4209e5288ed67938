/*
 * A Runnable that keeps one target object and an integer kind fixed at construction; when run, it
 * casts the target to the class that kind names and passes it to that class's static
 * stopVideoPlayback.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

// Stops video playback on the GirlsCallActivity callback selected by kind.
public final class AnonymousRunner implements Runnable {
    public final int kind;
    public final Object target;

    public AnonymousRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 map in order to GirlsCallActivity$10 through GirlsCallActivity$16, and any
        // other value, negative ones included, falls to GirlsCallActivity$2. The target must be an
        // instance of the class its kind selects, or the cast throws ClassCastException when run.
        switch (kind) {
            case 0:
                GirlsCallActivity$10.stopVideoPlayback((GirlsCallActivity$10) target);
                break;
            case 1:
                GirlsCallActivity$11.stopVideoPlayback((GirlsCallActivity$11) target);
                break;
            case 2:
                GirlsCallActivity$12.stopVideoPlayback((GirlsCallActivity$12) target);
                break;
            case 3:
                GirlsCallActivity$13.stopVideoPlayback((GirlsCallActivity$13) target);
                break;
            case 4:
                GirlsCallActivity$14.stopVideoPlayback((GirlsCallActivity$14) target);
                break;
            case 5:
                GirlsCallActivity$15.stopVideoPlayback((GirlsCallActivity$15) target);
                break;
            case 6:
                GirlsCallActivity$16.stopVideoPlayback((GirlsCallActivity$16) target);
                break;
            default:
                GirlsCallActivity$2.stopVideoPlayback((GirlsCallActivity$2) target);
                break;
        }
    }
}
