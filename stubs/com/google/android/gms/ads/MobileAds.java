// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served by the registry): a plain
// ad service with no mediation adapters; initialising it completes at once, reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener listener) {
        synchronized (MobileAds.class) {
            // Holds no adapter statuses, unlike Google's adapter status map.
            if (status == null) status = new InitializationStatus() { };
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
