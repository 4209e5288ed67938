/*
 * Callback for an ad closing: implementers must define onAdClosed, while onRewarded does nothing
 * unless overridden.
 */
package com.evdenia.videocall.videochat.livevideocall.ads;

public interface OnAdCloseListener {
     void onAdClosed();
     default void onRewarded() {}
}
