/*
 * Hub screen of advice topics and call entry points. Eight topic tiles each open
 * AdviceDetailsActivity with a numeric "data" extra from 1 to 8 and finish this screen, while
 * three call buttons open one of two call-selection screens. For non-premium users, onCreate
 * builds an interstitial callback and a load listener through creatInterstitial before wiring the
 * clicks. A call button then shows the interstitial if one is ready and lets onClosed open the
 * screen chosen by position, or opens it directly otherwise. Premium users get no ads: the banner
 * is hidden and no callback or listener is created.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectionTwo;

import java.util.Objects;

import ads.ContentCallback;
import ads.AdLoadListener;
import ads.ContentCallbackAdapter;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;

public class AdviceActivity extends BaseActivity {
    SharedPref sharedPref;
    // Which call screen opens once the interstitial closes
    int position;
    AdManager adManager;
    /**
     * Built only for non-premium users and null otherwise, which is why every showInterstitial
     * call sits behind a premium check.
     */
    ContentCallback contentCallback;
    CASBannerView bannerView;
    /**
     * Kept so onDestroy can remove the exact instance that was added; stays null for premium
     * users.
     */
    AdLoadListener adLoadListener;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        sharedPref = new SharedPref(AdviceActivity.this);
        adManager = AppApplication.adManager;
        // Fails fast with a NullPointerException if the application has not set the shared ad
        // manager, rather than failing later inside a click handler.
        Objects.requireNonNull(adManager);
        // Reads the sharedPref field to decide on premium, so the field must be assigned on the
        // line above first.
        creatInterstitial(adManager);
        loadBanner();
        // Header back icon; goes to the same place as onBackPressed.
        findViewById(R.id.imageView3).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, DashbordActivity.class));
            finish();
        });
        // Position 0 maps to CallSelectionTwo in onClosed; every call target in this screen gets
        // room "B".
        findViewById(R.id.adsBack).setOnClickListener(view -> {
            position = 0;
            if (sharedPref.getPremium()) {
                startActivity(new Intent(AdviceActivity.this, CallSelectionTwo.class).putExtra("room", "B"));
            } else {
                // Only when isInterstitialReady() is true is navigation left to onClosed; otherwise the screen opens
                // at once, so a failed or missing ad never blocks the user.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial(AdviceActivity.this, contentCallback);
                } else {
                    startActivity(new Intent(AdviceActivity.this, CallSelectionTwo.class).putExtra("room", "B"));
                }
            }
        });
        // Position 2 has no branch of its own in onClosed and falls to the else, so it opens
        // CallSelectActivity just as position 1 does.
        findViewById(R.id.foccuspromode).setOnClickListener(view -> {
            position = 2;
            if (sharedPref.getPremium()) {
                startActivity(new Intent(AdviceActivity.this, CallSelectActivity.class).putExtra("room", "B"));
            } else {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial(AdviceActivity.this, contentCallback);
                } else {
                    startActivity(new Intent(AdviceActivity.this, CallSelectActivity.class).putExtra("room", "B"));
                }
            }
        });
        // Opens the same screen as position 0 but skips both the premium check and the
        // interstitial, and leaves position unchanged.
        findViewById(R.id.findPatner).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, CallSelectionTwo.class).putExtra("room", "B"));
        });
        // Position 1: tapping here and then closing a shown interstitial opens CallSelectActivity.
        findViewById(R.id.videoChatIcon).setOnClickListener(view -> {
            position = 1;
            if (sharedPref.getPremium()) {
                startActivity(new Intent(AdviceActivity.this, CallSelectActivity.class).putExtra("room", "B"));
            } else {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial(AdviceActivity.this, contentCallback);
                } else {
                    startActivity(new Intent(AdviceActivity.this, CallSelectActivity.class).putExtra("room", "B"));
                }
            }
        });

        // This local shadows the SharedPref field for the rest of onCreate; the click handlers
        // above were declared earlier, so they still read the field. It stores "B" under
        // "check_activity" in MyPrefs, and apply() writes it asynchronously.
        SharedPreferences sharedPref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("check_activity", "B");
        editor.apply();
        // Each tile passes its index from 1 to 8 as "data", matching the switch in
        // AdviceDetailsActivity. Finishing here means the details screen's back action must start
        // a new AdviceActivity.
        findViewById(R.id.relat_premature).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 1));
            finish();
        });
        findViewById(R.id.relat_performance).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 2));
            finish();
        });
        findViewById(R.id.relat_Inhibited).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 3));
            finish();
        });
        findViewById(R.id.relat_Delayed).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 4));
            finish();
        });
        findViewById(R.id.relat_Retrograde).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 5));
            finish();
        });
        findViewById(R.id.relat_Overcoming).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 6));
            finish();
        });
        findViewById(R.id.relat_Zyzgua).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 7));
            finish();
        });
        findViewById(R.id.relat_Elbic).setOnClickListener(view -> {
            startActivity(new Intent(AdviceActivity.this, AdviceDetailsActivity.class).putExtra("data", 8));
            finish();
        });

    }

    /**
     * Premium users get the banner removed from layout with GONE; all other users have it attached
     * to the shared ad manager.
     */
    private void loadBanner() {
        sharedPref = new SharedPref(AdviceActivity.this);
        bannerView = findViewById(R.id.banner_view);
        if (sharedPref.getPremium()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setManager(adManager);
        }
    }
    /**
     * Returns early for premium users, leaving contentCallback and adLoadListener null, which
     * onDestroy checks for.
     */
    private void creatInterstitial(AdManager adManager) {
        if (sharedPref.getPremium()) {
            return;
        }
        contentCallback = new ContentCallbackAdapter() {
            @Override
            public void onShown(@NonNull AdInfo adInfo) {
                Log.d("CAS Sample", "Interstitial Ad shown from " + ((com.velvovik.internal.content.d) adInfo).e);
            }

            @Override
            public void onShowFailed(@NonNull String message) {
                Log.d("CAS Sample", "Interstitial Ad show failed: " + message);
            }

            @Override
            public void onAdRevenuePaid(@NonNull AdInfo adInfo) {
                Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) adInfo).e);
            }

            @Override
            public void onClicked() {
                Log.d("CAS Sample", "Interstitial Ad received Click");
            }

            // Reads position when the ad closes, so it follows whichever call button was tapped
            // last. For example, tapping videoChatIcon sets 1, and closing the ad then opens
            // CallSelectActivity.
            @Override
            public void onClosed() {
                Log.d("CAS Sample", "Interstitial Ad received Close");
                if (position == 0) {
                    startActivity(new Intent(AdviceActivity.this, CallSelectionTwo.class).putExtra("room", "B"));
                } else if (position == 1) {
                    startActivity(new Intent(AdviceActivity.this, CallSelectActivity.class).putExtra("room", "B"));
                } else {
                    startActivity(new Intent(AdviceActivity.this, CallSelectActivity.class).putExtra("room", "B"));
                }
            }

            @Override
            public void onComplete() {
            }
        };
        // Calls loadInterstitial() on the ad manager only when this status field equals 5.
        if (q.a_2.a.f == 5) {
            adManager.loadInterstitial();
        }
        // Only logs interstitial results; load events for other ad types on the same shared event
        // are ignored.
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
        // Added to the manager's shared event; onDestroy removes this same instance so the manager
        // stops holding a listener tied to a destroyed activity.
        adManager.getOnAdLoadEvent().add(adLoadListener);
    }

    @Override
    public void onDestroy() {
        // Null for premium users; setting it to null after removal means a repeated destroy path
        // does not remove it twice.
        if (adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
            adLoadListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back always starts a fresh dashboard and finishes this screen instead of popping the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AdviceActivity.this, DashbordActivity.class));
        finish();
    }
}
