/*
 * Shows a screen with two choices. One returns to a selection screen; the other starts a new
 * LoadingCalls search for a male-interested user, with value carried over to choose between the
 * two screen families. Non-premium users see an interstitial first when one is ready: the click
 * stores its choice in position, and the interstitial's onClosed callback then performs the same
 * navigation. Back skips the ad, and onDestroy detaches the load listener registered on the shared
 * ad manager.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.Objects;

import ads.ContentCallback;
import ads.AdLoadListener;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;
import ads.ContentCallbackAdapter;

public class ReconnectActivity extends BaseActivity {
    SharedPref sharedPref;
    AdManager adManager;
    CASNativeAdView nativeAdView;
    /**
     * value picks the screen family, 0 or 1. position records which button was pressed, so
     * onClosed can finish the navigation after the ad.
     */
    int value,position;
    ContentCallback contentCallback;
    AdLoadListener adLoadListener;
    private ScrollView scrollView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_reconnect);
        sharedPref = new SharedPref(this);
        value = getIntent().getIntExtra("value",0);
        // Taken from the application object. requireNonNull makes onCreate fail at once if it was
        // never set, rather than at the first click.
        adManager = (AdManager) (Objects.requireNonNull(AppApplication.adManager));
        // Runs before the click listeners are attached, so contentCallback exists before any click
        // can show an ad.
        creatInterstitial(adManager);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        nativeAdView = findViewById(R.id.libraryAdView);
        // Posting defers the scroll to the bottom until the view has been laid out and its content
        // height is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        findViewById(R.id.videoReports).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Set before the ad is shown, because onClosed reads it to decide which
                // destination to open.
                position = 0;
                if (value ==0){
                    // Premium users, and users with no interstitial ready, go straight on.
                    // Otherwise navigation waits for the ad's onClosed callback.
                    if (sharedPref.getPremium()) {
                        startActivity(new Intent(ReconnectActivity.this, CallSelectActivity.class));
                        finish();
                    } else{
                        if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(ReconnectActivity.this, contentCallback);
                        } else {
                            startActivity(new Intent(ReconnectActivity.this, CallSelectActivity.class));
                            finish();
                        }
                    } }
                else if (value ==1){
                    if (sharedPref.getPremium()) {
                        startActivity(new Intent(ReconnectActivity.this, CallSelectionTwo.class));
                        finish();
                    } else {
                        if (adManager.isInterstitialReady()) {
                            adManager.showInterstitial(ReconnectActivity.this, contentCallback);
                        } else {
                            startActivity(new Intent(ReconnectActivity.this, CallSelectionTwo.class));
                            finish();
                        }
                    }
                }}});
        findViewById(R.id.reportsView).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same flow as the first button, but position 1 makes onClosed open LoadingCalls
                // instead of a selection screen.
                position = 1;
                if (value ==0){
                    if (sharedPref.getPremium()) {
                        // The new search always asks for male, whatever was chosen before.
                        startActivity(new Intent(ReconnectActivity.this, LoadingCalls.class).putExtra("male_or_female","male").putExtra("value",0));
                        finish();
                    } else {
                        if (adManager.isInterstitialReady()) {
                            adManager.showInterstitial(ReconnectActivity.this, contentCallback);
                        } else {
                            startActivity(new Intent(ReconnectActivity.this, LoadingCalls.class).putExtra("male_or_female","male").putExtra("value",0));
                            finish();
                        }
                    } }
                else if (value ==1){
                    if (sharedPref.getPremium()) {
                        startActivity(new Intent(ReconnectActivity.this, LoadingCalls.class).putExtra("male_or_female","male").putExtra("value",1));
                        finish();
                    } else {
                        if (adManager.isInterstitialReady()) {
                            adManager.showInterstitial(ReconnectActivity.this, contentCallback);
                        } else {
                            startActivity(new Intent(ReconnectActivity.this, LoadingCalls.class).putExtra("male_or_female","male").putExtra("value",1));
                            finish();
                        }
                    }
                }}});
    }
    /**
     * Builds the interstitial callback and load listener only for non-premium users. For premium
     * users contentCallback and adLoadListener stay null, which is why onDestroy checks
     * adLoadListener before removing it.
     */
    private void creatInterstitial(AdManager adManager) {
        if (!(sharedPref.getPremium())){
            // Of these callbacks only onClosed navigates; the others log or do nothing.
            contentCallback = new ContentCallbackAdapter() {
                @Override
                public void onAdRevenuePaid(@NonNull AdInfo info) {
                    Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) info).e);
                }
                @Override
                public void onShowFailed(@NonNull String error) {
                    Log.d("CAS Sample", "Interstitial Ad show failed: " + error);
                }
                @Override
                public void onShown(@NonNull AdInfo info) {
                    Log.d("CAS Sample", "Interstitial Ad shown from " + ((com.velvovik.internal.content.d) info).e);
                }
                @Override
                public void onComplete() {

                }
                @Override
                public void onClosed() {
                    Log.d("CAS Sample", "Interstitial Ad received Close");
                    // Repeats the click handlers' destinations: position 0 returns to selection
                    // and position 1 starts a new search. A value other than 0 or 1 opens nothing
                    // and leaves this screen open.
                    if(position==0){
                        if (value ==0){
                            startActivity(new Intent(ReconnectActivity.this, CallSelectActivity.class));
                            finish();
                        } else if (value ==1){
                            startActivity(new Intent(ReconnectActivity.this, CallSelectionTwo.class));
                            finish();
                        }
                    } else if (position==1){
                        if (value ==0){
                            startActivity(new Intent(ReconnectActivity.this, LoadingCalls.class).putExtra("male_or_female","male").putExtra("value",0));
                            finish();
                        } else if (value ==1){
                            startActivity(new Intent(ReconnectActivity.this, LoadingCalls.class).putExtra("male_or_female","male").putExtra("value",1));
                            finish();
                        }
                    }
                }
                @Override
                public void onClicked() {
                    Log.d("CAS Sample", "Interstitial Ad received Click");
                }
            };

            // Only in this state is adManager.loadInterstitial() called before the load listener is attached.
            if (q.a_2.a.f == 5) {
                adManager.loadInterstitial();
            }
            // Only logs load results for interstitials; events for other ad types are ignored.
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
            // Registered on the application-wide manager, which outlives this activity, so
            // onDestroy removes it.
            adManager.getOnAdLoadEvent().add(adLoadListener);

        }}
    @Override
    public void onBackPressed() {
        // Back opens the selection screen for value without showing an ad. super.onBackPressed is
        // not called, so finish() is what closes this screen.
        if (value ==0){
            if(sharedPref.getPremium()){
                startActivity(new Intent(ReconnectActivity.this, CallSelectActivity.class));
                finish();
                return;
            }
            startActivity(new Intent(ReconnectActivity.this, CallSelectActivity.class));
            finish();
        }
        else if (value ==1){
            if(sharedPref.getPremium()){
                startActivity(new Intent(ReconnectActivity.this, CallSelectionTwo.class));
                finish();
                return;
            }
            startActivity(new Intent(ReconnectActivity.this, CallSelectionTwo.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the native ad view, then detaches the load listener from the shared manager so
        // the manager no longer holds it.
        if (nativeAdView != null){
            nativeAdView.destroyAds();
        }
        if (adManager != null && adLoadListener != null){
            adManager.getOnAdLoadEvent().remove(adLoadListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
