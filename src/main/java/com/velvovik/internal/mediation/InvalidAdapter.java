package com.velvovik.internal.mediation;

import com.velvovik.mediation.core.InitTransaction;
import com.velvovik.mediation.core.MediationAdapterBase;

import errors.AdError2;

/**
 * Placeholder adapter that always reports an init error and has no activity class.
 */
public final class InvalidAdapter extends MediationAdapterBase {

    public static final InvalidAdapter instance = new InvalidAdapter();

    static {
        // The error is set once in the static block, so every use of the shared instance sees it.
        instance.getConfig$com_velvovik_sdk_android_release().initError =
                new AdError2(0, "Adapter is not valid");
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
    public String getSDKVersion() {
        return "1.0.0";
    }

    @Override
    public void initAds(InitTransaction transaction) {
    }
}
