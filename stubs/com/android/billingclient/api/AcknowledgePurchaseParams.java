// Stand-in for Play Billing's AcknowledgePurchaseParams (billing library not served by the registry).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Holds only the purchase token; build() here accepts an unset token, where Play Billing throws
 * IllegalArgumentException.
 */
public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
