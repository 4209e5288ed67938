// Stand-in for the Google Mobile Ads SDK's internal protobuf size helper (not served by the registry).
package com.google.android.gms.internal.ads;

public final class zzgym {
    /** Bytes of a varint. */
    public static int zzD(int value) {
        int n = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            n++;
        }
        return n;
    }
}
