/*
 * Shows one streamer's profile built from Intent extras: name, country, bio, age, image, a picture
 * list and a JSON-encoded Item. It lets premium users start the stream directly and makes everyone
 * else go through a rewarded ad. onCreate takes the app-wide AdManager, prepares the rewarded
 * callback and banner, starts a pulsing animation on the start button, fills the views and
 * attaches click handlers. Premium users go straight to StartStreamActivity; others get a dialog
 * offering VipActivity or an ad whose close opens the same activity with the same four extras. The
 * like button toggles the matching records under the Firebase LiveGirls node, and the options
 * sheet leads to report and block flows that only post a local notification and a toast.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cleversolutions.ads.android.CASBannerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.adapter.PictureAdapter;
import com.evdenia.videocall.videochat.livevideocall.model.Item;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.ArrayList;

import ads.ContentCallback;
import ads.AdLoadListener;
import ads.ContentCallbackAdapter;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;

/**
 * Also acts as the picture adapter's click listener, opening tapped pictures full screen.
 */
public class StreamProfileActivity extends BaseActivity implements PictureAdapter.OnImageClickListener {
    TextView u_name, u_age, u_country, desText;
    ImageView Uimage, startLiveStream, likeButton;

    private PictureAdapter pictureAdapter;
    RecyclerView recyclerView;
    /**
     * Copied from the launching Intent in onCreate and forwarded unchanged to StartStreamActivity
     * and FullScreenImageActivity.
     */
    String image, name, vid, bio, country;
    /**
     * Defaults to 0 when the extra is absent; it is only forwarded to FullScreenImageActivity, and
     * the like button uses dataItem instead.
     */
    int like;

    /**
     * This is the shared instance from AppApplication, so any listeners added to it outlive this
     * activity unless they are removed in onDestroy.
     */
    AdManager adManager;
    CASBannerView bannerView;

    /**
     * Stays null for premium users; the start button reads it only on the non-premium path.
     */
    ContentCallback contentCallback;
    SharedPref sharedPref;

    /**
     * Decoded from the dataItem extra. Its name is the key for the Firebase like lookup, and its
     * liked flag sets the initial heart.
     */
    private Item dataItem;

    /**
     * Kept so onDestroy can detach it from the shared manager's load event.
     */
    private AdLoadListener adLoadListener;
    /**
     * Kept so onDestroy can cancel the infinite loop, which would otherwise keep calling into this
     * activity's views.
     */
    private ValueAnimator loopAnimator;

    /**
     * Premium users get nothing here, so no ad is loaded and no listener is registered. For
     * everyone else it builds the callback the watch-ad button passes on, requests a rewarded ad,
     * and subscribes a listener that only logs load success or failure for the Rewarded type.
     */
    private void createRewarded(@NonNull AdManager adManager) {
        if (sharedPref.getPremium()){

        }else {
            // The rewarded callback is built before any click so the watch-ad button can pass it
            // straight to adManager.showRewardedAd.
            contentCallback = new ContentCallbackAdapter() {
                @Override
                public void onAdRevenuePaid(@NonNull AdInfo info) {
                    Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) info).e);
                }

                @Override
                public void onShown(@NonNull AdInfo info) {
                    Log.d("CAS Sample", "Rewarded Ad shown from " + ((com.velvovik.internal.content.d) info).e);
                }

                @Override
                public void onShowFailed(@NonNull String message) {
                    Log.d("CAS Sample", "Rewarded Ad show failed: " + message);
                }

                @Override
                public void onClicked() {
                    Log.d("CAS Sample", "Rewarded Ad received Click");
                }

                @Override
                public void onComplete() {
                }

