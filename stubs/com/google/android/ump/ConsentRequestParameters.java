// Compile-only stand-in for Google's User Messaging Platform (com.google.android.ump), not served by the Maven
// registry: the build drops UserMessagingPlatform.class (pom.xml), so the SDK finds no platform, shows its own
// consent dialog and never calls this.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        /**
         * Unbacked natives: calls throw UnsatisfiedLinkError.
         */
        public native Builder setTagForUnderAgeOfConsent(boolean underAge);

        public native Builder setConsentDebugSettings(ConsentDebugSettings settings);

        public native ConsentRequestParameters build();
    }
}
