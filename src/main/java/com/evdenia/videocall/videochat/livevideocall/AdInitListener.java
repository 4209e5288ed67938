package com.evdenia.videocall.videochat.livevideocall;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Initialization listener for Ads
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Method to handle on AdMob Initialized
        AppApplication.onAdMobInitialized(initializationStatus);
    }
}
