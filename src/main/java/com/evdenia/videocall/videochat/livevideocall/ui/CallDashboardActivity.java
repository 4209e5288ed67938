/*
 * Shows a menu of call modes and sends the user to the screen for the chosen mode, putting an
 * interstitial ad in front of most of these moves for non-premium users. The back, random-video,
 * stranger and live buttons each store a code in position and then either navigate at once or show
 * the ad. When the ad is shown, navigation is deferred to contentCallback.onClosed, which reads
 * position to pick the same destination the button would have used. sharedPref must exist before
 * creatInterstitial runs, because that method reads the premium flag to decide whether to build
 * the ad callbacks at all.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamMainActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;

import java.util.Objects;

import ads.AdInfo;
import ads.AdLoadListener;
import ads.AdManager;
import ads.AdType;
import ads.ContentCallback;
import ads.ContentCallbackAdapter;

public class CallDashboardActivity extends BaseActivity {

    ImageView back;
    String lang;
    View translate;
    AppCompatButton room, startVid, stranger, startLive;
    FirebaseAnalytics firebaseAnalytics;
    CASNativeAdView nativeAdView;
    SharedPref sharedPref;
    AdManager adManager;
    ContentCallback contentCallback;
    AdLoadListener adLoadListener;
    // Which button started the interstitial; decides where to go once it closes
    int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_dashboard);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPref = new SharedPref(this);
        // The manager is shared through the application object; requireNonNull fails onCreate with
        // a NullPointerException rather than letting a later button tap fail.
        adManager = AppApplication.adManager;
        Objects.requireNonNull(adManager);
        // For premium users this returns early, so contentCallback and adLoadListener stay null;
        // that is only safe because every premium branch below navigates without calling
        // showInterstitial.
        creatInterstitial(adManager);
        // Looked up before the buttons so onDestroy can release its ads; the null check there
        // covers a layout without this id.
        nativeAdView = findViewById(R.id.nativeId);

        back = findViewById(R.id.back_bt);
        room = findViewById(R.id.room_bt);
        startVid = findViewById(R.id.start_vid_bt);
        stranger = findViewById(R.id.start_stranger_bt);
        startLive = findViewById(R.id.start_live_bt);
        translate = findViewById(R.id.translate_btn);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the premium check so onClosed routes back to DashbordActivity if the
                // ad path is taken.
                position=0;
                if (sharedPref.getPremium()) {
                    startActivity(new Intent(CallDashboardActivity.this, DashbordActivity.class));
                    finish();
                    return;
                }
                // If no ad is loaded the user is never blocked: the else branch navigates
                // immediately and logs the same event onClosed would log for code 0.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial(CallDashboardActivity.this, contentCallback);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("ConnectButton_MainFragment_AfterExitAd", bundle);
                    startActivity(new Intent(CallDashboardActivity.this, DashbordActivity.class));
                    finish();
                }
            }
        });
        translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the language screen with a_or_b set to b and closes this one; no ad or
                // premium check applies to this button.
                startActivity(new Intent(CallDashboardActivity.this, LanguageTwo.class).putExtra("a_or_b", "b"));
                finish();
            }
        });
        // Room never sets position and never shows an ad, so a later onClosed cannot be triggered
        // from here.
        room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("message", "message button");
                firebaseAnalytics.logEvent("Live_Video_Call", bundle);
                Intent intent = new Intent(CallDashboardActivity.this, RoomActivity.class);
                intent.putExtra("room", "rooms");
                startActivity(intent);
                finish();
            }
        });
        startVid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position=1;
                // The Random_Video_Call event is logged before branching, so it is recorded once
                // on every path, including when the ad is shown.
                Bundle bundle = new Bundle();
                bundle.putString("message", "message button");
                firebaseAnalytics.logEvent("Random_Video_Call", bundle);
                if (sharedPref.getPremium()) {
                    Intent intent = new Intent(CallDashboardActivity.this, CallSelectActivity.class);
                    // The premium branch and the no-ad branch build the same intent as onClosed's
                    // code 1, so all three routes open CallSelectActivity with room set to C.
                    intent.putExtra("room", "C");
                    startActivity(intent);
                    finish();
                } else {
                    if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(CallDashboardActivity.this, contentCallback);
                    } else {
                        Intent intent = new Intent(CallDashboardActivity.this, CallSelectActivity.class);
                        intent.putExtra("room", "C");
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
        // Stores C under check_activity in MyPrefs each time the screen is created, before any
        // button can be tapped; apply writes asynchronously so onCreate is not held up.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("check_activity", "C");
        editor.apply();
        stranger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position=2;
                // Unlike startVid, the Stranger_Video_Call event is logged inside each branch, and
                // on the ad path it is logged by onClosed, so it fires only once the user actually
                // leaves.
                if (sharedPref.getPremium()) {

                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("Stranger_Video_Call", bundle);
                    Intent intent = new Intent(CallDashboardActivity.this, AgeRoomActivity.class);
                    intent.putExtra("room", "str");
                    startActivity(intent);
                    finish();

                } else {
                    if (adManager.isInterstitialReady()) {
                        adManager.showInterstitial(CallDashboardActivity.this, contentCallback);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("message", "message button");
                        firebaseAnalytics.logEvent("Stranger_Video_Call", bundle);
                        Intent intent = new Intent(CallDashboardActivity.this, AgeRoomActivity.class);
                        intent.putExtra("room", "str");
                        startActivity(intent);
                        finish();

                    }
                }


            }
        });
        startLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position=3;
                // Any exception thrown by logging, the ad call or starting StreamMainActivity is
                // caught below and the tap then has no further effect.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("Girls_Live_Streaming", bundle);
                    if (sharedPref.getPremium()) {
                        startActivity(new Intent(CallDashboardActivity.this, StreamMainActivity.class));
                        finish();
                    } else {
                        if (adManager.isInterstitialReady()) {
                            adManager.showInterstitial(CallDashboardActivity.this, contentCallback);

                        } else {
                            // On the no-ad path two events are logged, Girls_Live_Streaming and
                            // the exit-ad event, matching what code 3 logs in onClosed after the
                            // first event.
                            Bundle bundl = new Bundle();
                            bundl.putString("message", "message button");
                            firebaseAnalytics.logEvent("ConnectButton_MainFragment_AfterExitAd", bundl);
                            startActivity(new Intent(CallDashboardActivity.this, StreamMainActivity.class));
                            finish();

                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Builds the interstitial callback, may request an ad load, and registers a load listener;
     * does nothing for premium users.
     */
    private void creatInterstitial(AdManager adManager) {

        if (sharedPref.getPremium()) {
            return;
        }
        contentCallback = new ContentCallbackAdapter() {
            @Override
            public void onShown(@NonNull AdInfo info) {
                Log.d("CAS Sample", "Interstitial Ad shown from " + ((com.velvovik.internal.content.d) info).e);
            }

            @Override
            public void onAdRevenuePaid(@NonNull AdInfo info) {
                Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ((com.velvovik.internal.content.d) info).e);
            }

            @Override
            public void onClicked() {
                Log.d("CAS Sample", "Interstitial Ad received Click");
            }

            @Override
            public void onClosed() {
                // This is the only place an ad-gated tap completes its navigation. onShowFailed
                // also calls this, so if a show fails after isInterstitialReady returned true, the
                // user still moves on.
                Log.d("CAS Sample", "Interstitial Ad received Close");
               // Each branch repeats the destination and extras of the matching button's no-ad
               // path; a value of position outside 0 to 3 leaves the user on this screen.
               if (position==0){
                   Bundle bundle = new Bundle();
                   bundle.putString("message", "message button");
                   firebaseAnalytics.logEvent("ConnectButton_MainFragment_AfterExitAd", bundle);
                   startActivity(new Intent(CallDashboardActivity.this, DashbordActivity.class));
                   finish();
               }else if (position==1){
                   Intent intent = new Intent(CallDashboardActivity.this, CallSelectActivity.class);
                   intent.putExtra("room", "C");
                   startActivity(intent);
                   finish();
               }else if (position==2){
                   Bundle bundle = new Bundle();
                   bundle.putString("message", "message button");
                   firebaseAnalytics.logEvent("Stranger_Video_Call", bundle);
                   Intent intent = new Intent(CallDashboardActivity.this, AgeRoomActivity.class);
                   intent.putExtra("room", "str");
                   startActivity(intent);
                   finish();
               }else if (position==3){
                   Bundle bundl = new Bundle();
                   bundl.putString("message", "message button");
                   firebaseAnalytics.logEvent("ConnectButton_MainFragment_AfterExitAd", bundl);
                   startActivity(new Intent(CallDashboardActivity.this, StreamMainActivity.class));
                   finish();

               }
            }

            @Override
            public void onShowFailed(@NonNull String error) {
                Log.d("CAS Sample", "Interstitial Ad show failed: " + error);
                // Routing a failed show through onClosed reuses the same position-based navigation
                // instead of duplicating it.
                onClosed();
            }

            @Override
            public void onComplete() {

            }
        };
        // A load is requested here only when this condition holds; otherwise isInterstitialReady
        // depends on whatever state the shared manager already has.
        if (q.a_2.a.f == 5) {
            adManager.loadInterstitial();
        }
        // The listener only logs; it is removed again in onDestroy.
        adLoadListener = new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdType adType, @Nullable String error) {
                if (adType == AdType.Interstitial) {
                    Log.d("CAS Sample", "Interstitial Ad received error: " + error);
                }
            }

            @Override
            public void onAdLoaded(@NonNull AdType adType) {
                if (adType == AdType.Interstitial) {
                    Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");
                }
            }
        };
        // Registered on the shared manager's event, which outlives this activity, so the listener
        // must be removed in onDestroy.
        adManager.getOnAdLoadEvent().addListener(adLoadListener);
    }
    @Override
    public void onBackPressed() {
        // The system back action always returns to DashbordActivity directly, without the premium
        // check or interstitial that the on-screen back button uses.
        startActivity(new Intent(CallDashboardActivity.this, DashbordActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        if (nativeAdView!= null) nativeAdView.destroyAds();
        // adLoadListener is null for premium users because creatInterstitial returned early, so
        // removal is attempted only when a listener was actually added.
        if (adLoadListener != null) adManager.getOnAdLoadEvent().remove(adLoadListener);
        super.onDestroy();
    }
}
