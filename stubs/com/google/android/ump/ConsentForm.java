// Compile-only stand-in for Google's User Messaging Platform (com.google.android.ump), not served by the Maven
// registry: the build drops UserMessagingPlatform.class (pom.xml), so the SDK finds no platform, shows its own
// consent dialog and never calls this.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
