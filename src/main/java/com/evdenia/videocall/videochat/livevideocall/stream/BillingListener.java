/*
 * Product-detail responses are routed by index: 0 goes to dispatchShowThreeProductsResult, 1 to
 * dispatchShowProductsResult, and any other value to dispatchShowMonthlyProductsResult. Each
 * handler receives the stored activity along with the billing result and list unchanged. Purchase
 * updates ignore the index and always go to dispatchSubDialogResult.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

// Forwards billing callbacks to StreamMainActivity; the index selects which product query result handler runs.
public final class BillingListener implements ProductDetailsResponseListener, PurchasesUpdatedListener {
    /**
     * Fixed at construction, so a listener made for one query kind keeps sending to the same
     * handler; each query kind needs its own instance.
     */
    public final int index;
    public final StreamMainActivity activity;

    public BillingListener(StreamMainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(
            BillingResult billingResult,
            List list
    )
    {
        switch(this.index) {
            case 0:
                StreamMainActivity.dispatchShowThreeProductsResult(
                        this.activity,
                        billingResult,
                        list
                );
                return;
            case 1:
                StreamMainActivity.dispatchShowProductsResult(
                        this.activity,
                        billingResult,
                        list
                );
                return;
            // Any index other than 0 or 1, including negative values, lands here.
            default:
                StreamMainActivity.dispatchShowMonthlyProductsResult(
                        this.activity,
                        billingResult,
                        list
                );
                return;
        }
    }

    @Override
    public void onPurchasesUpdated(
            BillingResult billingResult,
            List list
    )
    {
        StreamMainActivity.dispatchSubDialogResult(
                this.activity,
                billingResult,
                list
        );
    }
}
