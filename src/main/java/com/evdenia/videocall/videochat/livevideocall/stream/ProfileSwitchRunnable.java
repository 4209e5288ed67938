/*
 * Index 0 calls stopPlaybackFromPremium on the stored listener; any other index calls
 * stopPlaybackFromTimeout, so only 0 selects the premium path.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

// Runs one of the two playback-stopping actions of StartStreamActivity's playback listener, chosen by index.
public final class ProfileSwitchRunnable  implements Runnable {
    public final int index;
    public final StartStreamActivity.PlaybackListener listener;

    /**
     * The constructor takes the listener first and then the index, unlike ClickSwitchRunnable.
     */
    public ProfileSwitchRunnable(StartStreamActivity.PlaybackListener listener, int index) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        switch(this.index) {
            case 0:
                StartStreamActivity.PlaybackListener.stopPlaybackFromPremium(
                        this.listener
                );
                return;
            // Negative and larger indexes also take the timeout path.
            default:
                StartStreamActivity.PlaybackListener.stopPlaybackFromTimeout(
                        this.listener
                );
                return;
        }
    }
}