                // The stream opens on close rather than in onComplete, so it opens whenever a
                // shown ad is dismissed. These four extras must match the premium branch of the
                // start button, and finish() drops this profile from the back stack.
                @Override
                public void onClosed() {
                    Log.d("CAS Sample", "Rewarded Ad received Close");


                    Intent intent = new Intent(StreamProfileActivity.this, StartStreamActivity.class);
                    intent.putExtra("video", vid);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("country", country);

                    startActivity(intent);
                    finish();


                }
            };

            // Runs before the load listener is attached, so a load result that arrives at once is
            // only seen if adManager.getOnAdLoadEvent() still reports it.
            adManager.loadRewardedAd();

            adLoadListener = new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull AdType adType) {
                    // Load events carry an AdType, so events for other ad types are filtered out
                    // here.
                    if (adType == AdType.Rewarded) {
                        Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdType adType, @Nullable String error) {
                    if (adType == AdType.Rewarded) {
                        Log.d("CAS Sample", "Interstitial Ad received error: " + error);
                    }
                }
            };
            // Registers on the shared manager; the matching removal is in onDestroy.
            adManager.getOnAdLoadEvent().add(adLoadListener);
        }


    }
    /**
     * For premium users INVISIBLE hides the banner but keeps its layout space; otherwise the
     * banner is bound to the shared ad manager.
     */
    private void loadBanner() {
        bannerView = findViewById(R.id.cas_banner);
        if (sharedPref.getPremium()) {
            bannerView.setVisibility(View.INVISIBLE);
        } else {
            bannerView.setManager(adManager);
        }
    }

    /**
     * A reason-picker sheet whose six rows act as a single-choice group by swapping radio
     * drawables on img1 to img6, with the first reason selected on open. The chosen reason exists
     * only in these icons, and submit posts the same notification and toast whatever is selected.
     */
    private void showDialogReport() {
        final BottomSheetDialog reportDialog = new BottomSheetDialog(StreamProfileActivity.this, R.style.BottomSheetDialogTheme);
        reportDialog.setContentView(R.layout.dialog_report);
        reportDialog.setCancelable(true);

        final ImageView backbutton = reportDialog.findViewById(R.id.backbutton);
        RelativeLayout noDialog = reportDialog.findViewById(R.id.noDialog);
        RelativeLayout pornographyDialog = reportDialog.findViewById(R.id.pornographyDialog);
        RelativeLayout spamDialog = reportDialog.findViewById(R.id.spamDialog);
        RelativeLayout IlleagalDialog = reportDialog.findViewById(R.id.IlleagalDialog);
        RelativeLayout MyDialog = reportDialog.findViewById(R.id.MyDialog);
        RelativeLayout DuplicationDialog = reportDialog.findViewById(R.id.DuplicationDialog);
        AppCompatButton submitButton = reportDialog.findViewById(R.id.submitButton);

        final ImageView img1 = reportDialog.findViewById(R.id.img1);
        final ImageView img2 = reportDialog.findViewById(R.id.img2);
        final ImageView img3 = reportDialog.findViewById(R.id.img3);
        final ImageView img4 = reportDialog.findViewById(R.id.img4);
        final ImageView img5 = reportDialog.findViewById(R.id.img5);
        final ImageView img6 = reportDialog.findViewById(R.id.img6);

        img1.setBackgroundResource(R.drawable.ic_radio_selected);
        img2.setBackgroundResource(R.drawable.ic_radio_unselected);
        img3.setBackgroundResource(R.drawable.ic_radio_unselected);
        img4.setBackgroundResource(R.drawable.ic_radio_unselected);
        img5.setBackgroundResource(R.drawable.ic_radio_unselected);
        img6.setBackgroundResource(R.drawable.ic_radio_unselected);

        // findViewById on a dialog returns null when the layout lacks the id, so each control is
        // wired only when present.
        if (backbutton != null) {
            backbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportDialog.dismiss();
                }
            });
        }
        // Each row selects its own icon and clears the other five, so exactly one stays marked.
        if (noDialog != null) {
            noDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_radio_selected);
                    img2.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img3.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img4.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img5.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img6.setBackgroundResource(R.drawable.ic_radio_unselected);
                }
            });
        }
        if (pornographyDialog != null) {
            pornographyDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img2.setBackgroundResource(R.drawable.ic_radio_selected);
                    img3.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img4.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img5.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img6.setBackgroundResource(R.drawable.ic_radio_unselected);
                }
            });
        }
        if (spamDialog != null) {
            spamDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img2.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img3.setBackgroundResource(R.drawable.ic_radio_selected);
                    img4.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img5.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img6.setBackgroundResource(R.drawable.ic_radio_unselected);
                }
            });
        }
        if (IlleagalDialog != null) {
            IlleagalDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img2.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img3.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img4.setBackgroundResource(R.drawable.ic_radio_selected);
                    img5.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img6.setBackgroundResource(R.drawable.ic_radio_unselected);
                }
            });
        }
        if (MyDialog != null) {
            MyDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img2.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img3.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img4.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img5.setBackgroundResource(R.drawable.ic_radio_selected);
                    img6.setBackgroundResource(R.drawable.ic_radio_unselected);
                }
            });
        }
        if (DuplicationDialog != null) {
            DuplicationDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img2.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img3.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img4.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img5.setBackgroundResource(R.drawable.ic_radio_unselected);
                    img6.setBackgroundResource(R.drawable.ic_radio_selected);
                }
            });
        }

        // Submitting dismisses the sheet after the notification and toast; nothing is sent
        // anywhere else.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(StreamProfileActivity.this, "Report submitted successfully", Toast.LENGTH_SHORT).show();
                    reportDialog.dismiss();
                }
            });
        }

        reportDialog.show();
    }

    /**
     * Notification channels exist only from API 26, so older devices skip creating one.
     * Re-creating an existing channel keeps the user's settings for it. Id 1 is shared with
     * showNotificationBlock, so a block notice replaces a report notice and the reverse.
     */
    private void showNotification(String title, String content) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);


        notificationManager.notify(1, builder.build());
    }
    /**
     * Same as showNotification but on its own block channel; because it posts with id 1, it
     * replaces any report notification still on screen.
     */
    private void showNotificationBlock(String title, String content) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);


        notificationManager.notify(1, builder.build());
    }

    /**
     * Back opens StreamMainActivity and finishes this screen, the same as the on-screen back
     * button, instead of the default pop.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(StreamProfileActivity.this, StreamMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The animator is cancelled and the listener removed before super.onDestroy, so neither the
     * animator nor the shared ad manager keeps calling into this destroyed activity.
     * adLoadListener is null for premium users, which is why it is checked.
     */
    @Override
    public void onDestroy() {
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
        if (adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }
        super.onDestroy();
    }

    /**
     * Order matters here: sharedPref must exist before createRewarded and loadBanner read the
     * premium status.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stream_profile);

        u_name = findViewById(R.id.u_name);
        u_age = findViewById(R.id.u_age);
        u_country = findViewById(R.id.u_country);
        desText = findViewById(R.id.desText);
        Uimage = findViewById(R.id.Uimage);
        recyclerView = findViewById(R.id.screenshotrecyclerView);
        startLiveStream = findViewById(R.id.startLiveStream);
        likeButton = findViewById(R.id.likedIcon);
        sharedPref = new SharedPref(this);

        adManager = AppApplication.adManager;
        createRewarded(adManager);

        loadBanner();

        // Both scales go from 1.0 to 1.1 over one second, so played together they enlarge the
        // start button by ten percent.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(startLiveStream, "scaleX", 1.0f, 1.1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(startLiveStream, "scaleY", 1.0f, 1.1f);
        scaleXAnimator.setDuration(1000); // Animation duration in milliseconds
        scaleYAnimator.setDuration(1000);

        final AnimatorSet zoomInSet = new AnimatorSet();
        zoomInSet.playTogether(scaleXAnimator, scaleYAnimator);
        zoomInSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Drives no property itself; it acts as a timer cycling every 2000 ms forward then
        // backward, and its frames start zoomInSet when the int value reads 0.
        loopAnimator = ValueAnimator.ofInt(0, 1);
        loopAnimator.setDuration(2000); // Total animation duration in milliseconds
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE); // Infinite loop
        loopAnimator.setRepeatMode(ValueAnimator.REVERSE);

        loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields an Integer, so the cast unboxes it; only 0 and 1 can occur.
                int animationPhase = (int) animation.getAnimatedValue();
                if (animationPhase == 0) {
                    zoomInSet.start();
                }
            }
        });

        loopAnimator.start();
        // Absent string extras come back as null, and setText shows null as empty text.
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        vid = getIntent().getStringExtra("video");
        like = getIntent().getIntExtra("like", 0);
        country = getIntent().getStringExtra("country");
        bio = getIntent().getStringExtra("bio");
        // A missing age extra defaults to 0 and is displayed as "0".
        int age = getIntent().getIntExtra("age", 0);

        // Retrieve JSON string passed with "dataItem"
        String dataItemJson = getIntent().getStringExtra("dataItem");

// Deserialize JSON to Item object
        dataItem = new Gson().fromJson(dataItemJson, Item.class);

        u_name.setText(name);
        u_country.setText(country);
        desText.setText(bio);
        // setText(int) would be read as a resource id, so the age is converted to a String first.
        u_age.setText(Integer.toString(age));

        // Glide loads the image URL asynchronously into Uimage, tied to this activity's lifecycle.
        Glide.with(this).load(image).into(Uimage);

        // Mirrors onBackPressed: it starts a new StreamMainActivity, then finishes this one.
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StreamProfileActivity.this, StreamMainActivity.class));
                finish();
            }
        });

        // Opens the options sheet rather than reporting directly.
        findViewById(R.id.reportProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportProfile();
            }
        });


        recyclerView = findViewById(R.id.screenshotrecyclerView);
        // false means items run left to right, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)); // Set horizontal layout manager

// Retrieve the list of pictures from Intent
        ArrayList<String> pictureUrlList = getIntent().getStringArrayListExtra("pictures");

        // getStringArrayListExtra returns null when the extra is absent, and the list goes to the
        // adapter as is.
        pictureAdapter = new PictureAdapter(pictureUrlList,StreamProfileActivity.this); // Pass the list of pictures to the adapter
        pictureAdapter.setOnImageClickListener(this);
        recyclerView.setAdapter(pictureAdapter);

        // Premium is checked at tap time, so a purchase made after this screen opened is honoured
        // without reloading.
        startLiveStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()){
                    Intent intent = new Intent(StreamProfileActivity.this, StartStreamActivity.class);
                    intent.putExtra("video", vid);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("country", country);

                    startActivity(intent);
                    finish();
                }else {

                    // Non-premium path: a plain Dialog offering either the VIP screen or a
                    // rewarded ad.
                    final Dialog videoDialog = new Dialog(StreamProfileActivity.this);
                    videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    videoDialog.setContentView(R.layout.dialog_reward);
                    videoDialog.setCancelable(true);

                    // The window attributes are copied, widened to full width, and applied just
                    // before show so the dialog spans the screen.
                    final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    // A transparent background lets the layout's own shape show without the
                    // default dialog frame.
                    videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    wmlp.copyFrom(videoDialog.getWindow().getAttributes());
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    final TextView watchAdIcon = videoDialog.findViewById(R.id.watchAdIcon);
                    final ImageView vip = videoDialog.findViewById(R.id.vip);
                    final ImageView close = videoDialog.findViewById(R.id.backbutton);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDialog.dismiss();
                        }
                    });

                    // The VIP screen is started on top of this one, so the profile stays in the
                    // back stack.
                    vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(StreamProfileActivity.this, VipActivity.class));
                            videoDialog.dismiss();

                        }
                    });



                    watchAdIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If no ad is ready the dialog stays open with a toast so the user can
                            // retry. On success the dialog closes, and the stream opens later from
                            // onClosed.
                            if (adManager.isRewardedAdReady()){
                                adManager.showRewardedAd(StreamProfileActivity.this, contentCallback);
                                videoDialog.dismiss();
                            }else {Log.d("CAS Sample", "The rewarded ad wasn't ready yet.");
                                Toast.makeText(StreamProfileActivity.this, "not load yet try again", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    videoDialog.getWindow().setAttributes(wmlp);

                    videoDialog.show();
                }
            }
        });

        // The initial heart comes from the Item in the Intent, not from Firebase.
        if (dataItem.isLiked()) {
            likeButton.setBackground(getResources().getDrawable(R.drawable.red_heart));
        } else {
            likeButton.setBackground(getResources().getDrawable(R.drawable.ic_heart));
        }

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds every LiveGirls child whose name equals the item's name and toggles each
                // one. For example, liked false with like 10 becomes liked true with 11, and liked
                // true with 11 returns to 10 and false. Each record is written back whole, and the
                // heart ends up showing the state of the last record processed.
                DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
                mDatabase.child("LiveGirls").orderByChild("name").equalTo(dataItem.getName())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // With no match the loop does nothing, and the heart keeps its
                                // state.
                                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                    Item item = snapshot.getValue(Item.class);
                                    if (item != null) {
                                        boolean isLiked = item.isLiked();
                                        if (!isLiked) {
                                            item.setLike(item.getLike() + 1);
                                        } else {
                                            item.setLike(item.getLike() - 1);
                                        }
                                        // The flag flips after the count is adjusted from its old
                                        // value, so the count and the flag move together.
                                        item.setLiked(!isLiked);

                                        // Update like count and liked state in the database
                                        snapshot.getRef().setValue(item);

                                        // Update UI
                                        if (item.isLiked()) {
                                            likeButton.setBackground(getResources().getDrawable(R.drawable.red_heart));
                                        } else {
                                            likeButton.setBackground(getResources().getDrawable(R.drawable.ic_heart));
                                        }
                                    }
                                }
                            }

                            // Query failures are ignored, leaving the database and the heart
                            // unchanged.
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                            }
                        });
            }
        });

    }
    /**
     * Opens the tapped picture full screen and passes along the profile fields; bio, age and the
     * picture list are not included.
     */
    @Override
    public void onImageClick(String imageUrl) {

        Intent intent = new Intent(this, FullScreenImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("image", image);
        intent.putExtra("video", vid);
        intent.putExtra("name", name);
        intent.putExtra("like", like);
        intent.putExtra("country", country);
        startActivity(intent);
    }

    /**
     * The options sheet is not cancelable, so it closes only through one of its three options.
     * Report swaps it for the reason picker, while block posts a local notification and a toast
     * without storing anything.
     */
    public void reportProfile() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(StreamProfileActivity.this, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_options);
        bottomSheetDialog.setCancelable(false);
        final TextView reportOption = bottomSheetDialog.findViewById(R.id.reportOption);
        final TextView blockOption = bottomSheetDialog.findViewById(R.id.blockOption);
        final TextView cancelOption = bottomSheetDialog.findViewById(R.id.cancelOption);


        if (reportOption != null) {
            reportOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The options sheet is dismissed before the reason picker opens so the two
                    // sheets are not stacked.
                    bottomSheetDialog.dismiss();
                    showDialogReport();
                }
            });
        }
        if (blockOption != null) {
            blockOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(StreamProfileActivity.this, "Blocked Successfully", Toast.LENGTH_SHORT).show();
                    bottomSheetDialog.dismiss();
                }
            });
        }
        if (cancelOption != null) {
            cancelOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });
        }
        bottomSheetDialog.show();
    }
}
