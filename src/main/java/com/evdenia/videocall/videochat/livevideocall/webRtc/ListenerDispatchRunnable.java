/*
 * Pairs a Firebase value listener with a mode number fixed at construction, so that posting this
 * Runnable later calls one chosen method on that listener.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import com.google.firebase.database.ValueEventListener;

public final class ListenerDispatchRunnable implements java.lang.Runnable {
    public final int mode;
    public final ValueEventListener listener;

    public ListenerDispatchRunnable(com.google.firebase.database.ValueEventListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @java.lang.Override
    public final void run() {
        // Modes 0, 1 and 2 cast the listener to ConnIdWaitListener, and every other mode,
        // including negatives, casts it to ConnIdListener. A listener of the other kind fails here
        // with ClassCastException.
        switch (this.mode) {
            case 0:
                ((com.evdenia.videocall.videochat.livevideocall.webRtc.ConnIdWaitListener)this.listener).runSendCallOnRetry();
                break;
            case 1:
                ((com.evdenia.videocall.videochat.livevideocall.webRtc.ConnIdWaitListener)this.listener).runSendCallOnCancel();
                break;
            case 2:
                ((com.evdenia.videocall.videochat.livevideocall.webRtc.ConnIdWaitListener)this.listener).runSendCallOnDataChange();
                break;
            default:
                ((com.evdenia.videocall.videochat.livevideocall.webRtc.ConnIdListener)this.listener).invokeSendCallRequest();
                break;
        }
    }
}
