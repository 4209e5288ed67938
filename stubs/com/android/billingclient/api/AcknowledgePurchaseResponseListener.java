// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (billing library not served by the registry).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
