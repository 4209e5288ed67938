// Stand-in for Google's User Messaging Platform consent form (com.google.android.ump), not served by the Maven
// registry. The stand-in platform never builds one.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
