// Stand-in for the Google Mobile Ads SDK's internal logger (not served by the registry).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzea {
    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
