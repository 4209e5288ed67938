/*
 * Sells three subscription plans (one week, one month, three months) through the Play Billing
 * library and keeps the subscription state in SharedPref and on screen. onCreate wires the plan
 * selectors, a clickable terms and privacy line and an image carousel. It then shows the stored
 * premium state and calls getPrice, which loads the three plan prices in the background into
 * shared string fields that a UI task later formats. Tapping a plan sets position. Activate calls
 * establishConnection, which reads position to query that plan. The handleShow methods launch the
 * purchase flow, and purchase results run through handlePurchasesResponse and handlePurchase,
 * which toggle the Activate and Unsubscribe buttons.
 */
package com.evdenia.videocall.videochat.livevideocall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;
import com.evdenia.videocall.videochat.livevideocall.setting.PrivacyActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.util.Security;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Screen that handles subscription purchases; it implements View.OnClickListener so a single
 * onClick switch serves the three plan tiles and both buttons.
 */
public class VipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Carousel images; the array length (2) becomes the carousel page count and the image listener
     * indexes it by page.
     */
    int[] sampleImages = {R.drawable.bg_5,R.drawable.bg_3};
    CarouselView carouselView;
    private BillingClient billingClient;
    /**
     * Selected plan: 0 weekly, 1 monthly, 2 three months. It starts at the int default 0, so
     * weekly is highlighted first and is the plan Activate buys unless another tile is tapped.
     */
    int position;
    SharedPref sharedPref;
    /**
     * Set to the weekly formatted price once getPrice's UI task parses all three prices.
     */
    String paymentInfoText;

    TextView status,subType,subDesc,subPrice,subPrices,sub_price_monthly,sub_price_three,termUse,policyUse;
    AppCompatButton activate,unsub;
    View weekly,monthly,threeMonth;
    /**
     * Formatted prices and descriptions per plan, written by the three product detail callbacks in
     * getPrice and read by its UI task; response is weekly, response1 monthly and response2 three
     * months.
     */
    String response,response1,response2,desc,desc1,desc2;
    /**
     * Static entry points that hand billing results for the weekly, monthly and three-month
     * queries and for purchase updates to the matching private handler on the given activity.
     */
    public static void forwardShowProductsResponse(VipActivity vipActivity, BillingResult billingResult, List<ProductDetails> list) {
        vipActivity.handleShowProductsResponse(billingResult, list);
    }
    public static void forwardShowMonthlyResponse(VipActivity vipActivity,BillingResult billingResult,List<ProductDetails> list){
        vipActivity.handleShowMonthlyResponse(billingResult,list);
    }
    public static void forwardShowThreeResponse(VipActivity vipActivity,BillingResult billingResult,List<ProductDetails> list){
        vipActivity.handleShowThreeResponse(billingResult,list);
    }

    public static void forwardPurchasesResponse(VipActivity vipActivity, BillingResult billingResult, List<Purchase> list) {
        vipActivity.handlePurchasesResponse(billingResult, list);
    }
    /**
     * For each returned product, takes the token of its first subscription offer and launches the
     * billing flow with a one-item params list. An empty list launches nothing. The result code is
     * not read here.
     */
    private void handleShowMonthlyResponse(BillingResult billingResult, List<ProductDetails> list) {
        for (ProductDetails productDetails : list) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            String str = subscriptionOfferDetails.get(0).getOfferToken();
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(str).build()});
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build());
        }
    }
    /**
     * Same flow as handleShowMonthlyResponse, applied to the details returned for the three-month
     * product query.
     */
    private void handleShowThreeResponse(BillingResult billingResult, List<ProductDetails> list) {
        for (ProductDetails productDetails : list) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            String str = subscriptionOfferDetails.get(0).getOfferToken();
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(str).build()});
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build());
        }
    }

    /**
     * Same flow again, for the weekly product details; each product in the list opens its own
     * billing flow.
     */
    private void handleShowProductsResponse(BillingResult responseCode, List<ProductDetails> list) {
        for (ProductDetails productDetails : list) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            String str = subscriptionOfferDetails.get(0).getOfferToken();
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(str).build()});
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build());
        }
    }
    /**
     * Sorts a purchase update by response code. OK with a list handles each purchase.
     * ITEM_ALREADY_OWNED re-reads owned subscriptions and handles those. Every other code,
     * including a user cancel, sets a status message and clears the stored premium flag through
     * goneCancelView.
     */
    private void handlePurchasesResponse(BillingResult responseCode, List<Purchase> purchases) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Iterator<Purchase> it = purchases.iterator();
            while (it.hasNext()) {
                handlePurchase(it.next());
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Asks the library for subscriptions already owned so the screen can restore the
            // subscribed state instead of failing.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    (billingResult, ownedPurchases) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && ownedPurchases != null) {
                            // The query callback may run off the main thread, and handlePurchase
                            // touches views, so the loop is posted to the UI thread.
                            runOnUiThread(() -> {
                                for (Purchase ownedPurchase : ownedPurchases) {
                                    handlePurchase(ownedPurchase);
                                }
                            });
                        }
                    });
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            status.setText("Feature Not Supported");
            goneCancelView();
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            status.setText("Subscription Canceled");
            goneCancelView();
        } else {
            // The library's debug message is appended directly after the word, so the toast reads
            // like "Error" followed by the message text.
            Toast.makeText(this, "Error" + responseCode.getDebugMessage(), Toast.LENGTH_SHORT).show();
            goneCancelView();
        }
    }

    /**
     * Persists premium as true and swaps the buttons so only Unsubscribe is visible;
     * goneCancelView below does the reverse, storing false and showing only Activate.
     */
    private void visibleCancelView() {
        sharedPref.setPremium(true);
        unsub.setVisibility(View.VISIBLE);
        activate.setVisibility(View.GONE);
    }

    private void goneCancelView() {
        sharedPref.setPremium(false);
        unsub.setVisibility(View.GONE);
        activate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        sharedPref = new SharedPref(this);
        // Assigned here and read nowhere else in the shown code.
        subsPackage = "weekly";

        status = findViewById(R.id.status);
        subType = findViewById(R.id.sub_type);
        subDesc = findViewById(R.id.sub_desc);
        subPrice = findViewById(R.id.sub_price);
        termUse = findViewById(R.id.termUse);
        policyUse = findViewById(R.id.policyUse);
        sub_price_monthly = findViewById(R.id.sub_price_monthly);
        sub_price_three = findViewById(R.id.sub_price_three);

        activate = findViewById(R.id.activate);
        unsub = findViewById(R.id.unsub);
        weekly = findViewById(R.id.weekly);
        monthly = findViewById(R.id.monthly);
        threeMonth = findViewById(R.id.threeMonth);

        unsub.setOnClickListener(this);
        activate.setOnClickListener(this);
        weekly.setOnClickListener(this);
        monthly.setOnClickListener(this);
        threeMonth.setOnClickListener(this);

        // Builds the footer sentence with two tappable ranges; the offsets are character positions
        // in fullText.
        TextView textView = findViewById(R.id.tv_terms_and_privacy);
        String fullText = "For more information, \nvisit our Terms & Conditions and Privacy Policy";
        SpannableString spannableString = new SpannableString(fullText);

        // Define ClickableSpan for Terms & Conditions
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Show dialog when "Terms & Conditions" is clicked
                showTermsDialog();
            }
        };

        // Define ClickableSpan for Privacy Policy
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Start new activity when "Privacy Policy" is clicked
                Intent intent = new Intent(VipActivity.this, PrivacyActivity.class);
                intent.putExtra("term_or_privacy", "policy");
                startActivity(intent);
            }
        };

        // Set the ClickableSpans to different segments of the TextView
        spannableString.setSpan(termsClickableSpan, 33, 51, 0); // Terms & Conditions
        spannableString.setSpan(privacyClickableSpan, 56, 70, 0); // Privacy Policy

        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btnBack).setOnClickListener(view -> {
            finish();
        });

        carouselView = findViewById(R.id.carouselView);
        // CarouselView calls imageListener once per page index 0 to length minus 1, and each call
        // fills that page's ImageView.
        carouselView.setPageCount(sampleImages.length);
        ImageListener imageListener = (position, imageView) -> {
            imageView.setImageResource(sampleImages[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(view -> {

            });
        };
        carouselView.setImageListener(imageListener);

        // enablePendingPurchases lets the library report purchases that are not yet paid; those
        // arrive as PENDING in handlePurchase. setListener registers the listener that receives
        // results of launched purchase flows.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(new VipBillingListener(this, 0))
                .build();
        // Starts from the stored flag so a returning subscriber sees the Unsubscribe button before
        // any billing call completes.
        if (sharedPref.getPremium()) {
            status.setText("Already Subscribed");
            visibleCancelView();
        } else {
            status.setText("Not Subscribed");
            goneCancelView();
        }

        // Starts the background price load; it opens its own billing connection, separate from the
        // one Activate opens through establishConnection.
        getPrice();

        // Highlights the tile for the current position. On a fresh activity position is 0, so the
        // weekly tile gets the red background.
        if (position == 0) {
            weekly.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_round));
            monthly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
            threeMonth.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
        } else if (position == 1) {
            weekly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
            monthly.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_round));
            threeMonth.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
        } else if (position == 2) {
            weekly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
            monthly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
            threeMonth.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_round));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the library connection opened by getPrice or establishConnection; the null
        // check covers a destroy before onCreate built the client.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showProducts() {
        // Queries details for the single subscription product "one_week". showProductsMonthly and
        // showProductsThree below do the same for "one_month" and "three_months", each passing a
        // different code number to VipBillingListener.
        List<QueryProductDetailsParams.Product> productList = Collections.singletonList(QueryProductDetailsParams.Product.newBuilder().setProductId("one_week").setProductType("subs").build());
        QueryProductDetailsParams build = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(build, new VipBillingListener(this,3));
    }

    @SuppressLint("SetTextI18n")
    public void showProductsMonthly() {
        List<QueryProductDetailsParams.Product> productList = Collections.singletonList(QueryProductDetailsParams.Product.newBuilder().setProductId("one_month").setProductType("subs").build());
        QueryProductDetailsParams build = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(build, new VipBillingListener(this,1));
    }
    @SuppressLint("SetTextI18n")
    public void showProductsThree() {
        List<QueryProductDetailsParams.Product> productList = Collections.singletonList(QueryProductDetailsParams.Product.newBuilder().setProductId("three_months").setProductType("subs").build());
        QueryProductDetailsParams build = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(build, new VipBillingListener(this,2));
    }

    /**
     * Opens a billing connection and, once setup is OK, queries the product for the current
     * position. A non-OK setup does nothing further.
     */
    public void establishConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult2) {
                if (billingResult2.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (position == 0) {
                        showProducts();
                    } else if (position == 1) {
                        showProductsMonthly();
                    }else if(position == 2){
                        showProductsThree();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Retries by calling establishConnection again. On reconnect the selected plan is
                // queried, exactly as a tap on Activate does.
                establishConnection();
            }
        });
    }

    boolean isSuccess;
    /**
     * Runs when an acknowledgement succeeds: stores premium, opens DashbordActivity and closes
     * this screen. A non-OK result leaves the screen as it is.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                status.setText("Subscribed");
                isSuccess = true;
                visibleCancelView();
                startActivity(new Intent(VipActivity.this, DashbordActivity.class));
                finish();
            }
        }
    };

    /**
     * Applies one purchase to the screen. Only a PURCHASED state with a valid signature is
     * consumed and acknowledged. PENDING and UNSPECIFIED_STATE only change the status text.
     */
    public void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String str) {
                // The consume result code is read and discarded, so a failed consume has no
                // visible effect here.
                billingResult.getResponseCode();
            }
        };
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // A failed signature check stops here, before consuming or acknowledging, and leaves
            // the stored premium flag unchanged.
            if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                Toast.makeText(this, "Invalid Purchase", Toast.LENGTH_SHORT).show();
                return;
            }
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
            // Purchases that are not yet acknowledged are acknowledged. The UI switches to
            // subscribed at once, and the listener then navigates to the dashboard on success.
            // Already-acknowledged purchases only refresh the subscribed view.
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), acknowledgePurchaseResponseListener);
                status.setText("Subscribed");
                isSuccess = true;
                visibleCancelView();
            } else {
                visibleCancelView();
                status.setText("Already Subscribed");
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            status.setText("Subscription Pending");
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            status.setText("UNSPECIFIED_STATE");
        }
    }

    /**
     * Returns whether Security.verifyPurchase accepts the signed data and signature under the
     * given key; an IOException from it is printed and counts as invalid.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            String base64Key = "YOUR_BASE64_PUBLIC_KEY";
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads prices on a new single-thread executor. After a successful setup it sends three detail
     * queries, one per plan. It then posts a UI task that waits one second and formats whatever
     * the callbacks have stored by then.
     */
    public void getPrice() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List<QueryProductDetailsParams.Product> products = Collections.singletonList(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("one_week")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());

                            QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                                    .setProductList(products)
                                    .build();

                            List<QueryProductDetailsParams.Product> products1 = Collections.singletonList(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("one_month")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());

                            QueryProductDetailsParams productDetailsParams1 = QueryProductDetailsParams.newBuilder()
                                    .setProductList(products1)
                                    .build();

                            List<QueryProductDetailsParams.Product> products2 = Collections.singletonList(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("three_months")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());

                            QueryProductDetailsParams productDetailsParams2 = QueryProductDetailsParams.newBuilder()
                                    .setProductList(products2)
                                    .build();
                            billingClient.queryProductDetailsAsync(productDetailsParams, new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                    // Keeps the first pricing phase of the first offer of each
                                    // returned product; with one product per query this is that
                                    // plan's displayed price. The same pattern fills
                                    // response1/desc1 and response2/desc2 below.
                                    for (ProductDetails productDetails : list) {
                                        response = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        desc = productDetails.getDescription();
                                    }
                                }
                            });
                            billingClient.queryProductDetailsAsync(productDetailsParams1, new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                    for (ProductDetails productDetails : list) {
                                        response1 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        desc1 = productDetails.getDescription();
                                    }
                                }
                            });
                            billingClient.queryProductDetailsAsync(productDetailsParams2, new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                    for (ProductDetails productDetails : list) {
                                        response2 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        desc2 = productDetails.getDescription();
                                    }
                                }
                            });

                            // Posted right after the three queries are sent, so the callbacks and
                            // this task race; the one-second sleep runs on the UI thread before
                            // the fields are read.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Strips every character except digits and dots before
                                        // parsing. A null price still unset, or an unparsable one,
                                        // throws, and the catch leaves all price labels unchanged.
                                        double weeklyPrice = Double.parseDouble(response.replaceAll("[^0-9.]", ""));
                                        double monthlyPrice = Double.parseDouble(response1.replaceAll("[^0-9.]", ""));
                                        double threeMonthlyPrice = Double.parseDouble(response2.replaceAll("[^0-9.]", ""));
                                        // Shows a struck-through reference price as the monthly
                                        // price divided by 0.5, so twice that price. For example,
                                        // a monthly price of 4.99 gives "9.98" next to the real
                                        // price.
                                        String monthDisPrice = String.format("%.2f", monthlyPrice / 0.5);
                                        SpannableString spannedSampleImages = new SpannableString(monthDisPrice);
                                        spannedSampleImages.setSpan(new StrikethroughSpan(), 0, spannedSampleImages.length(), 0);
                                        spannedSampleImages.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannedSampleImages.length(), 0);
                                        // The three-month reference price is divided by 0.4, so
                                        // 2.5 times that price. For example, 10.00 becomes
                                        // "25.00", shown grey and struck through before the real
                                        // price.
                                        String threeDisPrice = String.format("%.2f", threeMonthlyPrice / 0.4);
                                        SpannableString spannedSampleImages5 = new SpannableString(threeDisPrice);
                                        spannedSampleImages5.setSpan(new StrikethroughSpan(), 0, spannedSampleImages5.length(), 0);
                                        spannedSampleImages5.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannedSampleImages5.length(), 0);
                                        subPrice.setText(response);
                                        // TextUtils.concat keeps the spans of the struck-through
                                        // part while appending two spaces and the plain formatted
                                        // price.
                                        sub_price_monthly.setText(TextUtils.concat(spannedSampleImages, "  ", (response1)));
                                        sub_price_three.setText(TextUtils.concat(spannedSampleImages5, "  ", (response2)));
                                        paymentInfoText = response;
                                    } catch (Exception sampleImages1) {
                                        sampleImages1.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    @Override
                    public void onBillingServiceDisconnected() {
                        // Recovers a dropped connection through establishConnection, which on
                        // success queries the selected plan rather than reloading prices.
                        establishConnection();
                    }
                });

            }
        });
    }

    String subsPackage;
    @Override
    public void onClick(View view) {
        // Plan tiles only record position and move the red highlight. A purchase starts only when
        // Activate calls establishConnection, which reads position at that moment.
        switch (view.getId()){
            case R.id.weekly:
                position = 0;
                weekly.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_round));
                monthly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
                threeMonth.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
                break;
            case R.id.monthly:
                position = 1;
                weekly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
                monthly.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_round));
                threeMonth.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
                break;
            case R.id.threeMonth:
                position = 2;
                weekly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
                monthly.setBackground(getResources().getDrawable(R.drawable.bg_white_rect_round));
                threeMonth.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_round));
                break;
            case R.id.unsub:
                // Opens the store's subscription management page for this app's package through a
                // VIEW intent; cancelling happens there, not in this code.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=weekly_offer&package=" + getPackageName())));
                break;
            case R.id.activate:
                establishConnection();
                break;
            case R.id.close:
                finish();
                break;
        }
    }
    /**
     * Shows the terms text from resources in a titleless, cancelable dialog. Its window is widened
     * to the full screen width before it is shown.
     */
    private void showTermsDialog() {
        // Show a dialog box with the terms and conditions
        Dialog dialogue = new Dialog(this);
        dialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogue.setContentView(R.layout.term_and_condition);
        dialogue.setCancelable(true);
        String termsAndCondition = getString(R.string.termsAndCondition);
        TextView msg = dialogue.findViewById(R.id.tandcText);
        msg.setText(termsAndCondition);
        // Replaces the raw text set just above with the HTML-rendered version, so any markup in
        // the string resource is displayed formatted.
        msg.setText(Html.fromHtml(termsAndCondition));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogue.getWindow();
        // Copies the dialog window's current attributes first, so only width and height change
        // when they are set back.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogue.show();
    }
}
