/*
 * Lets the user pick one of three call options and start a video call through LoadingCalls.
 * Non-premium users must watch a rewarded ad before the female option goes through. onCreate reads
 * the screen to return to from SharedPreferences, checks camera, microphone and (API 33+)
 * notification permissions, and prepares a rewarded ad on the app-wide ad manager. It also wires
 * the option tiles and the start button. The tiles store the choice in `position`, which the start
 * button reads to pick the analytics event and the Intent extras. On the ad path, the call is
 * launched from ContentCallback.onClosed. onDestroy detaches this screen's load listener from the
 * shared manager.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.ui.AdviceActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.AgeRoomActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.ArrayList;
import java.util.Objects;

import ads.AdInfo;
import ads.AdLoadListener;
import ads.AdManager;
import ads.AdType;
import ads.ContentCallback;
import ads.ContentCallbackAdapter;

public class CallSelectionTwo extends BaseActivity implements View.OnClickListener {
    CASNativeAdView nativeAdView;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private final int HANDLE_MSG_BIND_PB_SERVICE = 1;
    Dialog per_dialog;
    private ScrollView scrollView;
    /**
     * Holds "check_activity" from the "MyPrefs" preferences, or "" if absent. The back button and
     * onBackPressed use it to choose which screen to return to.
     */
    String checkActivity;
    /**
     * Current choice: 0 = other, 1 = male, 2 = female. It starts at 0, so the "other" tile is
     * highlighted when the screen first opens.
     */
    int position ;
    /**
     * These flags are only ever set to true, in onRequestPermissionsResult. A later denial does
     * not clear a grant recorded earlier.
     */
    private boolean cameraPermission = false;
    private boolean micPermission = false;

    ImageView   male, female ,other;
    ImageView maleImage, femaleImage, otherImage;
    FirebaseAnalytics firebaseAnalytics;
    ImageView imgMic,imgCamera;
    SharedPref sharedPref;
    AdManager adManager;
    /**
     * Counts the system permission requests made from the dialog's Allow button. It is an instance
     * field, so it resets when the activity is recreated.
     */
    private int permissionRequestCount=0;

    ContentCallback contentCallback;
    AdLoadListener adLoadListener;

    /**
     * Premium users get no ad setup, which leaves contentCallback and adLoadListener null. Code
     * that uses them must stay on non-premium paths, as rewardVideoDialog and onDestroy do.
     */
    private void createRewarded(AdManager adManager) {
        sharedPref = new SharedPref(CallSelectionTwo.this);
        if (sharedPref.getPremium()){

        }else {
            contentCallback = new ContentCallbackAdapter() {
                @Override
                public void onShown(@NonNull AdInfo adInfo) {
                    Log.d("CAS Sample", "Rewarded Ad shown from " + ((com.velvovik.internal.content.d) adInfo).e);
                }

                @Override
                public void onAdRevenuePaid(@NonNull AdInfo adInfo) {
                    Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) adInfo).e);
                }

                // Left empty, so finishing the ad does not by itself start the call. onClosed
                // starts it whether or not the ad played to the end.
                @Override
                public void onComplete() {

                }

                @Override
                public void onShowFailed(@NonNull String message) {
                    Log.d("CAS Sample", "Rewarded Ad show failed: " + message);
                }

                @Override
                public void onClicked() {
                    Log.d("CAS Sample", "Rewarded Ad received Click");
                }

                // This is where the non-premium female path continues after the ad. It passes the
                // same extras as the premium branch of the start button, then finishes this
                // screen.
                @Override
                public void onClosed() {
                    Log.d("CAS Sample", "Rewarded Ad received Close");
                    Intent intent = new Intent(CallSelectionTwo.this, LoadingCalls.class);
                    intent.putExtra("male_or_female", "female");
                    intent.putExtra("value", 1);
                    startActivity(intent);
                    finish();
                }
            };

            // Starts loading now so the ad is ready by the time the user taps "watch ad".
            // readiness is checked again in rewardVideoDialog before showing.
            adManager.loadRewardedAd();

            adLoadListener = new AdLoadListener() {
                @Override
                public void onAdFailedToLoad(@NonNull AdType adType, @Nullable String error) {
                    // The manager reports every ad type through this shared event, so events other
                    // than Rewarded are ignored here.
                    if (adType == AdType.Rewarded) {
                        Log.d("CAS Sample", "Interstitial Ad received error: " + error);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull AdType adType) {
                    if (adType == AdType.Rewarded) {
                        Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");

                    }
                }
            };
            // The listener is registered on the app-wide manager, which outlives this activity.
            // onDestroy must remove it, or the manager keeps a reference to a destroyed screen.
            adManager.getOnAdLoadEvent().addListener(adLoadListener);


        }
    }

    /**
     * Shown only from the start button's non-premium branch, so contentCallback has been set by
     * createRewarded. It offers three exits: close, buy premium via VipActivity, or watch the
     * rewarded ad.
     */
    private void rewardVideoDialog() {
        Dialog dialog = new Dialog(CallSelectionTwo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_video_call_one);
        dialog.setCancelable(true);

        // The layout params are copied from the window's current attributes and widened to full
        // width. They only take effect when applied by setAttributes, which happens just before
        // show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        TextView watch_ad = dialog.findViewById(R.id.watch_ad);
        ImageView get_iap = dialog.findViewById(R.id.get_iap);
        ImageView close64 = dialog.findViewById(R.id.close64);

        close64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        get_iap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CallSelectionTwo.this, VipActivity.class));
                dialog.dismiss();
            }
        });
        watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad has not loaded yet, the dialog stays open with a toast so the user can
                // tap again. Once shown, the call is launched from contentCallback.onClosed rather
                // than here.
                if (adManager.isRewardedAdReady()) {
                    adManager.showRewardedAd(CallSelectionTwo.this, contentCallback);
                    dialog.dismiss();
                } else {
                    Toast.makeText(CallSelectionTwo.this, "not load yet try again", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * The "package:" URI opens this app's own details page. NEW_TASK places the settings screen in
     * its own task.
     */
    public void navigateToAppSettings() {
        // Navigate to the app's settings page to manually enable the permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
    /**
     * super is not called. When checkActivity is neither "A" nor "B" (for example, the ""
     * default), the press is consumed and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        // Go back to the screen recorded in SharedPreferences ("A" or "B")
        if ("A".equals(checkActivity)) {
            startActivity(new Intent(this, AgeRoomActivity.class));
            finish();
        } else if ("B".equals(checkActivity)) {
            startActivity(new Intent(this, AdviceActivity.class));
            finish();
        }
    }
    @Override
    public void onClick(View view) {

        // Each case sets position and restyles all three tiles. The chosen tile gets the selected
        // background and a black tint; the other two get the unselected background and a whiteBg
        // tint. The onCreate switch repeats this styling, so a change to one must be made in both.
        switch (view.getId()) {


            case R.id.female:
                position = 2;
                other.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                male.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                female.setBackgroundResource(R.drawable.h_bg_otther_selected);

                otherImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                maleImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                femaleImage.setColorFilter(getResources().getColor(R.color.black));

                break;

            case R.id.male:
                position = 1;
                other.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                male.setBackgroundResource(R.drawable.h_bg_otther_selected);
                female.setBackgroundResource(R.drawable.h_bg_otther_unselected);

                otherImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                maleImage.setColorFilter(getResources().getColor(R.color.black));
                femaleImage.setColorFilter(getResources().getColor(R.color.whiteBg));


                break;
            case R.id.other:
                position = 0;
                other.setBackgroundResource(R.drawable.h_bg_otther_selected);
                male.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                female.setBackgroundResource(R.drawable.h_bg_otther_unselected);

                otherImage.setColorFilter(getResources().getColor(R.color.black));
                maleImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                femaleImage.setColorFilter(getResources().getColor(R.color.whiteBg));

                break;



        }

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake and lets this activity appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );

        setContentView(R.layout.h_activity_call_selection);
        firebaseAnalytics = FirebaseAnalytics.getInstance(CallSelectionTwo.this);

        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        checkActivity = prefs.getString("check_activity", "");

        // Runs before any views are bound. That is fine because the permission dialog uses its own
        // layout, not this activity's.
        readPermission();



        // Reassigns the SharedPref set in createRewarded, now using the application context. The
        // start button reads premium status through this instance.
        sharedPref = new SharedPref(AppApplication.context);
        adManager = AppApplication.adManager;
        // Fails at once with a NullPointerException if the application has not created its ad
        // manager. Otherwise createRewarded and later ad calls would fail further in.
        Objects.requireNonNull(adManager);
        createRewarded(adManager);





        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        other = findViewById(R.id.other);

        maleImage = findViewById(R.id.imageMale);
        femaleImage = findViewById(R.id.imageFemale);
        otherImage = findViewById(R.id.imageOther);

        scrollView = findViewById(R.id.scrollView);

        // Post a Runnable that will be executed on the UI thread
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Scroll to the bottom of the ScrollView
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        nativeAdView = findViewById(R.id.native_view);

        // Same routing as onBackPressed. With an unrecognised checkActivity, the button does
        // nothing.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("A".equals(checkActivity)) {
                    startActivity(new Intent(CallSelectionTwo.this, AgeRoomActivity.class));
                    finish();
                } else if ("B".equals(checkActivity)) {
                    Intent intent1 = new Intent(CallSelectionTwo.this, AdviceActivity.class);
                    startActivity(intent1);
                    finish();
                }

            }
        });




        male.setOnClickListener(CallSelectionTwo.this);
        female.setOnClickListener(CallSelectionTwo.this);
        other.setOnClickListener(CallSelectionTwo.this);


        // Applies the initial highlight from position. position is always 0 here, so the "other"
        // tile is selected; the default branch covers 2 and any other value with the female
        // styling.
        switch (position) {
            case 0:
                other.setBackgroundResource(R.drawable.h_bg_otther_selected);
                male.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                female.setBackgroundResource(R.drawable.h_bg_otther_unselected);

                otherImage.setColorFilter(getResources().getColor(R.color.black));
                maleImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                femaleImage.setColorFilter(getResources().getColor(R.color.whiteBg));

                break;

            case 1:
                other.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                male.setBackgroundResource(R.drawable.h_bg_otther_selected);
                female.setBackgroundResource(R.drawable.h_bg_otther_unselected);

                otherImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                maleImage.setColorFilter(getResources().getColor(R.color.black));
                femaleImage.setColorFilter(getResources().getColor(R.color.whiteBg));

                break;
            default:
                other.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                male.setBackgroundResource(R.drawable.h_bg_otther_unselected);
                female.setBackgroundResource(R.drawable.h_bg_otther_selected);

                otherImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                maleImage.setColorFilter(getResources().getColor(R.color.whiteBg));
                femaleImage.setColorFilter(getResources().getColor(R.color.black));


                break;

        }




        // Each branch starts LoadingCalls and finishes this screen. The one exception is
        // non-premium female, which opens the ad dialog and leaves the screen open.
        findViewById(R.id.startCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Positions 0 and 1 send the same extras ("male", value 1) and differ only in the
                // analytics event they log.
                if (position==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");

                    firebaseAnalytics.logEvent("VideoCall_Male", bundle);
                    Intent intent = new Intent(CallSelectionTwo.this, LoadingCalls.class);
                    intent.putExtra("male_or_female", "male");
                    intent.putExtra("value", 1);
                    startActivity(intent);
                    finish();

                }
                if (position==1){

                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");

                    firebaseAnalytics.logEvent("VideoCall_Both", bundle);
                    Intent intent = new Intent(CallSelectionTwo.this, LoadingCalls.class);
                    intent.putExtra("male_or_female", "male");
                    intent.putExtra("value", 1);
                    startActivity(intent);
                    finish();

                }
                // Premium users go straight to the call. Others get the dialog, and the call is
                // launched later from the rewarded ad's onClosed.
                if (position==2){
                    if (sharedPref.getPremium()){
                        Intent intent = new Intent(CallSelectionTwo.this, LoadingCalls.class);
                        intent.putExtra("male_or_female", "female");
                        intent.putExtra("value", 1);
                        startActivity(intent);

                        finish();
                    }
                    else {
                        rewardVideoDialog();

                    }

                }

            }
        });


    }


    @Override
    public void onDestroy() {
        // Releases the native ad view and detaches the load listener from the shared manager. The
        // listener is null for premium users, so it is removed only when createRewarded registered
        // it.
        if (nativeAdView != null) {
            nativeAdView.destroyAds();
        }
        if (adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }

        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted;
        // Results are matched by name, not by index position. POST_NOTIFICATIONS results are read
        // but change nothing, so the dialog closes once camera and microphone are granted,
        // whatever happens to notifications.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

                if (Manifest.permission.CAMERA.equals(permission) && granted) {
                    try {
                        cameraPermission = true;

                    } catch (Exception e) {
                    }
                }
                if (Manifest.permission.RECORD_AUDIO.equals(permission) && granted) {
                    try {
                        micPermission = true;

                    } catch (Exception e) {
                    }
                }
            }
        }

        // Because the flags never reset, a grant recorded by an earlier request still counts. If
        // the user grants camera once and microphone later, the second result closes the dialog.
        if (micPermission && cameraPermission) if (per_dialog != null) per_dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles the user coming back from the settings page, where grants produce no
        // onRequestPermissionsResult call. Only camera and microphone are checked, so the dialog
        // closes even if notifications are still off.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (per_dialog != null && per_dialog.isShowing())
                per_dialog.dismiss();
        }

    }

    /**
     * The dialog cannot be cancelled, so while it is open the only way forward is granting through
     * Allow. A new Dialog is created on each call and replaces any earlier per_dialog reference.
     */
    public void permiDailog() {
        per_dialog = new Dialog(this);
        per_dialog.setContentView(R.layout.h_n_permission_dailog);
        per_dialog.setCancelable(false);

        imgCamera = per_dialog.findViewById(R.id.imgCamera);
        imgMic = per_dialog.findViewById(R.id.imgMic);

        TextView btnAllow = per_dialog.findViewById(R.id.btnAllow);
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first two taps request permissions and the count goes 0→1→2. On the third
                // tap the count is already 2, so the app settings page opens instead, for cases
                // where the system no longer shows the prompt.
                if (permissionRequestCount >= 2) {
                    // After two requests, send the user to the app settings.
                    navigateToAppSettings();
                } else {
                    // Always asks for camera and microphone, plus notifications on API 33+, even
                    // if some of these were already granted. readPermission's list is not used
                    // here.
                    ArrayList<String> permissions = new ArrayList<>();

                    permissions.add(android.Manifest.permission.CAMERA);
                    permissions.add(android.Manifest.permission.RECORD_AUDIO);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(android.Manifest.permission.POST_NOTIFICATIONS);
                    }


                    requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
                    permissionRequestCount++;




                }


            }
        });
        // If the dialog cannot be shown, the exception is printed and ignored, leaving the screen
        // without the prompt.
        try {
            per_dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only decides whether the dialog is needed. On API 33+, a missing notification permission
     * alone is enough to show it, even with camera and microphone granted. In that case both flags
     * come back true on the next request, and the dialog closes.
     */
    public void readPermission() {
        final int apiVersion = Build.VERSION.SDK_INT;
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (apiVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            permiDailog();

        }




    }


    final int NOTIFICATION_PERMISSION_REQUEST_CODE = 924535;


}
