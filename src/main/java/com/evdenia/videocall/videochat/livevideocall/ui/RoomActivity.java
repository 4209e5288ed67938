/*
 * Shows a room picker with six room views, each labelled with an online count that a handler
 * refreshes every second from random numbers. Every room opens CallSelectActivity with room "A".
 * For users who are not premium, rooms 1, 2, 3 and 5 first show an interstitial when one is ready
 * and leave the navigation to its close callback, while rooms 4 and 6 always open directly. The
 * premium flag read at creation decides whether the ad callback, load listener and banner are set
 * up, and onDestroy stops the count loop and removes the listener.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;

import java.util.Objects;
import java.util.Random;

import ads.AdLoadListener;
import ads.AdType;
import ads.AdManager;
import ads.ContentCallback;
import ads.ContentCallbackAdapter;
import ads.AdInfo;

public class RoomActivity extends BaseActivity {
    TextView sel , online1 , online2 , online3, online4 , online5, online6 ;
    ImageView back;
    View room1;
    View room2;
    View room3;
    View room4;
    View room5;
    View room6;
    /**
     * Taken from AppApplication.adManager in onCreate and shared with the banner and every ad call
     * on this screen.
     */
    AdManager adManager;
    /**
     * Built only for users who are not premium, in creatInterstitial, and stays null for premium
     * users, whose room clicks never reach showInterstitial.
     */
    ContentCallback contentCallback;
    /**
     * Kept in a field so that onDestroy can remove the same instance it registered; it stays null
     * for premium users.
     */
    AdLoadListener adLoadListener;
    SharedPref sharedPref;
    CASBannerView bannerView;
    /**
     * Runs the online-count loop; onDestroy clears every pending post on it.
     */
    Handler handler;
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_select);
        sharedPref = new SharedPref(RoomActivity.this);
        adManager = AppApplication.adManager;
        // Makes a missing manager throw NullPointerException here instead of later, in
        // creatInterstitial, the banner or a room click.
        Objects.requireNonNull(adManager);
        // sharedPref must be set before this call because creatInterstitial reads getPremium, and
        // it has to run before any room click because it creates the contentCallback those clicks
        // pass to showInterstitial.
        creatInterstitial(adManager);
        // loadBanner replaces sharedPref with a new SharedPref for the same activity and needs
        // adManager to be set already.
        loadBanner();
        sel = findViewById(R.id.sel);

        String prefix =  getResources().getString(R.string.selectroom);



        // The selectroom string is parsed as HTML, so any tags in it render as styling rather than
        // appearing as text.
        sel.setText(Html.fromHtml(prefix), TextView.BufferType.SPANNABLE);
        back = findViewById(R.id.back);
        room1 = findViewById(R.id.room1);
        room2 = findViewById(R.id.room2);
        room3 = findViewById(R.id.room3);
        room4 = findViewById(R.id.room4);
        room5 = findViewById(R.id.room5);
        room6 = findViewById(R.id.room6);


        online1 = findViewById(R.id.online_text_1);
        online2 = findViewById(R.id.online_text_2);
        online3 = findViewById(R.id.online_text_3);
        online4 = findViewById(R.id.online_text_4);
        online5 = findViewById(R.id.online_text_5);
        online6 = findViewById(R.id.online_text_6);

        // Create a Handler
        handler = new Handler();

        // Create a Runnable
        Runnable runnable = new Runnable() {
            // Each run posts itself again one second later, so after the first run at two seconds
            // the labels change every second until onDestroy removes the handler's callbacks.
            @Override
            public void run() {


                // Generate a random online count for each TextView
                int randomNumber1 = new Random().nextInt(4799) + 14000;
                // nextInt(4799) gives 0 to 4798, so room 1 shows 14000 to 18798, and each later
                // room's range starts 1000 lower, down to 9000 to 13798 for room 6. Because the
                // ranges overlap, a lower room can show a higher count than the one above it.
                int randomNumber2 = new Random().nextInt(4799) + 13000;
                int randomNumber3 = new Random().nextInt(4799) + 12000;
                int randomNumber4 = new Random().nextInt(4799) + 11000;
                int randomNumber5 = new Random().nextInt(4799) + 10000;
                int randomNumber6 = new Random().nextInt(4799) + 9000;

                // Update the text of each TextView
                online1.setText("Online:" + randomNumber1);
                online2.setText("Online:" + randomNumber2);
                online3.setText("Online:" + randomNumber3);
                online4.setText("Online:" + randomNumber4);
                online5.setText("Online:" + randomNumber5);
                online6.setText("Online:" + randomNumber6);


                // Post the Runnable to be executed after a delay
                handler.postDelayed(this, 1000);
            }
        };

        // Start the Runnable
        handler.postDelayed(runnable, 2000);

        // The back arrow and the system back button both start CallDashboardActivity again and
        // finish this screen, rather than returning to whatever activity lies below.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RoomActivity.this, CallDashboardActivity.class);
                startActivity(i);
                finish();
            }
        });
        room1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                    startActivity(j);
                } else {
                    // When isInterstitialReady() is true, showInterstitial() receives contentCallback, and opening the room is left
                    // to its onClosed. Otherwise the room opens here.
                    if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(RoomActivity.this, contentCallback);
                    } else {
                        Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                        startActivity(j);
                    }
                }

            }
        });
        // Rooms 2, 3 and 5 repeat room 1's logic exactly and also pass room "A", so any change to
        // the room flow has to be made in each of them.
        room2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                    startActivity(j);
                } else {
                    if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(RoomActivity.this, contentCallback);
                    } else {
                        Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                        startActivity(j);
                    }
                }

            }
        });
        room3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                    startActivity(j);
                } else {
                    if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(RoomActivity.this, contentCallback);
                    } else {
                        Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                        startActivity(j);
                    }
                }

            }
        });
        // Room 4 skips the premium check and the interstitial and always opens directly.
        room4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");

                startActivity(j);



            }
        });
        room5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                    startActivity(j);
                } else {
                    if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(RoomActivity.this, contentCallback);
                    } else {
                        Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                        startActivity(j);
                    }
                }

            }
        });
        // Like room 4, room 6 always opens directly.
        room6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");

                startActivity(j);
            }
        });
        // Saves "A" under check_activity in MyPrefs each time this screen is created, after the
        // listeners are set.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("check_activity", "A");
        editor.apply();
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(RoomActivity.this, CallDashboardActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Does nothing for premium users, which leaves contentCallback and adLoadListener null; the
     * null check in onDestroy and the premium branch of each room click depend on this.
     */
    private void creatInterstitial(final AdManager adManager) {


        if (!sharedPref.getPremium()) {
            contentCallback = new ContentCallbackAdapter() {

                // When the ad fails to show, this only logs, so no room opens and the user stays
                // on this screen until tapping again.
                @Override
                public void onShowFailed(@NonNull String s) {
                    Log.d("CAS Sample", "Interstitial Ad show failed: " + s);
                }

                @Override
                public void onShown(@NonNull AdInfo ad) {
                    Log.d("CAS Sample", "Interstitial Ad shown from " + ((com.velvovik.internal.content.d) ad).e);
                }

                @Override
                public void onClicked() {
                    Log.d("CAS Sample", "Interstitial Ad received Click");
                }

                @Override
                public void onClosed() {
                    Log.d("CAS Sample", "Interstitial Ad received Close");

                    Intent j = new Intent(RoomActivity.this, CallSelectActivity.class).putExtra("room", "A");
                    startActivity(j);

                }

                @Override
                public void onAdRevenuePaid(@NonNull AdInfo ad) {
                    Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) ad).e);
                }

                @Override
                public void onComplete() {}

            };

            // This activity requests an interstitial load only when this condition holds;
            // otherwise it starts no load itself.
            if (q.a_2.a.f == 5) {
                adManager.loadInterstitial();
            }

            // Only logs interstitial load results; results for any other ad type are ignored.
            adLoadListener = new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull AdType adType) {
                    if (adType == AdType.Interstitial) {
                        Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdType adType, @Nullable String error) {
                    if (adType == AdType.Interstitial) {
                        Log.d("CAS Sample", "Interstitial Ad received error: " + error);
                    }
                }
            };
            // The manager comes from AppApplication and outlives this activity, so the listener
            // added here must be removed in onDestroy.
            adManager.getOnAdLoadEvent().add(adLoadListener);
        }


    }
    @Override
    public void onResume() {
        super.onResume();


    }
    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, which ends the
     * count loop that would otherwise keep updating these views after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }
        super.onDestroy();
    }
    /**
     * Hides the banner for premium users; otherwise it attaches the shared manager, which onCreate
     * has already set and checked before calling this.
     */
    private void loadBanner() {
        sharedPref = new SharedPref(this);

        bannerView = findViewById(R.id.banner_view);
        if (sharedPref.getPremium()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setManager(adManager);
        }
    }
}
