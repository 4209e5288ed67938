/*
 * Shows a full-screen image under a profile header (avatar, name, like count), with a pulsing
 * start button, a banner and report/block bottom sheets, all fed from Intent extras. The start
 * button leads to StartStreamActivity, passing on video, image, name and country. Premium users go
 * there directly and get no banner or rewarded ad. Other users get a dialog offering VipActivity
 * or a rewarded ad, whose close callback does the same navigation. The shared AdManager from
 * AppApplication loads the ad in onCreate. onDestroy unregisters the load listener and cancels the
 * pulse timer.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.cleversolutions.ads.android.CASBannerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import ads.ContentCallback;
import ads.ContentCallbackAdapter;
import ads.AdLoadListener;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;

public class FullScreenImageActivity extends BaseActivity {

    /**
     * Given to showRewardedAd; stays null for premium users because createRewarded returns first,
     * but their tap never reaches the ad path.
     */
    ContentCallback contentCallback;
    String image, name, country, vid;
    /**
     * Like count from the "like" extra, 0 when absent.
     */
    int like;
    CircleImageView dp;
    TextView userName, totalLike;
    ImageView menu;
    CASBannerView bannerView;
    AdManager adManager;
    SharedPref sharedPref;
    ImageView startLive;
    /**
     * Kept in a field so onDestroy can remove this same instance from the ad manager's load event.
     */
    private AdLoadListener adLoadListener;
    /**
     * Endless clock that triggers the button pulse; cancelled in onDestroy.
     */
    private ValueAnimator timerZoom;

    /**
     * For premium users it returns before building the callback, loading, or registering the
     * listener, so contentCallback and adLoadListener stay null.
     */
    private void createRewarded(AdManager adManager) {
        sharedPref = new SharedPref(FullScreenImageActivity.this);
        if (sharedPref.getPremium()) { return; }
        contentCallback = new ContentCallbackAdapter() {
            @Override
            public void onShown(@NonNull AdInfo info) {
                Log.d("CAS Sample", "Rewarded Ad shown from " + ((com.velvovik.internal.content.d) info).e);
            }

            @Override
            public void onShowFailed(@NonNull String message) {
                Log.d("CAS Sample", "Rewarded Ad show failed: " + message);
            }

            @Override
            public void onClosed() {
                // Navigation happens on close whatever the ad outcome, since onComplete below does
                // nothing.
                Log.d("CAS Sample", "Rewarded Ad received Close");
                startActivity(new Intent(FullScreenImageActivity.this, StartStreamActivity.class).putExtra("video", vid).putExtra("image", image).putExtra("name", name).putExtra("country", country));
                finish();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClicked() {
                Log.d("CAS Sample", "Rewarded Ad received Click");
            }

            @Override
            public void onAdRevenuePaid(@NonNull AdInfo info) {
                Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) info).e);
            }
        };

        // Asks the manager to load; readiness is checked later through isRewardedAdReady when Done
        // is tapped.
        adManager.loadRewardedAd();

        adLoadListener = new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull AdType type) {
                // The event is shared by all ad types, so only rewarded events are logged.
                if (type == AdType.Rewarded) {
                    Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdType type, @Nullable String error) {
                if (type == AdType.Rewarded) {
                    Log.d("CAS Sample", "Interstitial Ad received error: " + error);
                }
            }
        };
        adManager.getOnAdLoadEvent().add(adLoadListener);
    }

    /**
     * Must run after setContentView because it looks up the banner view; premium hides it, others
     * attach the manager that fills it.
     */
    private void loadBanner() {
        sharedPref = new SharedPref(this);
        bannerView = findViewById(R.id.banner);
        if (sharedPref.getPremium()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setManager(adManager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        // imageUrl is the large picture; "image" is the avatar, shown in dp and forwarded to the
        // stream screen.
        String imageUrl = getIntent().getStringExtra("imageUrl");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        vid = getIntent().getStringExtra("video");
        country = getIntent().getStringExtra("country");
        like = getIntent().getIntExtra("like", 0);

        dp = findViewById(R.id.dp);
        userName = findViewById(R.id.name);
        totalLike = findViewById(R.id.like);
        startLive = findViewById(R.id.startLive);
        menu = findViewById(R.id.more);

        // Premium is read again from this at tap time in the start handler.
        sharedPref = new SharedPref(AppApplication.context);
        this.adManager = AppApplication.adManager;
        // Throws at once if the application has no ad manager, before any ad call.
        Objects.requireNonNull(adManager);
        createRewarded(adManager);

        loadBanner();



        ImageView fullscreenImageView = findViewById(R.id.fullscreen_image);
        // Glide ties these loads to this activity's lifecycle.
        Glide.with(this).load(imageUrl).into(fullscreenImageView);
        Glide.with(this).load(image).into(dp);
        userName.setText(name);
        // Converted to a String because setText(int) would treat the number as a resource id.
        totalLike.setText(Integer.toString(like));

        findViewById(R.id.back).setOnClickListener(view -> finish());
        menu.setOnClickListener(v -> reportProfile());

        // Initialize ObjectAnimator for scaling up
        ObjectAnimator zoomInX = ObjectAnimator.ofFloat(startLive, "scaleX", 1f, 1.1f);
        ObjectAnimator zoomInY = ObjectAnimator.ofFloat(startLive, "scaleY", 1f, 1.1f);
        // Both axes grow from 1 to 1.1 over 1000 ms; the start values are explicit, so each start
        // snaps back to 1 first.
        zoomInX.setDuration(1000);
        zoomInY.setDuration(1000);

        AnimatorSet zoomInSet = new AnimatorSet();
        zoomInSet.playTogether(zoomInX, zoomInY);
        zoomInSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Integer values 0 to 1, each pass 2000 ms, forward then reversed, repeated forever;
        // nothing is bound to the value, it only drives the listener below.
        timerZoom = ValueAnimator.ofInt(0, 1);
        timerZoom.setDuration(2000);
        timerZoom.setRepeatCount(ValueAnimator.INFINITE);
        timerZoom.setRepeatMode(ValueAnimator.REVERSE);
        timerZoom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Start zoom animation whenever the animated value is back at 0
                if ((int) animation.getAnimatedValue() == 0) {
                    zoomInSet.start();
                }
            }
        });
        // The timer repeats until the activity is destroyed.
        timerZoom.start();



        startLive.setOnClickListener(v -> {

            // Checked at tap time, so premium bought through VipActivity while this screen stays
            // open applies on the next tap.
            if (sharedPref.getPremium()) {
                startActivity(new Intent(FullScreenImageActivity.this, StartStreamActivity.class).putExtra("video", vid).putExtra("image", image).putExtra("name", name).putExtra("country", country));
                finish();
                return;
            }

            // A new dialog is built on every tap.
            Dialog dialog = new Dialog(FullScreenImageActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_youtubevideo);
            dialog.setCancelable(true);

            // Copies the dialog window's current attributes, then widens to full screen width;
            // applied just before show().
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            TextView done = dialog.findViewById(R.id.done);
            ImageView getPremium = dialog.findViewById(R.id.getPremium);

            ImageView close = dialog.findViewById(R.id.close);

            close.setOnClickListener(v12 -> dialog.dismiss());

            getPremium.setOnClickListener(v1 -> {
                startActivity(new Intent(FullScreenImageActivity.this, VipActivity.class));
                dialog.dismiss();
            });

            done.setOnClickListener(v13 -> {
                // When no ad is loaded yet the dialog stays open and a toast asks for a retry.
                if (adManager.isRewardedAdReady()) {
                    // Navigation then follows from contentCallback.onClosed.
                    adManager.showRewardedAd(FullScreenImageActivity.this, contentCallback);
                    dialog.dismiss();
                } else {
                    Log.d("FadeMove", "The rewarded ad wasn't ready yet.");
                    Toast.makeText(FullScreenImageActivity.this, "not load yet try again", Toast.LENGTH_SHORT).show();
                }
            });
            dialog.getWindow().setAttributes(wmlp);
            dialog.show();
        });


    }


    /**
     * Each view is null-checked because findViewById on the sheet returns null when the layout
     * lacks that id.
     */
    public void reportProfile() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_report);
        bottomSheetDialog.setCancelable(true);

        TextView report = bottomSheetDialog.findViewById(R.id.report);
        TextView block = bottomSheetDialog.findViewById(R.id.block);
        TextView cancel = bottomSheetDialog.findViewById(R.id.cancel);

        if (report != null) {
            report.setOnClickListener(v -> {
                bottomSheetDialog.dismiss(); // Dismiss the first bottom sheet
                showDialogReport(); // Show the second bottom sheet
            });
        }
        if (block != null) {
            block.setOnClickListener(v -> {
                // Blocking here only posts a notification and a toast; no other state changes in
                // this code.
                showNotificationBlock("User Blocked", "User Blocked Successfully");
                Toast.makeText(this, "Blocked Successfully", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        }
        bottomSheetDialog.show();
    }

    /**
     * Six rows act as one radio group by swapping backgrounds, with row 1 selected at start. The
     * choice lives only in those backgrounds; submit does not read it.
     */
    private void showDialogReport() {
        BottomSheetDialog report = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        report.setContentView(R.layout.bottom_report_submit);
        report.setCancelable(true);


        ImageView cancel = report.findViewById(R.id.close);
        RelativeLayout layout1 = report.findViewById(R.id.layout_1);
        RelativeLayout layout2 = report.findViewById(R.id.layout_2);
        RelativeLayout layout3 = report.findViewById(R.id.layout_3);
        RelativeLayout layout4 = report.findViewById(R.id.layout_4);
        RelativeLayout layout5 = report.findViewById(R.id.layout_5);
        RelativeLayout layout6 = report.findViewById(R.id.layout_6);
        AppCompatButton btn_submit = report.findViewById(R.id.btn_submit);


        ImageView radio1 = report.findViewById(R.id.radio_1);
        ImageView radio2 = report.findViewById(R.id.radio_2);
        ImageView radio3 = report.findViewById(R.id.radio_3);
        ImageView radio4 = report.findViewById(R.id.radio_4);
        ImageView radio5 = report.findViewById(R.id.radio_5);
        ImageView radio6 = report.findViewById(R.id.radio_6);


        radio1.setBackgroundResource(R.drawable.radio_background);
        radio2.setBackgroundResource(R.drawable.radio_normal);
        radio3.setBackgroundResource(R.drawable.radio_normal);
        radio4.setBackgroundResource(R.drawable.radio_normal);
        radio5.setBackgroundResource(R.drawable.radio_normal);
        radio6.setBackgroundResource(R.drawable.radio_normal);

        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                report.dismiss();
            });
        }

        if (layout1 != null) {
            layout1.setOnClickListener(v -> {
                radio1.setBackgroundResource(R.drawable.radio_background);
                radio2.setBackgroundResource(R.drawable.radio_normal);
                radio3.setBackgroundResource(R.drawable.radio_normal);
                radio4.setBackgroundResource(R.drawable.radio_normal);
                radio5.setBackgroundResource(R.drawable.radio_normal);
                radio6.setBackgroundResource(R.drawable.radio_normal);
            });
        }

        if (layout2 != null) {
            layout2.setOnClickListener(v -> {
                radio1.setBackgroundResource(R.drawable.radio_normal);
                radio2.setBackgroundResource(R.drawable.radio_background);
                radio3.setBackgroundResource(R.drawable.radio_normal);
                radio4.setBackgroundResource(R.drawable.radio_normal);
                radio5.setBackgroundResource(R.drawable.radio_normal);
                radio6.setBackgroundResource(R.drawable.radio_normal);
            });
        }

        if (layout3 != null) {
            layout3.setOnClickListener(v -> {
                radio1.setBackgroundResource(R.drawable.radio_normal);
                radio2.setBackgroundResource(R.drawable.radio_normal);
                radio3.setBackgroundResource(R.drawable.radio_background);
                radio4.setBackgroundResource(R.drawable.radio_normal);
                radio5.setBackgroundResource(R.drawable.radio_normal);
                radio6.setBackgroundResource(R.drawable.radio_normal);
            });
        }

        if (layout4 != null) {
            layout4.setOnClickListener(v -> {
                radio1.setBackgroundResource(R.drawable.radio_normal);
                radio2.setBackgroundResource(R.drawable.radio_normal);
                radio3.setBackgroundResource(R.drawable.radio_normal);
                radio4.setBackgroundResource(R.drawable.radio_background);
                radio5.setBackgroundResource(R.drawable.radio_normal);
                radio6.setBackgroundResource(R.drawable.radio_normal);
            });
        }

        if (layout5 != null) {
            layout5.setOnClickListener(v -> {
                radio1.setBackgroundResource(R.drawable.radio_normal);
                radio2.setBackgroundResource(R.drawable.radio_normal);
                radio3.setBackgroundResource(R.drawable.radio_normal);
                radio4.setBackgroundResource(R.drawable.radio_normal);
                radio5.setBackgroundResource(R.drawable.radio_background);
                radio6.setBackgroundResource(R.drawable.radio_normal);
            });
        }

        if (layout6 != null) {
            layout6.setOnClickListener(v -> {
                radio1.setBackgroundResource(R.drawable.radio_normal);
                radio2.setBackgroundResource(R.drawable.radio_normal);
                radio3.setBackgroundResource(R.drawable.radio_normal);
                radio4.setBackgroundResource(R.drawable.radio_normal);
                radio5.setBackgroundResource(R.drawable.radio_normal);
                radio6.setBackgroundResource(R.drawable.radio_background);
            });
        }

        if (btn_submit != null) {
            btn_submit.setOnClickListener(view -> {
                showNotification("Report Submitted", "Your report has been successfully submitted.");
                Toast.makeText(FullScreenImageActivity.this, "Report submitted successfully", Toast.LENGTH_SHORT).show();
                report.dismiss();
            });
        }
        report.show();
    }

    /**
     * Creating a channel that already exists with the same id is harmless on API 26+, so this runs
     * on every call.
     */
    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create a notification channel for Android 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Display the notification
        notificationManager.notify(1, builder.build());
    }

    /**
     * Same as showNotification but on its own "block_channel" channel.
     */
    private void showNotificationBlock(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create a notification channel for Android 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Display the notification
        notificationManager.notify(1, builder.build());
    }

    @Override
    public void onDestroy() {
        if (timerZoom != null) {
            // Stops the infinite animator, which would otherwise keep running and keep referencing
            // startLive.
            timerZoom.cancel();
        }
        if (adLoadListener != null && adManager != null) {
            // Removes the exact listener instance added in createRewarded.
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only this screen closes, unlike the splash screen's back handling, which ends the whole
        // task.
        finish();
    }
}
