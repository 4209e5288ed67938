/*
 * Keeps a stored premium flag in step with the Google Play Billing purchases of the user. The
 * constructor builds a BillingClient whose purchase-update listener is a PurchaseCallbacks bound
 * to this manager. startConnection must run before anything is restored: only a setup that reports
 * OK triggers an asynchronous subscription query. Live purchase updates and query answers both
 * come back through the static dispatch methods and end in handlePurchases, which writes the flag
 * through SharedPref.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    private BillingClient billingClient;
    private SharedPref sharedPref;

    public BillingManager(Context context) {
        this.sharedPref = new SharedPref(context);
        this.billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchaseCallbacks(this))
                .enablePendingPurchases()
                .build();
    }

    /**
     * The result code is not consulted here, so the list goes straight to handlePurchases, where
     * null counts as no purchase and writes false.
     */
    private void handlePurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        handlePurchases(purchases);
    }

    /**
     * Only an OK response touches the stored flag; any other code keeps the previous value. A null
     * list becomes empty, so an OK answer with nothing owned sets premium to false.
     */
    private void handleQueryResponse(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                purchases = new ArrayList<Purchase>();
            }
            this.handlePurchases(purchases);
        }
    }

    // Premium is granted when any of the purchases is in the purchased state (1).
    private void handlePurchases(List<? extends Purchase> purchases) {
        boolean purchased = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    purchased = true;
                }
            }
        }
        // The flag is written on every call, so a list whose entries all have a state other than 1
        // overwrites an earlier true with false.
        sharedPref.setPremium(purchased);
    }

    private void restoreSubscription() {
        // Only subscriptions are queried, so in-app products never count here; the answer arrives
        // in onQueryPurchasesResponse.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchaseCallbacks(this));
    }

    public void startConnection() {
        // The disconnect callback is empty, so restoring runs only after a setup that reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    restoreSubscription();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * These static bridges let PurchaseCallbacks reach the private handlers without their being
     * exposed.
     */
    public static void dispatchQueryResponse(BillingManager manager, BillingResult result, List<? extends Purchase> purchases) {
        manager.handleQueryResponse(result, (List<Purchase>) purchases);
    }

    public static void dispatchPurchasesUpdated(BillingManager manager, BillingResult result, List<? extends Purchase> purchases) {
        manager.handlePurchasesUpdated(result, (List<Purchase>) purchases);
    }
}
