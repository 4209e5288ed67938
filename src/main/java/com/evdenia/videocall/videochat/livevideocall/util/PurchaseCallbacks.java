/*
 * Routes both billing listener interfaces to a single BillingManager: purchase updates and
 * purchase-query answers go to its static dispatch methods, which call its private handlers. One
 * instance serves as the client's listener, and restoreSubscription creates another for each
 * subscription query.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseCallbacks implements PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Set once in the constructor, so every callback on this instance reaches the same manager.
     */
    public final BillingManager manager;

    public PurchaseCallbacks(BillingManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        BillingManager.dispatchPurchasesUpdated(this.manager, result, purchases);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        BillingManager.dispatchQueryResponse(this.manager, result, purchases);
    }
}
