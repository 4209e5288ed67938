// Compile-only stand-in for Google's User Messaging Platform (com.google.android.ump), not served by the Maven
// registry: the build drops UserMessagingPlatform.class (pom.xml), so the SDK finds no platform, shows its own
// consent dialog and never calls this.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /**
     * Unbacked native: a call throws UnsatisfiedLinkError.
     */
    public static native ConsentInformation getConsentInformation(Context context);

    public static native void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                              OnConsentFormLoadFailureListener failure);
}
