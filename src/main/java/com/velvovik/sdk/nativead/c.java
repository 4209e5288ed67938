package com.velvovik.sdk.nativead;

/** A loaded native ad. */
public interface c {
    /** Destroys the ad. */
    void a();
}
