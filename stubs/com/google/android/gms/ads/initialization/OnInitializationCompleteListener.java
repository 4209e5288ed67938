// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads is not served by the registry).
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(@NonNull InitializationStatus initializationStatus);
}
