// Compile-only stand-in for Google's User Messaging Platform (com.google.android.ump), not served by the Maven
// registry: the build drops UserMessagingPlatform.class (pom.xml), so the SDK finds no platform, shows its own
// consent dialog and never calls this.
package com.google.android.ump;

public interface FormError {
    @interface ErrorCode {
        int INTERNAL_ERROR = 1;
        int INTERNET_ERROR = 2;
        int INVALID_OPERATION = 3;
        int TIME_OUT = 4;
    }

    int getErrorCode();

    String getMessage();
}
