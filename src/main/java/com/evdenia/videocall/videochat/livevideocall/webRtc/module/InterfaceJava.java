package com.evdenia.videocall.videochat.livevideocall.webRtc.module;

import android.webkit.JavascriptInterface;

import com.evdenia.videocall.videochat.livevideocall.webRtc.VideoCallActivity;

/**
 * The "Android" object of call.html: the page reports the peer connection and camera switches.
 */
public class InterfaceJava {
    private final VideoCallActivity activity;

    public InterfaceJava(VideoCallActivity activity) {
        this.activity = activity;
    }

    /**
     * The page's JavaScript calls these off the main thread, so the activity must switch threads
     * for any UI work.
     */
    @JavascriptInterface
    public void onPeerConnected() {
        activity.onPeerConnected();
    }

    @JavascriptInterface
    public void onCameraSwitched(String cameraFacingMode) {
        activity.onCameraSwitched(cameraFacingMode);
    }
}
