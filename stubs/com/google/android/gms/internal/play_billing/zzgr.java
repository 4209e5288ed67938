// Stand-in for the Play Billing library's internal protobuf size helper (not served by the registry).
package com.google.android.gms.internal.play_billing;

public final class zzgr {
    /** Bytes of a varint. */
    public static int zzz(int value) {
        int n = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            n++;
        }
        return n;
    }
}
