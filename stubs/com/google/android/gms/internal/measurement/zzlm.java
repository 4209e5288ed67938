// Stand-in for the Google Analytics for Firebase measurement library's internal protobuf size helper (not served by the registry).
package com.google.android.gms.internal.measurement;

public final class zzlm {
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
