// Stand-in for the measurement library's internal argument check (not served by the registry).
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    public static void zza(String name, int count, List list) {
        if (list.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + list.size());
        }
    }
}
