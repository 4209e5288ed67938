/*
 * Host contract that extends MediationListener with operations on an ordered set of
 * MediationAdController entries: lookup by index, count, removal, swapping two entries and
 * enabling or disabling one.
 */
package com.velvovik.internal.mediation;

import com.velvovik.mediation.MediationListener;

public interface MediationAdapterHost extends MediationListener {

    MediationAdController getAdapterAt(int index);

    void removeAdapter(MediationAdController adapter);

    void swapAdapters(MediationAdController adapter1, MediationAdController adapter2);

    void setAdapterEnabled(MediationAdController adapter, boolean isEnabled);

    int getAdapterCount();
}
