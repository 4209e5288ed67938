/*
 * Defers a stop-playback call. run() picks one of five static runStopPlayback methods by index and
 * hands it the stored listener, cast to the matching StartStreamActivity listener type. Indexes 0
 * to 3 map to the first through fourth listener types, and every other value maps to the fifth.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.view.View;

// Runs the delayed action of one of StartStreamActivity's click listeners, chosen by index.
public final class ClickSwitchRunnable implements Runnable {
    public final int index;
    /**
     * Must be an instance of the type that index selects, or the cast in run() throws
     * ClassCastException.
     */
    public final View.OnClickListener listener;

    public ClickSwitchRunnable(int index, View.OnClickListener listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        switch (this.index) {
            case 0:
                StartStreamActivity.FirstStopClickListener.runStopPlayback( (StartStreamActivity.FirstStopClickListener)
                        this.listener
                );
                return;
            case 1:
                StartStreamActivity.SecondStopClickListener.runStopPlayback( (StartStreamActivity.SecondStopClickListener)
                        this.listener
                );
                return;
            case 2:
                StartStreamActivity.ThirdStopClickListener.runStopPlayback( (StartStreamActivity.ThirdStopClickListener)
                        this.listener
                );
                return;
            case 3:
                StartStreamActivity.FourthStopClickListener.runStopPlayback( (StartStreamActivity.FourthStopClickListener)
                        this.listener
                );
                return;
            // Any index outside 0 to 3 is treated as the fifth listener.
            default:
                StartStreamActivity.FifthStopClickListener.runStopPlayback( (StartStreamActivity.FifthStopClickListener)
                        this.listener
                );
                return;
        }
    }
}
