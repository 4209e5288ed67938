/*
 * Wraps a BaseActivity$1 and a kind so that one Runnable class can run either of its two static
 * handlers.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

// Runs the network-callback handler of BaseActivity selected by kind.
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final BaseActivity$1 owner;

    public TaskDispatcher(BaseActivity$1 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 0 runs runLostHandler; any other value runs runAvailableHandler.
        switch (kind) {
            case 0:
                BaseActivity$1.runLostHandler(owner);
                break;
            default:
                BaseActivity$1.runAvailableHandler(owner);
                break;
        }
    }
}
