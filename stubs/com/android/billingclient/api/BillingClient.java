// Stand-in for Play Billing's BillingClient (billing library not served by the registry): a store with the
// app's three subscriptions. As the library does, it answers on the caller's thread: on the main looper for
// calls from it, on a billing thread otherwise (purchase updates always on the main looper). Nobody can pay
// in it: a purchase flow ends as cancelled by the user, so a run of the app never buys anything. Only a
// test's own call to addPurchase puts a purchase on the account.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BillingClient {
    private static final ProductDetails[] CATALOGUE = {
            new ProductDetails("one_week", ProductType.SUBS, "Weekly VIP", "VIP access for one week", "$2.99", "P1W"),
            new ProductDetails("one_month", ProductType.SUBS, "Monthly VIP", "VIP access for one month", "$7.99", "P1M"),
            new ProductDetails("three_months", ProductType.SUBS, "3 Months VIP", "VIP access for three months", "$19.99", "P3M"),
    };
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "billing");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored. Play Billing's build() throws when the context or the listener is
     * missing, and this stub checks neither.
     */
    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    /** For tests only: puts a purchase (Play's signed JSON with productId and purchaseToken) on the account. */
    public static void addPurchase(@NonNull String originalJson, @NonNull String signature) throws JSONException {
        synchronized (PURCHASES) {
            PURCHASES.add(new Purchase(originalJson, signature));
        }
    }

    /** For tests only: takes every purchase off the account. */
    public static void clearPurchases() {
        synchronized (PURCHASES) {
            PURCHASES.clear();
        }
    }

    private void reply(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) main.post(r);
        else WORKER.execute(r);
    }

    /**
     * The client is ready at once with OK, without binding to any service. Nothing here ever calls
     * onBillingServiceDisconnected, unlike Play Billing when its service connection drops.
     */
    public void startConnection(@NonNull BillingClientStateListener stateListener) {
        ready = true;
        reply(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params, @NonNull ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            ProductDetails details = find(p.productId);
            if (details != null && details.productType.equals(p.productType)) found.add(details);
        }
        BillingResult result = result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        List<ProductDetails> answer = ready ? found : Collections.emptyList();
        reply(() -> responseListener.onProductDetailsResponse(result, answer));
    }

    /**
     * No purchase screen is shown and the activity is unused. If one_month is already on the
     * account, both the return value and the listener get ITEM_ALREADY_OWNED. Otherwise the call
     * returns OK now and the listener later gets USER_CANCELED.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        int code = BillingResponseCode.USER_CANCELED;
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            if (find(p.productDetails.productId) == null) code = BillingResponseCode.ITEM_UNAVAILABLE;
            else if (owned(p.productDetails.productId)) code = BillingResponseCode.ITEM_ALREADY_OWNED;
        }
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        BillingResult flowResult = result(code);
        main.post(() -> listener.onPurchasesUpdated(flowResult, null));
        return result(code == BillingResponseCode.USER_CANCELED ? BillingResponseCode.OK : code);
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener responseListener) {
        queryPurchasesAsync(params.productType, responseListener);
    }

    public void queryPurchasesAsync(@NonNull String productType, @NonNull PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (PURCHASES) {
            for (Purchase p : PURCHASES) {
                ProductDetails details = find(p.getProductId());
                if (details != null && details.productType.equals(productType)) found.add(new Purchase(p));
            }
        }
        BillingResult result = result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        List<Purchase> answer = ready ? found : Collections.emptyList();
        reply(() -> responseListener.onQueryPurchasesResponse(result, answer));
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (PURCHASES) {
            Purchase p = byToken(params.purchaseToken);
            if (p != null && ready) {
                PURCHASES.remove(p);
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = result(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED);
        reply(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (PURCHASES) {
            Purchase p = byToken(params.purchaseToken);
            if (p != null && ready) {
                p.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = result(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED);
        reply(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    private static ProductDetails find(String productId) {
        for (ProductDetails d : CATALOGUE) {
            if (d.productId.equals(productId)) return d;
        }
        return null;
    }

    private static boolean owned(String productId) {
        synchronized (PURCHASES) {
            for (Purchase p : PURCHASES) {
                if (p.getProductId().equals(productId)) return true;
            }
        }
        return false;
    }

    private static Purchase byToken(String token) {
        for (Purchase p : PURCHASES) {
            if (p.getPurchaseToken().equals(token)) return p;
        }
        return null;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Response code " + code);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is a no-op here. Play Billing's build() fails unless pending purchases were
         * enabled.
         */
        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    public @interface SkuType {
        String SUBS = "subs";
    }
}
