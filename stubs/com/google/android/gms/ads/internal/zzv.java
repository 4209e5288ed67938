// Stand-in for the Google Mobile Ads SDK's internal service holder, reduced to its clock (not served by the registry).
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzv {
    public static Clock zzD() {
        return DefaultClock.getInstance();
    }
}
