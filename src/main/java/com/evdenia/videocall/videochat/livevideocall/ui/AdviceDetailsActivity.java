/*
 * Detail screen for one advice topic. The "data" extra picks a pair of string resources for the
 * heading and body, and a call button opens CallSelectActivity with room "B". Non-premium users
 * get the same interstitial flow as AdviceActivity: the button shows a ready interstitial and
 * onClosed opens the call screen, or it navigates at once when no ad is ready. Both the header
 * icon and back start a fresh AdviceActivity and finish this one. onDestroy releases the native ad
 * view and removes the load listener from the shared ad manager.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;

import java.util.Objects;

import ads.ContentCallback;
import ads.AdLoadListener;
import ads.ContentCallbackAdapter;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;

public class AdviceDetailsActivity extends BaseActivity {
    SharedPref sharedPref;
    /**
     * Topic index from the "data" extra; values 1 to 7 select a specific topic and any other value
     * shows the eighth.
     */
    int value = 1;
    AdManager adManager;
    ContentCallback contentCallback;
    CASNativeAdView nativeAdView;
    AdLoadListener adLoadListener;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_details);
        sharedPref = new SharedPref(AdviceDetailsActivity.this);
        nativeAdView = findViewById(R.id.native_ad_view);
        adManager = AppApplication.adManager;
        // Throws right away if the application has not set the shared manager, before
        // creatInterstitial uses it.
        Objects.requireNonNull(adManager);
        // Depends on the sharedPref field assigned above for its premium check.
        creatInterstitial(adManager);

        findViewById(R.id.imageView3).setOnClickListener(view -> {
            startActivity(new Intent(AdviceDetailsActivity.this, AdviceActivity.class));
            finish();
        });
        // Premium users go straight to the call screen. Others see the interstitial when it is
        // ready, and onClosed then performs the navigation.
        findViewById(R.id.callNow).setOnClickListener(view -> {
            if (sharedPref.getPremium()) {
                startActivity(new Intent(AdviceDetailsActivity.this, CallSelectActivity.class).putExtra("room", "B"));
            } else {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial(AdviceDetailsActivity.this, contentCallback);
                } else {
                    startActivity(new Intent(AdviceDetailsActivity.this, CallSelectActivity.class).putExtra("room", "B"));
                }
            }
        });

        // Shadows the SharedPref field for the rest of onCreate; the call handler above still
        // reads the field. It stores the "check_activity" marker "B" in MyPrefs.
        SharedPreferences sharedPref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("check_activity", "B");
        editor.apply();

        // Each read returns the same extra when it is present, so only the last read decides the
        // value. An absent extra leaves value at 8, which reaches the default case.
        value = getIntent().getIntExtra("data", 1);
        value = getIntent().getIntExtra("data", 2);
        value = getIntent().getIntExtra("data", 3);
        value = getIntent().getIntExtra("data", 4);
        value = getIntent().getIntExtra("data", 5);
        value = getIntent().getIntExtra("data", 6);
        value = getIntent().getIntExtra("data", 7);
        value = getIntent().getIntExtra("data", 8);
        // Example: data 3 shows R.string.in_derma over R.string.leetch; 0, 8 or 42 all take the
        // default branch.
        switch (value) {
            case 1:
                dataDetails(R.string.premature, R.string.details_preImature);
                break;
            case 2:
                dataDetails(R.string.sub_perfo, R.string.lrfeng);
                break;
            case 3:
                dataDetails(R.string.in_derma, R.string.leetch);
                break;
            case 4:
                dataDetails(R.string.dealy_ajj, R.string.letdrb);
                break;
            case 5:
                dataDetails(R.string.thelrrty, R.string.mrnt);
                break;
            case 6:
                dataDetails(R.string.overoming, R.string.shfrbbn);
                break;
            case 7:
                dataDetails(R.string.zyzygaa, R.string.errbn);
                break;
            default:
                dataDetails(R.string.ellbic, R.string.txbcwk);
                break;
        }
    }

    /**
     * Resolves both ids with getString and sets heading and body. Both must be string resource
     * ids, or getString throws Resources.NotFoundException.
     */
    private void dataDetails(int title, int des) {
        TextView detailsHeading = findViewById(R.id.detailsHeading);
        TextView adviceDes = findViewById(R.id.adviceDes);
        detailsHeading.setText(getString(title));
        adviceDes.setText(getString(des));
    }

    /**
     * Returns early for premium users, so contentCallback and adLoadListener stay null. The call
     * button never reaches showInterstitial for those users.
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

            @Override
            public void onClosed() {
                Log.d("CAS Sample", "Interstitial Ad received Close");
                startActivity(new Intent(AdviceDetailsActivity.this, CallSelectActivity.class).putExtra("room", "B"));
            }

            @Override
            public void onComplete() {
            }
        };
        if (q.a_2.a.f == 5) {
            adManager.loadInterstitial();
        }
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
        adManager.getOnAdLoadEvent().add(adLoadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Null if the layout has no native_ad_view; otherwise its ads are released before the
        // activity goes away.
        if (nativeAdView != null) {
            nativeAdView.destroyAds();
        }
        // Skipped for premium users, whose listener was never created or added.
        if (adLoadListener != null) {
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(AdviceDetailsActivity.this, AdviceActivity.class));
        finish();
    }
}
