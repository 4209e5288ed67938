/*
 * Routes Google Play Billing callbacks back into VipActivity. The int given at construction picks
 * which VipActivity handler receives a product-details response. Every purchase update goes to the
 * same purchases handler, whatever that int is.
 */
package com.evdenia.videocall.videochat.livevideocall;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class VipBillingListener implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    /**
     * Selects the product-details handler. 1 and 2 pick their own handlers, and any other value
     * falls through to the general product handler.
     */
    public final int type;
    public final VipActivity activity;

    public VipBillingListener(VipActivity vipActivity, int i) {
        this.type = i;
        this.activity = vipActivity;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        switch (this.type) {
            case 1:
                VipActivity.forwardShowMonthlyResponse(this.activity, billingResult, list);
                return;
            case 2:
                VipActivity.forwardShowThreeResponse(this.activity, billingResult, list);
                return;
            default:
                VipActivity.forwardShowProductsResponse(this.activity, billingResult, list);
                return;
        }
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // The type field is ignored here, so any instance can be registered as the
        // purchases-updated listener and still reach the single purchases handler.
        VipActivity.forwardPurchasesResponse(this.activity, billingResult, list);
    }
}
