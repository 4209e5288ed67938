// Stand-in for Play Billing's Purchase (billing library not served by the registry): a purchase as Play
// returns it, the signed JSON and its signature; the fields are read from that JSON.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    /**
     * This flag is kept apart from the JSON and is set by this stub's acknowledgePurchase. Play
     * Billing's isAcknowledged reads only the JSON's "acknowledged" field.
     */
    boolean acknowledged;

    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = json.optBoolean("acknowledged", true);
    }

    Purchase(Purchase purchase) {
        this.originalJson = purchase.originalJson;
        this.signature = purchase.signature;
        this.json = purchase.json;
        this.acknowledged = purchase.acknowledged;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    @NonNull
    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    String getProductId() {
        return json.optString("productId");
    }

    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    public String getSignature() {
        return signature;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
