/*
 * Lets the user choose who to be matched with (both, male or female) and opens LoadingCalls with
 * that choice, while also asking for camera, microphone and notification permissions and placing a
 * rewarded ad in front of female calls for non-premium users. onCreate reads where Back should
 * return to, wires up the views and registers the ad callbacks; taps on the selection rows set
 * position, and the start button reads it. The non-premium female path opens rewardVideoDialog,
 * and the shared contentCallback starts the call when the ad closes. permiDailog,
 * onRequestPermissionsResult and onResume all share the per_dialog field, and onDestroy removes
 * the listener that createRewarded added.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;

import android.Manifest;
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.velvovik.internal.content.d;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.ui.AdviceActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.CallDashboardActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.RoomActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ads.AdInfo;
import ads.AdLoadListener;
import ads.AdManager;
import ads.AdType;
import ads.ContentCallback;
import ads.ContentCallbackAdapter;

public class CallSelectActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CAS Sample";

    /**
     * One tick per selection row; onClick shows exactly one of them to mark the current choice.
     */
    ImageView tick1, tick2, tick3;
    LinearLayout both, man, femle;
    AppCompatButton startCall;
    /**
     * Selected row: 0 = both, 1 = male, 2 = female. As an int field it starts at 0, so the start
     * button uses the "both" path if no row is tapped.
     */
    int position;
    /**
     * Back target read from the "MyPrefs" preferences. "A", "B" and "C" select a screen; any other
     * value, including the empty default, makes Back do nothing.
     */
    String checkActivity;
    AdManager adManager;
    ImageView back;
    /**
     * Permission dialog. It is created by permiDailog and dismissed from onResume or
     * onRequestPermissionsResult, so it must be a field rather than a local.
     */
    Dialog per_dialog;
    private ScrollView scrollView;
    ImageView imgCamera, imgMic;
    /**
     * Request code that onRequestPermissionsResult matches before it reads the grant results.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private final int HANDLE_MSG_BIND_PB_SERVICE = 1;
    /**
     * These flags are only ever set to true, so they reflect grants received during this
     * activity's lifetime.
     */
    private boolean cameraPermission = false;
    private boolean micPermission = false;
    CASNativeAdView casNativeAdView;
    FirebaseAnalytics firebaseAnalytics;
    SharedPref sharedPref;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen appear over the lock screen and keeps it on while the user chooses.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_call_select);

        // Runs after setContentView so the dialog it may show has a window to attach to.
        readPermission();
        firebaseAnalytics = FirebaseAnalytics.getInstance(CallSelectActivity.this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        checkActivity = sharedPreferences.getString("check_activity", "");
        sharedPref = new SharedPref(AppApplication.context);

        startCall = findViewById(R.id.start_call);
        back = findViewById(R.id.icon_back);

        scrollView = findViewById(R.id.scrollview);

        // Posted so the scroll runs after layout, when the content height is known; scrolling
        // directly in onCreate would have nothing measured to scroll to.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });


        casNativeAdView = (CASNativeAdView) findViewById(R.id.native_ad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("message", "message button");
                firebaseAnalytics.logEvent("CallLoad_back_showAd", params);

                // Same mapping as onBackPressed, so the on-screen arrow and the system Back key
                // lead to the same screen.
                if ("A".equals(checkActivity)) {
                    Intent backPressedIntent = new Intent(CallSelectActivity.this, RoomActivity.class);
                    startActivity(backPressedIntent);
                    finish();
                } else if ("B".equals(checkActivity)) {
                    Intent backPressedIntent = new Intent(CallSelectActivity.this, AdviceActivity.class);
                    startActivity(backPressedIntent);
                    finish();
                } else if ("C".equals(checkActivity)) {
                    startActivity(new Intent(CallSelectActivity.this, CallDashboardActivity.class));
                    finish();
                }
            }
        });

        tick1 = findViewById(R.id.tick_1);
        tick2 = findViewById(R.id.tick_2);
        tick3 = findViewById(R.id.tick_3);

        //init
        both = findViewById(R.id.b);
        man = findViewById(R.id.male);
        femle = findViewById(R.id.femle);

        both.setOnClickListener(this);
        man.setOnClickListener(this);
        femle.setOnClickListener(this);


        adManager = AppApplication.adManager;
        // Fails fast in onCreate if the application never set up its ad manager, instead of
        // failing later inside createRewarded or the ad button.
        Objects.requireNonNull(adManager);
        // Must run before the reward dialog can be shown, because it builds the contentCallback
        // that the dialog's ad button passes to showRewardedAd.
        this.createRewarded(adManager);
        startCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The "both" and "male" branches send the same extras to LoadingCalls and differ
                // only in the analytics event name.
                if (position == 0) {
                    Bundle params = new Bundle();
                    params.putString("message", "message button");
                    firebaseAnalytics.logEvent("VideoCall_Both", params);
                    Intent intent = new Intent(CallSelectActivity.this, LoadingCalls.class);
                    intent.putExtra("male_or_female","male");
                    intent.putExtra("value",0);
                    startActivity(intent);
                    finish();
                }
                if (position == 1) {
                    Bundle params = new Bundle();
                    params.putString("message", "message button");
                    firebaseAnalytics.logEvent("VideoCall_Male", params);
                    Intent intent = new Intent(CallSelectActivity.this, LoadingCalls.class);
                    intent.putExtra("male_or_female","male");
                    intent.putExtra("value",0);
                    startActivity(intent);
                    finish();
                }

                if (position == 2) {

                    // Premium users skip the ad and start the female call directly. Others see the
                    // reward dialog, and the call starts from contentCallback.onClosed instead.
                    if (sharedPref.getPremium()) {
                        Intent intent = new Intent(CallSelectActivity.this, LoadingCalls.class);
                        intent.putExtra("male_or_female", "female");
                        intent.putExtra("value", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        Bundle params = new Bundle();
                        params.putString("message", "message button");
                        firebaseAnalytics.logEvent("VideoCall_Female", params);
                        rewardVideoDialog();
                    }
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        if (casNativeAdView != null) {
            casNativeAdView.destroyAds();
        }
        // adLoadListener stays null for premium users because createRewarded returns early, so
        // both checks are needed before removing it.
        if (adManager != null && adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
            adLoadListener = null;
        }
        super.onDestroy();
        finish();

    }

    /**
     * Opens the system page for this app's details, identified by a "package:" URI, where the user
     * can grant permissions by hand once in-app requests stop working.
     */
    public void navigateToAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the dialog when the user comes back, for example from the settings page, with
        // camera and mic granted. The notification permission is not required for this.
        if (ContextCompat.checkSelfPermission(this, CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (per_dialog != null && per_dialog.isShowing()) {
                per_dialog.dismiss();
            }
        }
    }

    /**
     * Counts taps on Allow. The first two taps request permissions; the third and every later tap
     * opens app settings. For example, after two denials the count is 2, so the next tap takes the
     * settings branch.
     */
    private int permissionRequestCount = 0;

    /**
     * Builds a non-cancellable dialog, so it can only close through a dismiss in onResume or
     * onRequestPermissionsResult.
     */
    public void permiDailog() {
        per_dialog = new Dialog(this);
        per_dialog.setContentView(R.layout.permission_dialog);
        per_dialog.setCancelable(false);

        imgCamera = per_dialog.findViewById(R.id.imgCamera);
        imgMic = per_dialog.findViewById(R.id.imgMic);

        TextView map_per = per_dialog.findViewById(R.id.btnAllow);

        map_per.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionRequestCount >= 2) {
                    navigateToAppSettings();
                } else {
                  permissionRequestCount++;
                    // Asks for camera and mic every time, even if one of them is already granted;
                    // the system handles permissions that are already granted.
                    List<String> permissionsList = new ArrayList<>();
                    permissionsList.add(CAMERA);
                    permissionsList.add(RECORD_AUDIO);


                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is only
                    // added on those versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);
                    }

                    requestPermissions(permissionsList.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);

                }
            }
        });
        // show() can throw if the window is not in a state to show a dialog; the exception is
        // printed and the dialog is simply not shown.
        try {
            per_dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    final int NOTIFICATION_PERMISSION_REQUEST_CODE = 924535; // You can use any unique request code

    /**
     * Collects every permission that is still missing. If any is found, the permission dialog
     * opens; the list itself is only used for that emptiness check.
     */
    public void readPermission() {

        List<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(this, CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(CAMERA);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        if (!permissionsList.isEmpty()) {
            permiDailog();

        }
    }



    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // index pairs each name in permissions with the entry at the same position in
        // grantResults. A cancelled request gives empty arrays, so the loop does nothing.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            int index = 0;
            for (String permission : permissions) {
                boolean permissionGranted = grantResults[index++] == PackageManager.PERMISSION_GRANTED;

                if (CAMERA.equals(permission) && permissionGranted) {
                    try {
                        cameraPermission = true;

                    } catch (Exception ignored) {
                    }
                }

                if (RECORD_AUDIO.equals(permission) && permissionGranted) {
                    try {
                        micPermission = true;


                    } catch (Exception ignored) {

                    }
                }
            }


        }



        // Runs for any request code, so the dialog closes once both flags are true. A missing
        // notification grant does not keep it open.
        if (cameraPermission && micPermission) {
            if (per_dialog != null) {
                per_dialog.dismiss();
            }
        }
    }

    private void createRewarded(AdManager adManager) {

        // Replaces the SharedPref created in onCreate with one bound to this activity.
        sharedPref = new SharedPref(this);

        // Premium users never reach the reward dialog, so no callback or listener is created and
        // no ad is loaded.
        if (sharedPref.getPremium()) {
           return;
        }
        contentCallback = new ContentCallbackAdapter() {

            @Override
            public void onShown(@NonNull AdInfo info) {
                Log.d(TAG, "Rewarded Ad shown from " + ((d) info).e);
            }


            // The female call starts when the ad closes, not from onComplete, which is empty. The
            // activity then finishes.
            @Override
            public void onClosed() {
                Log.d(TAG, "Rewarded Ad received Close");

                Intent intent = new Intent(CallSelectActivity.this, LoadingCalls.class);
                intent.putExtra("male_or_female","female");
                intent.putExtra("value",0);
                startActivity(intent);
                finish();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClicked() {
                Log.d(TAG, "Rewarded Ad received Click");

            }

            @Override
            public void onAdRevenuePaid(@NonNull AdInfo info) {
                Log.d(TAG, "Rewarded Ad revenue paid from " + ((d) info).e);
            }


            @Override
            public void onShowFailed(@NonNull String message) {
                Log.e(TAG, "Rewarded Ad show failed: " + message);

            }
        };
        // Starts loading now so the ad may be ready by the time the user taps the reward button.
        // The listener below only logs the load result.
        adManager.loadRewardedAd();
        adLoadListener = new AdLoadListener() {

            @Override
            public void onAdLoaded(@NonNull AdType type) {
                if (type == AdType.Rewarded) {
                    Log.d(TAG, "Interstitial Ad loaded and ready to show");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdType type, @Nullable String message) {
                if (type == AdType.Rewarded) {
                    Log.e(TAG, "Interstitial Ad received error: " + message);
                }
            }
        };
        adManager.getOnAdLoadEvent().add(adLoadListener);
    }


    ContentCallback contentCallback;
    private AdLoadListener adLoadListener;

    /**
     * Offers three choices: cancel, open VipActivity, or watch a rewarded ad that leads to the
     * female call through contentCallback.
     */
    private void rewardVideoDialog() {
        //initializing the dialog
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_ad_dialog);

        //code to make dialog margin responsive
        dialog.setCancelable(true);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        // The transparent window background lets the layout's own background define how the dialog
        // looks.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the current window attributes so that only width and height change; they are
        // applied by setAttributes just before show.
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT; // This makes Margin
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //Identifying the view with it's unique ID
        TextView ad_btn = dialog.findViewById(R.id.btn_1);
        ImageView vip = dialog.findViewById(R.id.vip_btn);
        ImageView cancel = dialog.findViewById(R.id.cancel);

        //dialog - cancel button working
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //dialog - vip button working
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CallSelectActivity.this, VipActivity.class));
                dialog.dismiss();
            }
        });

        //dialog - reward button working
        ad_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no ad is ready, the dialog stays open and a toast asks the user to retry;
                // nothing reloads the ad here.
                if (adManager.isRewardedAdReady()) {
                    adManager.showRewardedAd(CallSelectActivity.this, contentCallback);// Show the loaded ad
                    dialog.dismiss();
                } else {
                    Log.d("FadeMove", "The rewarded ad wasn't ready yet.");
                    Toast.makeText(CallSelectActivity.this, "not load yet try again",Toast.LENGTH_SHORT).show();
                }

            }
        });


        //setting layout parameater and showing on the screen
        dialog.getWindow().setAttributes(lWindowParams);
        dialog.show();
    }

    @Override
    public void onClick(View view) {

        // Each case records the choice for the start button and shows only the matching tick.
        switch (view.getId()) {
            case R.id.b:
                position = 0;
                tick1.setVisibility(View.VISIBLE);
                tick2.setVisibility(View.INVISIBLE);
                tick3.setVisibility(View.INVISIBLE);
                break;
            case R.id.male:
                position = 1;
                tick1.setVisibility(View.INVISIBLE);
                tick2.setVisibility(View.VISIBLE);
                tick3.setVisibility(View.INVISIBLE);
                break;
            case R.id.femle:
                position = 2;
                tick1.setVisibility(View.INVISIBLE);
                tick2.setVisibility(View.INVISIBLE);
                tick3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {


        // Does not call super.onBackPressed, so Back only leaves this screen when checkActivity is
        // "A", "B" or "C", and it then opens that screen and finishes this one.
        if ("A".equals(checkActivity)) {
            Intent backPressedIntent = new Intent(CallSelectActivity.this, RoomActivity.class);
            startActivity(backPressedIntent);
            finish();
        }  else if ("B".equals(checkActivity)) {
            Intent backPressedIntent = new Intent(CallSelectActivity.this, AdviceActivity.class);
            startActivity(backPressedIntent);
            finish();
        } else if ("C".equals(checkActivity)) {
            startActivity(new Intent(CallSelectActivity.this, CallDashboardActivity.class));
            finish();
        }

    }

}
