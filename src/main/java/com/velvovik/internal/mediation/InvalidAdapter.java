/*
 * Single shared placeholder MediationAdapter. A static initializer gives its config a lastError of
 * b_2 code 0 with "Adapter is not valid". getActivityClass always throws, the version strings are
 * fixed, and initAds does nothing.
 */
package com.velvovik.internal.mediation;

import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.MediationInitRequest;

import p.b_2;

public final class InvalidAdapter extends MediationAdapter {

    public static final InvalidAdapter instance = new InvalidAdapter();

    static {
        // The static block runs after the instance field above, so instance is already non-null
        // here.
        instance.config.lastError =
                new b_2(0, "Adapter is not valid");
    }

    @Override
    public Class getActivityClass() throws ClassNotFoundException {
        throw new ClassNotFoundException();
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.0.0";
    }

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initAds(MediationInitRequest transaction) {
    }
}
