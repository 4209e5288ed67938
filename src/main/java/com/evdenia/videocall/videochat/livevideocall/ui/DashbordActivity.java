/*
 * Runs the home screen for a signed-in user. It shows a banner ad unless premium is stored, sends
 * its buttons to the call, stream, translate, advice, settings and VIP screens, and opens an exit
 * sheet on back. onCreate sends users without a Firebase session to sign-up. Otherwise it points
 * databaseReference at Users/<uid> and, guided by two flags in the MixCall preferences, caches the
 * stored gender and rewrites a localized gender value in English. It also requests update info and
 * may launch the update flow. Each onResume builds a fresh BillingClient, checks subscriptions and
 * writes the premium flag through SharedPref.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import updatecore.Logger;
import updatecore.ServiceBinder;
import updatecore.ServiceTask;

import updatemodule.AppContextModule;

import updateerror.UpdateException;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.cleversolutions.ads.android.CASBannerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.setting.SettingActivity;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamMainActivity;
import com.evdenia.videocall.videochat.livevideocall.util.ConnectionClass;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AdManager;

import appupdate.UpdateComponent;
import appupdate.UpdateComponentHolder;
import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateManagerImpl;
import appupdate.UpdatePreconditions;
import appupdate.UpdateService;

public class DashbordActivity extends BaseActivity {
    AppCompatButton startCall, startStream,  advice;
    BottomSheetDialog dialog;
    FirebaseAnalytics firebaseAnalytics;
    ImageView setting;
    TextView pageName;
    View translate, pro;
    private ShimmerFrameLayout shimmer_container_native;
    private ConstraintLayout adsLayout1;
    AdManager adManager;
    CASBannerView bannerView;
    CASNativeAdView nativeAdView;
    RelativeLayout layout;
    SharedPref sharedPref;
    AlertDialog alertDialog;
    /**
     * Set to true by the purchase query callback when an acknowledged subscription is seen;
     * nothing in this class sets it back to false, so once true it stays true for this instance.
     */
    boolean isSuccess = false;
    BillingClient billingClient;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    /**
     * Points at Users/<uid> for the signed-in user and stays null when onCreate returns early,
     * which is why checkAndUpdateAllUsersGender and loadUserData test it before use.
     */
    private DatabaseReference databaseReference;
    /**
     * Holds the persistent listener added by loadUserData so onDestroy can detach it; null when
     * that listener was never added.
     */
    private ValueEventListener valueEventListener;
    /**
     * Request code passed with the update intent in handleAppUpdateResult, so the update result
     * comes back to this activity under 11.
     */
    private int REQUEST_CODE = 11;

    /**
     * Premium users get the banner set to GONE, so it takes no layout space; everyone else has the
     * shared AdManager attached to it. It builds its own SharedPref even though onCreate has just
     * made one.
     */
    private void loadBanner() {
        sharedPref = new SharedPref(this);
        bannerView = findViewById(R.id.bannerContainer);
        if (sharedPref.getPremium()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setManager(adManager);
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        sharedPref=new SharedPref(this);
        // Throws NullPointerException at once if the application has not created its AdManager,
        // before loadBanner hands it to the banner.
        AdManager adManager1 = AppApplication.adManager;
        Objects.requireNonNull(adManager1);
        adManager = adManager1;
        // loadBanner runs before the sign-in check, so the banner is set up even when the activity
        // is about to redirect to sign-up.
        loadBanner();

        setting = (ImageView) findViewById(R.id.setting1);
        pageName = findViewById(R.id.page_name);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        // With no Firebase session the user is sent to sign-up and this activity finishes;
        // returning here skips the database, update and click-listener setup below.
        if (currentUser == null) {
            startActivity(new Intent(this, SignupActivity.class));
            finish();
            return;
        }
        if (currentUser != null) {
            String userID = currentUser.getUid();
            databaseReference = FirebaseDatabase.getInstance().getReference("Users").child(userID);
        }

        // Both flags fall back to sentinel strings when the keys are absent, and the equality
        // checks below depend on those exact defaults.
        SharedPreferences prefs = getSharedPreferences("MixCall", MODE_PRIVATE);
        String savedGender = prefs.getString("Gender", "Not Added");
        String genderAddedNation = prefs.getString("genderUpdatedN", "Not Updated");

        // "Not Added" means no gender has been cached yet, so loadUserData attaches a listener
        // that fills it in.
        if (savedGender.equals("Not Added")) {
            loadUserData();
        }

        // The flag becomes "Updated" only after update writes a corrected gender, so a user whose
        // stored value is already English, empty or unmapped goes through this check on every
        // onCreate.
        if (genderAddedNation.equals("Not Updated")) {
            checkAndUpdateAllUsersGender();
        }

        appUpdate();


        String text = getResources().getString(R.string.chatting);
        // The string resource is parsed as HTML so any markup inside it renders as styled text.
        pageName.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

        startCall = findViewById(R.id.btn_start_chat);
        translate = findViewById(R.id.translate);
        startStream = findViewById(R.id.btn_btn);
        advice = findViewById(R.id.btn_advice);

        // Every navigation handler except the VIP one finishes this activity after starting the
        // next screen, so pressing back there does not return here.
        setting.setOnClickListener(view -> {
            Bundle params = new Bundle();
            params.putString("message", "message button");
            firebaseAnalytics.logEvent("Main_Setting", params);
            startActivity(new Intent(DashbordActivity.this, SettingActivity.class));
            finish();
        });

        translate.setOnClickListener(view -> {
            startActivity(new Intent(DashbordActivity.this, LanguageTwo.class).
                    putExtra("a_or_b", "a"));
            finish();
        });
        startCall.setOnClickListener(view -> {

            Bundle params = new Bundle();
            params.putString("message", "message button");
            firebaseAnalytics.logEvent("Start_Video_Call", params);
            Intent intent = new Intent(DashbordActivity.this, CallDashboardActivity.class);
            startActivity(intent);
            finish();
        });
        // Both branches log the same event and open the same streaming screen, so premium status
        // does not change what this button does.
        startStream.setOnClickListener(view -> {
            if (sharedPref.getPremium()) {
                Bundle params = new Bundle();
                params.putString("message", "message button");
                firebaseAnalytics.logEvent("Live_Streaming", params);
                Intent intent = new Intent(DashbordActivity.this, StreamMainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Bundle params = new Bundle();
                params.putString("message", "message button");
                firebaseAnalytics.logEvent("Live_Streaming", params);
                Intent intent = new Intent(DashbordActivity.this, StreamMainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        advice.setOnClickListener(v -> {
            Intent intent = new Intent(DashbordActivity.this, AdviceActivity.class);
            startActivity(intent);
            finish();
        });

        pro = findViewById(R.id.go_pro);
        // The VIP screen opens on top without finishing this one, so coming back runs onResume and
        // a fresh purchase check.
        pro.setOnClickListener(v -> startActivity(new Intent(this, VipActivity.class)));

        // Checked only once, at creation; the dialog it shows cannot be cancelled and offers only
        // an exit.
        if (!isNetworkAvailable()) {
            internetConnectionDialog();
        }

    }

    /**
     * Reads the user node once. When its gender is a non-empty value other than Male, Female or
     * Other, it maps that value through getEnglishGender and writes the result back via update.
     * For example a stored "Femme" maps to "Female", which differs, so it is written. A value
     * missing from the map comes back unchanged, so nothing is written and the flag stays unset.
     */
    private void checkAndUpdateAllUsersGender() {
        Log.d("GenderUpdate", "checkAndUpdateAllUsersGender called.");

        // No signed-in user, so there is no record to check
        if (databaseReference == null) {
            return;
        }

        // A single-value listener fires once and detaches itself, so nothing has to be removed
        // later.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("GenderUpdate", "Failed to fetch users: " + error.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    Log.d("GenderUpdate", "Snapshot exists. Processing users...");

                    // Current gender
                    String currentGender = snapshot.child("gender").getValue(String.class);

                    Log.d("GenderUpdate", "Processing user | Current gender: " + currentGender);

                    // A null or empty gender is skipped without logging, leaving the preference
                    // flag untouched.
                    if (currentGender != null && !currentGender.isEmpty()) {
                        // Check if gender is one of English values
                        if (currentGender.equals("Male") || currentGender.equals("Female") || currentGender.equals("Other")) {
                            Log.d("GenderUpdate", "Do nothing gender");
                        } else {
                            // Agar multi language gender hai toh English map se convert karo
                            String correctedGender = getEnglishGender(currentGender);

                            Log.d("GenderUpdate", "Corrected gender: " + correctedGender);
                            if (!correctedGender.equals(currentGender)) {
                                update(correctedGender);
                            } else {
                                Log.d("GenderUpdate", "Gender is already correct: " + correctedGender);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds the lookup table on every call and looks up the trimmed argument: "Homme " trims to
     * "Homme" and yields "Male". On a miss it returns the original untrimmed argument, so " Male "
     * comes back as " Male ", compares equal in the caller, and no write happens.
     */
    private String getEnglishGender(String gender) {
        HashMap<String, String> genderMap = new HashMap<>();

        // Rest of World
        // Arabic
        genderMap.put("ذكر", "Male");
        genderMap.put("أنثى", "Female");
        genderMap.put("آخر", "Other");

        // Bengali
        genderMap.put("পুরুষ", "Male");
        genderMap.put("মহিলা", "Female");
        genderMap.put("অন্যান্য", "Other");

        // German
        genderMap.put("Männlich", "Male");
        genderMap.put("Weiblich", "Female");
        genderMap.put("Andere", "Other");

        // Spanish
        genderMap.put("Hombre", "Male");
        genderMap.put("Mujer", "Female");
        genderMap.put("Otro", "Other");

        // Filipino
        genderMap.put("Lalaki", "Male");
        genderMap.put("Babae", "Female");
        genderMap.put("Iba", "Other");

        // French
        genderMap.put("Homme", "Male");
        genderMap.put("Femme", "Female");
        genderMap.put("Autre", "Other");

        // Hindi
        genderMap.put("पुरुष", "Male");
        genderMap.put("महिला", "Female");
        genderMap.put("अन्य", "Other");

        // Indonesian
        genderMap.put("Laki-laki", "Male");
        genderMap.put("Perempuan", "Female");
        genderMap.put("Lainnya", "Other");

        // Japanese
        genderMap.put("男性", "Male");
        genderMap.put("女性", "Female");
        genderMap.put("その他", "Other");

        // Portuguese
        genderMap.put("Masculino", "Male");
        genderMap.put("Feminino", "Female");
        genderMap.put("Outro", "Other");

        // Russian
        genderMap.put("Мужской", "Male");
        genderMap.put("Женский", "Female");
        genderMap.put("Другое", "Other");

        // Turkish
        genderMap.put("Erkek", "Male");
        genderMap.put("Kadın", "Female");
        genderMap.put("Diğer", "Other");

        // Urdu
        genderMap.put("مرد", "Male");
        genderMap.put("خواتین", "Female");
        genderMap.put("دوسرا", "Other");

        // Keys match exactly after trimming, so a differently cased value such as "homme" is
        // returned unchanged.
        return genderMap.getOrDefault(gender.trim(), gender);
    }


    /**
     * Writes only the gender child of the user node; on success it records "Updated" so later
     * launches skip checkAndUpdateAllUsersGender. commit writes synchronously on the thread
     * running the callback. No failure listener is added, so a failed write leaves the flag at
     * "Not Updated" and the check runs again next launch.
     */
    private void update(String correctedGender) {
        databaseReference.child("gender").setValue(correctedGender)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        SharedPreferences pref = getSharedPreferences("MixCall", MODE_PRIVATE);
                        Log.d("GenderUpdate", "Updated user  with gender: " + correctedGender);
                        pref.edit()
                                .putString("genderUpdatedN", "Updated")
                                .commit();
                    }
                });
    }

    /**
     * Acts only when availability equals 2 and the info carries a non-null PendingIntent.
     * flowStarted is set before launching, so the same info object cannot start the flow twice. A
     * SendIntentException is only printed.
     */
    private void handleAppUpdateResult(UpdateManager appUpdateManager, UpdateInfo appUpdateInfo) {
        if (appUpdateInfo.availability == 2) {
            UpdatePreconditions.check();
            PendingIntent updateIntent = appUpdateInfo.updateIntent;
            if (updateIntent != null) {
                try {
                    int requestCode = this.REQUEST_CODE;
                    UpdatePreconditions.check();
                    if (updateIntent != null && !appUpdateInfo.flowStarted) {
                        appUpdateInfo.flowStarted = true;
                        startIntentSenderForResult(updateIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
                    }
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the one-shot read above, this listener stays attached until onDestroy and rewrites
     * the cached gender whenever the node changes. If the gender child is missing, putString with
     * null removes the key, so the next launch sees "Not Added" again.
     */
    private void loadUserData() {
        if (databaseReference != null) {
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        String name = snapshot.child("name").getValue(String.class);
                        String gender = snapshot.child("gender").getValue(String.class);
                        Object ageVal = snapshot.child("age").getValue();
                        String age = ageVal != null ? String.valueOf(ageVal) : "";
                        String imageUrl = snapshot.child("profileImage").getValue(String.class);

                        SharedPreferences prefs = getSharedPreferences("MixCall", MODE_PRIVATE);
                        // Only the gender reaches preferences; apply schedules the disk write in
                        // the background.
                        prefs.edit().putString("Gender", gender).apply();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new BillingClient is built on each resume; purchaseUpdateListener is a field
        // initialised with the object, so it is already non-null here.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        checkPurchase();
    }

    /**
     * Connects to billing and, when setup returns OK, queries subscription purchases from a new
     * single-thread executor. It then posts a UI task that waits a second and writes the premium
     * flags from isSuccess. Other response codes and disconnects do nothing, leaving the stored
     * premium flag as it was.
     */
    private void checkPurchase() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (result, list) -> {
                                    // Each purchase overwrites the stored flag, so with several
                                    // purchases the last one decides what SharedPref holds; an
                                    // empty list writes nothing here.
                                    for (Purchase purchase : list) {
                                        if (purchase != null && purchase.isAcknowledged()) {
                                            isSuccess = true;
                                            sharedPref.setPremium(true);
                                        } else {
                                            sharedPref.setPremium(false);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Posted right after the asynchronous query is issued, not when it
                            // answers; the one-second sleep blocks the main thread and gives the
                            // callback time to set isSuccess before it is read.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    // On success the chained assignment sets both static
                                    // ConnectionClass flags together; otherwise only the stored
                                    // flag is cleared and the statics keep their previous values.
                                    if (isSuccess) {
                                        sharedPref.setPremium(true);
                                        ConnectionClass.removeAds = ConnectionClass.premium = true;
                                    } else {
                                        sharedPref.setPremium(false);
                                    }

                                }
                            });
                        }
                    });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Purchase updates delivered to the client are ignored here; premium state is refreshed only
     * through checkPurchase on resume.
     */
    private PurchasesUpdatedListener purchaseUpdateListener = (billingResult, list) -> {

    };

    /**
     * Back never leaves directly; it opens the exit sheet instead.
     */
    @Override
    public void onBackPressed() {
        exiApptDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Detaches the persistent user listener and, if the exit sheet was ever built, releases its
     * native ad before handling the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        if (nativeAdView != null) {
            nativeAdView.destroyAds();
        }
        com.velvovik.internal.content.banner.a_2 bannerController = bannerView.b;
        bannerController.D(false);
        bannerController.Z(false);
    }

    /**
     * Builds a new bottom sheet on every back press and keeps its native ad view in nativeAdView
     * for onDestroy. Exit closes every activity in the task through finishAffinity, while "no"
     * only dismisses. Any exception from show is swallowed, so a failed show just leaves no sheet
     * on screen.
     */
    private void exiApptDialog() {
        dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.exit_dialog);
        nativeAdView = dialog.findViewById(R.id.localNativeAd);
        AppCompatButton exit = dialog.findViewById(R.id.exit_btn);
        AppCompatButton no = dialog.findViewById(R.id.no);

        no.setOnClickListener(view -> dialog.dismiss());

        exit.setOnClickListener(view -> {
            finishAffinity();
            finish();
            dialog.dismiss();
        });

        // Clears the window background so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }


    /**
     * Shows a non-cancellable dialog whose only button closes the whole task. Its size is set to
     * wrap content after show, using a copy of the current window attributes so other settings are
     * kept.
     */
    private void internetConnectionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_connection_dialog);
        dialog.setCancelable(false);
        AppCompatButton exitBtn = dialog.findViewById(R.id.exitBtn);
        exitBtn.setOnClickListener(v -> {
            finishAffinity();
            finish();
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * True only when an active network exists and reports connected; a null active network counts
     * as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Static bridge that the update task's success listener calls to reach the private handler.
     */
    public static void forwardAppUpdateResult(DashbordActivity activity, UpdateManager appUpdateManager, UpdateInfo appUpdateInfo) {
        activity.handleAppUpdateResult(appUpdateManager, appUpdateInfo);
    }

    /**
     * Lazily creates the shared UpdateComponent under a lock on its holder class, so concurrent
     * callers build it once, then requests update info for this package. Without a binder the task
     * fails at once with UpdateException(-9) and an error log. Otherwise a bind task is posted to
     * the binder's handler and completes one TaskCompletionSource. Only success is listened for,
     * so failures end silently.
     */
    private void appUpdate() {
        UpdateComponent component;
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.instance == null) {
                Context applicationContext = getApplicationContext();
                // Prefers the application context so the long-lived singleton keeps that rather
                // than this activity, falling back to this only when it is null.
                AppContextModule module = new AppContextModule(applicationContext == null ? this : applicationContext);
                UpdateComponentHolder.instance = new UpdateComponent(module);
            }
            component = UpdateComponentHolder.instance;
        }
        UpdateManager updateManager = (UpdateManager) component.managerProvider.get();

        // The cast expects the provider to return UpdateManagerImpl; any other implementation
        // throws ClassCastException here.
        UpdateManagerImpl appUpdateManager = (UpdateManagerImpl) updateManager;
        String packageName = appUpdateManager.context.getPackageName();
        Logger logger = UpdateService.LOGGER;
        UpdateService appUpdateService = appUpdateManager.service;
        ServiceBinder binder = appUpdateService.binder;
        Task task;

        if (binder == null) {
            Object[] objArr = {-9};
            // Level 6 is Log.ERROR; the message is only formatted when that level is loggable for
            // the tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", objArr));
            }
            task = Tasks.forException(new UpdateException(-9));
        } else {
            logger.log("requestUpdateInfo(%s)", packageName);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // Both tasks share taskCompletionSource, and bindTask carries requestTask, so posting
            // bindTask alone starts the whole request.
            ServiceTask requestTask = new ServiceTask(appUpdateService, taskCompletionSource, packageName, taskCompletionSource);
            ServiceTask bindTask = new ServiceTask(binder, taskCompletionSource, taskCompletionSource, requestTask);
            binder.getHandler().post(bindTask);

            task = taskCompletionSource.getTask();

        }

        // The success value is cast to UpdateInfo and handed to handleAppUpdateResult through
        // forwardAppUpdateResult.
        task.addOnSuccessListener(appUpdateInfo -> forwardAppUpdateResult(this, updateManager, (UpdateInfo) appUpdateInfo));
    }


}
