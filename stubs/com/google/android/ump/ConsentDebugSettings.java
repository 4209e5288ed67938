// Compile-only stand-in for Google's User Messaging Platform (com.google.android.ump), not served by the Maven
// registry: the build drops UserMessagingPlatform.class (pom.xml), so the SDK finds no platform, shows its own
// consent dialog and never calls this.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Unbacked natives: calls throw UnsatisfiedLinkError.
         */
        public native Builder setDebugGeography(int geography);

        public native Builder setForceTesting(boolean forceTesting);

        public native Builder addTestDeviceHashedId(String id);

        public native ConsentDebugSettings build();
    }
}
