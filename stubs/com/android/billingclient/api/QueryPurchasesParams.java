// Stand-in for Play Billing's QueryPurchasesParams (billing library not served by the registry).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * An unset product type passes build here; Play Billing's builder throws.
 */
public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        @NonNull
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
