package com.facebook;

import com.evdenia.videocall.videochat.livevideocall.AppApplication;

/**
 * The app's listener for the consent flow's dismissal and the manager's initialisation; the SDK
 * reports both here, and this passes them on to AppApplication.
 */
public final class m {
    public void onConsentFlowDismissed(int reason) {
        AppApplication.onConsentFlowDismissed(reason);
    }

    public void onCasInitialized(p.i_2 result) {
        AppApplication.onCasInitialized(result);
    }
}
