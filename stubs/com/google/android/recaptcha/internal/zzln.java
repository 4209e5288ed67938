// Stand-in for the reCAPTCHA library's internal protobuf size helper (not served by the registry).
package com.google.android.recaptcha.internal;

public final class zzln {
    /** Bytes of a varint. */
    public static int zzA(int value) {
        int n = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            n++;
        }
        return n;
    }
}
