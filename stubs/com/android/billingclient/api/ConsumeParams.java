// Stand-in for Play Billing's ConsumeParams (billing library not served by the registry).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Holds only the purchase token; build() here accepts an unset token, where Play Billing throws
 * IllegalArgumentException.
 */
public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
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
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
