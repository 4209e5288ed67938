/*
 * Shows a two-column grid of Item records read from the Firebase node LiveGirls, with a banner and
 * a back-button interstitial from the app's AdManager, and runs a three-plan subscription dialog
 * through the Play Billing client. Each onStart clears the stored loaded flag and attaches a value
 * listener that refills itemList, shuffles it and rebuilds the adapter; onStop detaches that
 * listener. In the dialog, getPrice fills the price labels from three product queries, the plan
 * cards set position, and the activate button connects billing and launches the purchase flow for
 * the product that matches position. Purchase results come back through subDialogResult into
 * handlePurchase, which updates the status text and the premium flag kept in SharedPref.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cleversolutions.ads.android.CASBannerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.synnapps.carouselview.CarouselView;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.adapter.ItemAdapter;
import com.evdenia.videocall.videochat.livevideocall.model.Item;
import com.evdenia.videocall.videochat.livevideocall.setting.PrivacyActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.util.DataCacheManager;
import com.evdenia.videocall.videochat.livevideocall.util.Security;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import ads.ContentCallbackAdapter;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;
import ads.ContentCallback;
import ads.AdLoadListener;

public class StreamMainActivity    extends BaseActivity      implements
        View.OnClickListener {

    /**
     * Name of the private SharedPreferences file, and the boolean key in it that records whether
     * the grid data has been loaded.
     */
    private static final String PREFS_NAME = "MyPrefs";
    private static final String DATA_LOADED_KEY = "dataLoaded";
    /**
     * Shown in onCreate and dismissed from onDataChange as soon as the first Item is added; if no
     * child converts, it stays up.
     */
    ProgressDialog progressDialog;
    /**
     * Backing list for the grid adapter; it is cleared and refilled on every Firebase data change,
     * so the grid shows the latest snapshot in shuffled order.
     */
    List<Item> itemList = new ArrayList<>();
    private ItemAdapter adapter;
    private BillingClient billingClient;
    private DatabaseReference databaseReference;
    /**
     * Kept so onStop can detach it; set to null afterward, so a repeated onStop does nothing.
     */
    private ValueEventListener valueEventListener;
    CarouselView carouselView;
    /**
     * Drawable ids for the carousel in the subscription dialog; the carousel page count equals the
     * array length.
     */
    int[] sampleImages;
    CASBannerView bannerView;
    /**
     * Plan cards in the subscription dialog; exactly one of the three carries the selected
     * background, and it matches position.
     */
    View weekly, monthly, threeMonth;

    /**
     * Per-plan data filled by getPrice: response is the formatted price of the first pricing phase
     * of the first offer, sku is the product name and desc is its description. No suffix is
     * one_week, 1 is one_month and 2 is three_months. All stay null until the matching query
     * callback has run.
     */
    String response, desc, sku, response1, desc1, sku1, response2, desc2,
            sku2, paymentInfoText;
    TextView subPrice, subType, subDesc, sub_price_monthly,
            sub_price_three, status, termUse, policyUse, subPrices;
    /**
     * Both buttons are assigned from the dialog layout in subDialog, and visibleCancelView and
     * goneCancelView switch which of the two is shown.
     */
    AppCompatButton activate;
    AppCompatButton unsub;
    ImageView back;
    SharedPref sharedPref;
    /**
     * Selected plan: 0 weekly, 1 monthly, 2 three-month. It defaults to 0, so the weekly card is
     * highlighted and one_week is launched unless another card is tapped.
     */
    int position;
    /**
     * Set to true when a purchase is acknowledged, either directly in handlePurchase or in the
     * acknowledge listener.
     */
    boolean isSuccess;
    ContentCallback contentCallback;
    AdLoadListener adLoadListener;
    Item item;
    AdManager adManager;
    ImageView crown;
    private RecyclerView recyclerView;
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    /**
     * The acknowledge listener reads status only when it runs, so it relies on subDialog having
     * assigned that view before any acknowledgement reply arrives.
     */
    public StreamMainActivity() {
        this.sampleImages = new int[]{
                R.drawable.p14,
                R.drawable.p15,
                R.drawable.p13
        };
        this.isSuccess = false;
        // Runs when Play replies to acknowledgePurchase. Only an OK reply marks the user
        // subscribed and persists the premium flag through visibleCancelView; any other reply
        // leaves the UI as handlePurchase set it.
        this.acknowledgePurchaseResponseListener =
                billingResult -> {
                    if (billingResult.getResponseCode()
                            == BillingClient.BillingResponseCode.OK) {
                        this.status.setText("Subscribed");
                        this.isSuccess = true;
                        this.visibleCancelView();
                    }
                };
    }

    /**
     * The result is stored in the cache and passed to processData, which does not read it; the
     * grid is always built from itemList.
     */
    private String convertItemListToString(List<Item> itemList) {
        return "";
    }

    /**
     * Prepares the interstitial that the on-screen back button shows. Premium users return at
     * once, which leaves contentCallback and adLoadListener null; no listener is registered, and
     * onDestroy skips the removal.
     */
    private void creatInterstitial(AdManager adManager) {
        if (sharedPref.getPremium()) {
            return;
        }
        // Callback for showInterstitial. Only onClosed changes the flow, by opening the dashboard
        // and finishing, so leaving through the back button waits until the ad is dismissed. A
        // failed show only logs.
        this.contentCallback =
                new ContentCallbackAdapter() {
                    @Override
                    public void onAdRevenuePaid(
                            @NonNull AdInfo info) {
                        StringBuilder builder =
                                new StringBuilder("Rewarded Ad revenue paid from ");
                        Log.d("CAS Sample", builder.append(((com.velvovik.internal.content.d) info).e).toString());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onClicked() {
                        Log.d("CAS Sample", "Interstitial Ad received Click");
                    }

                    @Override
                    public void onClosed() {
                        Log.d("CAS Sample", "Interstitial Ad received Close");
                        startActivity(new Intent(StreamMainActivity.this, DashbordActivity.class));
                        finish();
                    }

                    @Override
                    public void onShowFailed(
                            @NonNull String error) {
                        Log.e("CAS Sample", "Interstitial Ad show failed: " + error);
                    }

                    @Override
                    public void onShown(
                            @NonNull AdInfo info) {
                        StringBuilder builder =
                                new StringBuilder("Interstitial Ad shown from ");
                        Log.d("CAS Sample", builder.append(((com.velvovik.internal.content.d) info).e).toString());
                    }
                };
        // A load is requested here only when this library value equals 5; otherwise no load is
        // requested from this method.
        if (q.a_2.a.f == 5) {
            adManager.loadInterstitial();
        }
        // Logs interstitial load results and ignores other ad types. It is added to the shared
        // manager's event, so onDestroy removes it to keep it from outliving the activity.
        adLoadListener =
                new AdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(
                            @NonNull AdType type,
                            @Nullable String error) {
                        if (type == AdType.Interstitial) {
                            Log.e("CAS Sample", "Interstitial Ad received error: " + error);
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull AdType type) {
                        if (type == AdType.Interstitial) {
                            String str = "Interstitial Ad loaded and ready to show";
                            Log.d("CAS Sample", str);
                        }
                    }
                };
        adManager.getOnAdLoadEvent().add(adLoadListener);
    }

    /**
     * Persists premium as false and shows the activate button in place of the manage button. It
     * uses unsub and activate, which subDialog assigns, so the dialog must have been built first.
     */
    private void goneCancelView() {
        sharedPref.setPremium(false);
        unsub.setVisibility(View.GONE);
        activate.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the loaded flag, which is false when it has never been written.
     */
    private boolean isDataLoaded() {
        SharedPreferences sharedPreferences =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sharedPreferences.getBoolean(DATA_LOADED_KEY, false);
    }

    /**
     * Billing client callback for the one_week query. For each returned product it takes the token
     * of the first subscription offer and launches a purchase flow for that single product, so an
     * empty list launches nothing. The result code is not checked.
     */
    private void showProductsResult(
            BillingResult billingResult,
            List<ProductDetails> productDetailsList) {
        for (Iterator<ProductDetails> iterator =
             productDetailsList.iterator();
             iterator.hasNext(); ) {
            ProductDetails productDetails = iterator.next();
            String offerToken =
                    productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            List<BillingFlowParams.ProductDetailsParams> finalList;
            BillingFlowParams.ProductDetailsParams pp =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build();
            // List.of gives an immutable one-element list, so each launch buys exactly one
            // product.
            finalList = List.of(pp);
            billingClient.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(finalList)
                            .build());
        }
    }

    /**
     * Same steps as showProductsResult, applied to the one_month query.
     */
    private void showProductsMonthlyResult(
            BillingResult billingResult,
            List<ProductDetails> productDetailsList) {
        for (Iterator<ProductDetails> iterator =
             productDetailsList.iterator();
             iterator.hasNext(); ) {
            ProductDetails productDetails = iterator.next();
            String offerToken =
                    productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            List<BillingFlowParams.ProductDetailsParams> finalList;
            BillingFlowParams.ProductDetailsParams pp =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build();
            finalList = List.of(pp);
            billingClient.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(finalList)
                            .build());
        }
    }

    /**
     * Same steps as showProductsResult, applied to the three_months query.
     */
    private void showProductsThreeResult(
            BillingResult billingResult,
            List<ProductDetails> productDetailsList) {
        for (Iterator<ProductDetails> iterator =
             productDetailsList.iterator();
             iterator.hasNext(); ) {
            ProductDetails productDetails = iterator.next();
            String offerToken =
                    productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            List<BillingFlowParams.ProductDetailsParams> finalList;
            BillingFlowParams.ProductDetailsParams pp =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build();
            finalList = List.of(pp);
            billingClient.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(finalList)
                            .build());
        }
    }

    /**
     * Listener for purchase updates from the client built in subDialog. Code 0 with a non-null
     * list hands each purchase to handlePurchase. Code 7 re-queries owned subscriptions. Codes -2
     * and 1 set status text. Any other code shows a toast with the debug message. The last three
     * branches also clear premium through goneCancelView. For example, code 0 with a null list
     * matches none of 7, -2 or 1 and ends in the toast branch.
     */
    private void subDialogResult(
            BillingResult billingResult,
            List<Purchase> list) {
        if (billingResult.getResponseCode() == 0
                && list != null) {
            Iterator<Purchase> it = list.iterator();
            while (it.hasNext()) {
                handlePurchase(it.next());
            }
        } else if (billingResult.getResponseCode() == 7) {
            // The purchases are handled on the UI thread because handlePurchase updates views.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    (queryResult, purchases) -> runOnUiThread(() -> {
                        // A non-OK query result handles nothing and leaves the status text
                        // unchanged.
                        if (queryResult.getResponseCode()
                                == BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        }
                    }));
        } else if (billingResult.getResponseCode() == -2) {
            status.setText("Feature Not Supported");
            goneCancelView();
        } else {
            if (billingResult.getResponseCode() == 1) {
                status.setText("Subscription Canceled");
                goneCancelView();
            } else {
                Toast.makeText(
                        this,
                        "Error" + billingResult.getDebugMessage(),
                        Toast.LENGTH_SHORT)
                        .show();
                goneCancelView();
            }
        }
    }

    /**
     * Hides the banner for premium users and otherwise binds it to the shared ad manager. It
     * recreates sharedPref, which onCreate has already assigned; both instances read the same
     * stored flag.
     */
    private void loadBanner() {
        this.sharedPref = new SharedPref(this);
        this.bannerView =
                (CASBannerView)
                        findViewById(R.id.banner_view);
        if (this.sharedPref.getPremium()) {
            this.bannerView.setVisibility(View.GONE);
        } else {
            this.bannerView.setManager(this.adManager);
        }
    }

    private void loadDataFromFirebase() {
        // Each call attaches a new listener to LiveGirls. onStop detaches it and onStart calls
        // this again, so one listener is attached per started period.
        this.databaseReference =
                FirebaseDatabase.getInstance().getReference("LiveGirls");
        this.valueEventListener = this.databaseReference.addValueEventListener(
                new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(
                                StreamMainActivity.this,
                                "Database Error: " + error.getMessage(),
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        itemList.clear();
                        Iterator<DataSnapshot> it =
                                dataSnapshot.getChildren().iterator();
                        while (it.hasNext()) {
                            // A child that fails to convert to Item is skipped without notice, and
                            // the rest are still read.
                            try {
                                item = it.next().getValue(Item.class);
                                itemList.add(item);
                                progressDialog.dismiss();
                            } catch (Exception unused) {
                            }
                        }
                        // Shuffling happens before the adapter is built, so each snapshot gives a
                        // new random order; for example, items A, B, C may appear as C, A, B.
                        Collections.shuffle(itemList);
                        String cachedData = convertItemListToString(itemList);
                        DataCacheManager.saveDataToCache(
                                StreamMainActivity.this,
                                cachedData);
                        // The flag is written true here, but onStart clears it before reading it,
                        // so the next start still reloads from Firebase.
                        setDataLoaded(true);
                        processData(cachedData);
                    }
                });
    }

    /**
     * Builds a fresh two-column adapter over itemList on each call, without reading cachedData. It
     * needs recyclerView, which onCreate assigns before onStart can run.
     */
    private void processData(String cachedData) {
        this.adapter = new ItemAdapter(this.itemList, this);
        this.recyclerView.setLayoutManager(
                new GridLayoutManager(this, 2));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after it sees the new value.
     */
    private void setDataLoaded(boolean loaded) {
        SharedPreferences sharedPreferences =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit =
                sharedPreferences.edit();
        edit.putBoolean(DATA_LOADED_KEY, loaded);
        edit.apply();
    }

    /**
     * Builds the subscription dialog and points the shared view fields at it, so status, activate
     * and unsub refer to the most recently built dialog. It also creates a new billing client
     * whose purchase listener is subDialogResult, sets the status and buttons from the stored
     * premium flag, starts loading prices, highlights the card for position and fills the
     * carousel.
     */
    private void subDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_subscribe_option);
        // Resources.ID_NULL is 0, which as a color is fully transparent, so only the layout's own
        // background shows.
        dialog.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(android.content.res.Resources.ID_NULL));
        dialog.setCancelable(true);
        this.sharedPref = new SharedPref(this);
        this.status = (TextView) dialog.findViewById(R.id.status);
        this.subType = (TextView) dialog.findViewById(R.id.sub_type);
        this.subDesc = (TextView) dialog.findViewById(R.id.sub_description);
        this.subPrice = (TextView) dialog.findViewById(R.id.sub_price);
        this.sub_price_monthly =
                (TextView) dialog.findViewById(R.id.sub_price_monthly);
        this.sub_price_three =
                (TextView) dialog.findViewById(R.id.sub_price_three);
        this.activate = (AppCompatButton) dialog.findViewById(R.id.active);
        this.unsub = (AppCompatButton) dialog.findViewById(R.id.unsub);
        this.weekly = dialog.findViewById(R.id.weekly);
        this.monthly = dialog.findViewById(R.id.monthly);
        this.threeMonth = dialog.findViewById(R.id.three_month);
        this.termUse = (TextView) dialog.findViewById(R.id.term_use);
        this.policyUse =
                (TextView) dialog.findViewById(R.id.policy_use_text);
        TextView paymentInfo =
                (TextView) dialog.findViewById(R.id.payment_info);
        // Span offsets start inclusive and end exclusive in this exact text, with the line break
        // counted as one character at offset 22. So 33 to 51 covers Terms & Conditions and 56 to
        // 70 covers Privacy Policy. Editing the sentence means recomputing both pairs.
        SpannableString spannableString = new SpannableString(
                "For more information, \nvisit our Terms & Conditions and Privacy Policy");
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StreamMainActivity.this, PrivacyActivity.class);
                        intent.putExtra("term_or_privacy", "term");
                        startActivity(intent);
                    }
                },
                33,
                51,
                0);
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StreamMainActivity.this, PrivacyActivity.class);
                        intent.putExtra("term_or_privacy", "policy");
                        startActivity(intent);
                    }
                },
                56,
                70,
                0);
        paymentInfo.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        paymentInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // These five views route to this activity's onClick, which switches on the view id.
        this.unsub.setOnClickListener(this);
        this.activate.setOnClickListener(this);
        this.weekly.setOnClickListener(this);
        this.monthly.setOnClickListener(this);
        this.threeMonth.setOnClickListener(this);
        this.termUse.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StreamMainActivity.this, PrivacyActivity.class);
                        intent.putExtra("term_or_privacy", "term");
                        startActivity(intent);
                    }
                });
        this.policyUse.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StreamMainActivity.this, PrivacyActivity.class);
                        intent.putExtra("term_or_privacy", "policy");
                        startActivity(intent);
                    }
                });

        // enablePendingPurchases lets purchases that are still pending be delivered;
        // handlePurchase reports them with the pending status text. This client replaces any
        // earlier one, and onDestroy ends only the last.
        this.billingClient =
                BillingClient.newBuilder(this)
                        .enablePendingPurchases()
                        .setListener((billingResult, list) -> subDialogResult(billingResult, list))
                        .build();
        // The initial state comes from the stored premium flag, and both view helpers write that
        // flag back.
        if (this.sharedPref.getPremium()) {
            this.status.setText("Already Subscribed");
            visibleCancelView();
        } else {
            this.status.setText("Not Subscribed");
            goneCancelView();
        }
        // getPrice is asynchronous; the labels are filled later on the UI thread.
        getPrice();
        // Restores the highlight for the plan chosen earlier, so reopening the dialog keeps that
        // choice.
        int i = this.position;
        if (i == 0) {
            this.weekly.setBackground(getResources().getDrawable(R.drawable.card_selected));
            this.monthly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
            this.threeMonth.setBackground(getResources().getDrawable(R.drawable.card_unselected));
        } else if (i == 1) {
            this.weekly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
            this.monthly.setBackground(getResources().getDrawable(R.drawable.card_selected));
            this.threeMonth.setBackground(getResources().getDrawable(R.drawable.card_unselected));
        } else if (i == 2) {
            this.weekly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
            this.monthly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
            this.threeMonth.setBackground(getResources().getDrawable(R.drawable.card_selected));
        }
        this.carouselView =
                (CarouselView) dialog.findViewById(R.id.carouselView);
        this.carouselView.setPageCount(this.sampleImages.length);
        // Fills carousel page i with sampleImages[i] stretched to the view; the per-image click
        // handler does nothing.
        l2.f imageListener =
                new l2.f() {
                    @Override
                    public void setImageForPosition(
                            int i,
                            ImageView imageView) {
                        imageView.setImageResource(sampleImages[i]);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                    }
                };
        this.carouselView.setImageListener(imageListener);
        dialog.show();
    }

    /**
     * Checks the purchase JSON against its signature with Security.verifyPurchase and the key
     * string given here. An IOException from the check counts as invalid, which makes
     * handlePurchase show Invalid Purchase.
     */
    private boolean verifyValidSignature(
            String signedData,
            String signature) {
        try {
            return Security.verifyPurchase(
                    "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                    signedData,
                    signature);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Persists premium as true and shows the manage button in place of activate; like
     * goneCancelView, it needs the dialog views.
     */
    private void visibleCancelView() {
        this.sharedPref.setPremium(true);
        this.unsub.setVisibility(View.VISIBLE);
        this.activate.setVisibility(View.GONE);
    }

    /**
     * Connects the billing client and, once setup returns OK, queries and launches the product for
     * position. A disconnect calls this method again, so it keeps reconnecting, while any other
     * setup result ends without effect. It needs the billingClient created in subDialog.
     */
    public void establishConnection() {
        this.billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        establishConnection();
                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode()
                                == BillingClient.BillingResponseCode.OK) {
                            // A position outside 0 to 2 launches nothing.
                            int i = position;
                            if (i == 0) {
                                StreamMainActivity.this.showProducts();
                            } else if (i == 1) {
                                StreamMainActivity.this.showProductsMonthly();
                            } else if (i == 2) {
                                StreamMainActivity.this.showProductsThree();
                            }
                        }
                    }
                });
    }

    /**
     * Connects on a new background thread, then starts three independent product queries and,
     * separately, posts a label update to the UI thread. The update does not wait for the queries:
     * it sleeps one second and then reads whatever the callbacks have stored by then.
     */
    public void getPrice() {
        Executors.newSingleThreadExecutor()
        .execute(
                () -> billingClient.startConnection(
                new BillingClientStateListener() {

                    @Override
                    public void onBillingServiceDisconnected() {
                        // A disconnect during price loading falls back to establishConnection,
                        // which on success launches a purchase flow for position rather than
                        // reloading prices.
                        StreamMainActivity.this.establishConnection();
                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode()
                                == BillingClient.BillingResponseCode.OK) {
                            // One query per product id, so each callback knows which field triplet
                            // to fill.
                            List<QueryProductDetailsParams.Product> listImmutableList = List.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("one_week")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());
                            QueryProductDetailsParams queryProductDetailsParams =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(listImmutableList)
                                            .build();
                            List<QueryProductDetailsParams.Product> listImmutableList1 = List.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("one_month")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());
                            QueryProductDetailsParams queryProductDetailsParams1 =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(listImmutableList1)
                                            .build();
                            List<QueryProductDetailsParams.Product> listImmutableList2 = List.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("three_months")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());
                            QueryProductDetailsParams queryProductDetailsParams2 =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(listImmutableList2)
                                            .build();
                            billingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams,
                                    new ProductDetailsResponseListener() {
                                        @Override
                                        public void onProductDetailsResponse(
                                                @NonNull BillingResult billingResult,
                                                @NonNull List<ProductDetails> productDetailsList) {
                                            // If a query returns several products the last one
                                            // wins; an empty list leaves the fields unchanged.
                                            // Only the first phase of the first offer is used as
                                            // the price.
                                            for (ProductDetails productDetails : productDetailsList) {
                                                response = productDetails.getSubscriptionOfferDetails()
                                                .get(0)
                                                .getPricingPhases().getPricingPhaseList()
                                                .get(0).getFormattedPrice();
                                                sku = productDetails.getName();
                                                desc = productDetails.getDescription();
                                            }
                                        }
                                    });
                            billingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams1,
                                    new ProductDetailsResponseListener() {
                                        @Override
                                        public void onProductDetailsResponse(
                                                @NonNull BillingResult billingResult,
                                                @NonNull List<ProductDetails> productDetailsList) {
                                            for (ProductDetails productDetails : productDetailsList) {
                                                response1 = productDetails.getSubscriptionOfferDetails()
                                                .get(0)
                                                .getPricingPhases().getPricingPhaseList()
                                                .get(0).getFormattedPrice();
                                                sku1 = productDetails.getName();
                                                desc1 = productDetails.getDescription();
                                            }
                                        }
                                    });
                            billingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams2,
                                    new ProductDetailsResponseListener() {
                                        @Override
                                        public void onProductDetailsResponse(
                                                @NonNull BillingResult billingResult,
                                                @NonNull List<ProductDetails> productDetailsList) {
                                            for (ProductDetails productDetails : productDetailsList) {
                                                response2 = productDetails.getSubscriptionOfferDetails()
                                                .get(0)
                                                .getPricingPhases().getPricingPhaseList()
                                                .get(0).getFormattedPrice();
                                                sku2 = productDetails.getName();
                                                desc2 = productDetails.getDescription();
                                            }
                                        }
                                    });
                            // The one-second sleep runs on the main thread and blocks it. Fields
                            // not set by then are null, and string concatenation prints them as
                            // the text null, for example null/null.
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(1000L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            // subType and subDesc are each set three times in a
                                            // row, so they end with the three_months name and
                                            // description. The catch hides any failure, such as a
                                            // label that is still null.
                                            try {
                                                subPrice.setText(
                                                        StreamMainActivity.this.response
                                                                + "/"
                                                                + StreamMainActivity.this.sku);
                                                subType.setText(sku);
                                                subDesc.setText(desc);
                                                sub_price_monthly.setText(response1 + "/" + sku1);
                                                subType.setText(sku1);
                                                subDesc.setText(desc1);
                                                sub_price_three.setText(response2 + "/" + sku2);
                                                subType.setText(sku2);
                                                subDesc.setText(desc2);
                                            } catch (Exception unused) {
                                            }
                                        }
                                    });
                        }
                    }
                }));
    }

    /**
     * Consumes the purchase token first and then acts on the state. State 1 is verified and, if
     * not yet acknowledged, acknowledged, with the UI set to subscribed at once instead of after
     * the reply. States 2 and 0 only set status text.
     */
    public void handlePurchase(Purchase purchase) {
        ConsumeResponseListener consumeResponseListener =
                new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String str) {
                        billingResult.getResponseCode();
                    }
                };
        // The consume reply is read in the listener but changes nothing. The state checks below
        // run right after the request is sent, without waiting for it.
        this.billingClient.consumeAsync(
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build(),
                consumeResponseListener);
        // A purchase that fails the signature check returns before acknowledgement, leaving the
        // status text and the premium flag as they were.
        if (purchase.getPurchaseState() == 1) {
            if (!verifyValidSignature(
                    purchase.getOriginalJson(),
                    purchase.getSignature())) {
                Toast.makeText(
                        this,
                        "Invalid Purchase",
                        Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (!purchase.isAcknowledged()) {
                // The acknowledge listener repeats the subscribed update on an OK reply, while the
                // lines below apply it immediately whatever the reply is.
                this.billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build(),
                        this.acknowledgePurchaseResponseListener);
                this.status.setText("Subscribed");
                this.isSuccess = true;
                visibleCancelView();
            } else {
                visibleCancelView();
                this.status.setText("Already Subscribed");
            }
        } else if (purchase.getPurchaseState() == 2) {
            this.status.setText("Subscription Pending");
        } else if (purchase.getPurchaseState() == 0) {
            this.status.setText("UNSPECIFIED_STATE");
        }
    }

    /**
     * The system back action always goes to the dashboard and finishes, without the interstitial
     * that the on-screen back button uses.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashbordActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Card taps only change position and the highlights. The activate button launches the
        // purchase, using whatever position is set at that moment.
        switch (view.getId()) {
            case R.id.active:
                establishConnection();
                break;
            case R.id.monthly:
                this.position = 1;
                this.weekly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
                this.monthly.setBackground(getResources().getDrawable(R.drawable.card_selected));
                this.threeMonth.setBackground(getResources().getDrawable(R.drawable.card_unselected));
                break;
            case R.id.three_month:
                this.position = 2;
                this.weekly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
                this.monthly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
                this.threeMonth.setBackground(getResources().getDrawable(R.drawable.card_selected));
                break;
            case R.id.unsub:
                // Opens the store's subscription management page for this package through an
                // ACTION_VIEW intent.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=weekly_offer&package=" + getPackageName())));
                break;
            case R.id.weekly:
                this.position = 0;
                this.weekly.setBackground(getResources().getDrawable(R.drawable.card_selected));
                this.monthly.setBackground(getResources().getDrawable(R.drawable.card_unselected));
                this.threeMonth.setBackground(getResources().getDrawable(R.drawable.card_unselected));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters here: sharedPref must exist before creatInterstitial checks the premium
        // flag, and adManager before creatInterstitial and loadBanner use it. requireNonNull
        // throws at start-up if the application has not set its ad manager.
        super.onCreate(bundle);
        setContentView(R.layout.activity_stream_main);
        this.crown = (ImageView) findViewById(R.id.crownImg);
        this.back = (ImageView) findViewById(R.id.back_btn);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading Data....");
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
        this.sharedPref = new SharedPref(this);
        this.adManager =
                Objects.requireNonNull(AppApplication.adManager);
        creatInterstitial(this.adManager);
        loadBanner();
        this.back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With an interstitial ready, navigation happens later in
                        // contentCallback.onClosed; otherwise the dashboard opens at once.
                        if (adManager.isInterstitialReady()) {
                            adManager.showInterstitial(
                                    StreamMainActivity.this,
                                    contentCallback);
                        } else {
                            startActivity(new Intent(StreamMainActivity.this, DashbordActivity.class));
                            finish();
                        }
                    }
                });
        this.crown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(StreamMainActivity.this, VipActivity.class));
                    }
                });
        // Assigned last in onCreate; processData, reached from onStart, depends on it.
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Removes the ad listener from the shared manager and ends the billing connection; onStop
     * handles the Firebase listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Detaching here stops data callbacks while the activity is not visible; onStart attaches a
     * new listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (databaseReference != null && valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
            valueEventListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag first means isDataLoaded returns false on the next line, so every
        // start takes the Firebase path and the cached branch is never taken.
        setDataLoaded(false);
        if (isDataLoaded()) {
            processData(DataCacheManager.getCachedData(this));
        } else {
            loadDataFromFirebase();
        }
    }

    /**
     * Queries the one_week subscription and passes the result to showProductsResult, which
     * launches the purchase flow.
     */
    @SuppressLint("SetTextI18n")
    public void showProducts() {
        List<QueryProductDetailsParams.Product>
                products =
                List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("one_week")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
        this.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                this::showProductsResult);
    }

    /**
     * Same as showProducts for one_month, with the result handled by showProductsMonthlyResult.
     */
    @SuppressLint("SetTextI18n")
    public void showProductsMonthly() {
        List<QueryProductDetailsParams.Product>
                products =
                List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("one_month")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
        this.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                this::showProductsMonthlyResult);
    }

    /**
     * Same as showProducts for three_months, with the result handled by showProductsThreeResult.
     */
    @SuppressLint("SetTextI18n")
    public void showProductsThree() {
        List<QueryProductDetailsParams.Product>
                products =
                List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("three_months")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
        this.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                this::showProductsThreeResult);
    }
}
