// Compile-only stand-in for Google's User Messaging Platform (com.google.android.ump), not served by the Maven
// registry: the build drops UserMessagingPlatform.class (pom.xml), so the SDK finds no platform, shows its own
// consent dialog and never calls this.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /**
     * UMP also defines UNKNOWN and REQUIRED, missing here.
     */
    @interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);

    int getConsentStatus();

    boolean isConsentFormAvailable();
}
