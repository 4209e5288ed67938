/*
 * Shows the splash layout, starts native ad preloading, and after a fixed delay sends the user on:
 * to the language screen when Firebase has no signed-in user, otherwise to the dashboard,
 * finishing itself in both cases. A single Handler holds that pending step, so Back can cancel it
 * before the task is closed. The language helpers save the chosen code under "Lang" in the "trans"
 * preferences and push it into the base context's resources.
 */
package com.evdenia.videocall.videochat.livevideocall.signupdetails;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.NativeAdPreloadManager;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.LanguageActivity;

import java.util.Locale;

public class SplashActivity extends BaseActivity {

    LottieAnimationView translator;
    TextView textView;
    TextView login, terms;
    /**
     * Delay in milliseconds (2 seconds) between creation and the routing decision.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    /**
     * Created on the main thread, so the delayed routing runnable runs there too; onBackPressed
     * clears it through this same instance.
     */
    private final Handler splashHandler = new Handler();
    private FirebaseUser currentUser;
    // Firebase stuff
    private FirebaseAuth mAuth;

    AlertDialog alertDialog;

    /**
     * The Configuration is new, so only its locale is set before it replaces the resources
     * configuration. The code is saved afterwards so loadLocale can apply it again.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = getSharedPreferences("trans", MODE_PRIVATE).edit();
        editor.putString("Lang", lang);
        editor.apply();
    }

    private void showLanguge() {
        // The label order fixes the mapping to codes in the branches below: 0 en, 1 hi, 2 ar, 3
        // in, 4 es.
        final String[] listItems = {"English", "هندي", "عربي", "Indonesia", "Española"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Language");
        // Passing -1 as the checked item means no row is preselected.
        builder.setSingleChoiceItems(listItems, -1, (dialog, which) -> {
            if (which == 0) {
                setLocale("en");
                // recreate() rebuilds the activity so its views reload under the new locale.
                recreate();
                alertDialog.dismiss();
            } else if (which == 1) {
                setLocale("hi");
                recreate();
                alertDialog.dismiss();
            } else if (which == 2) {
                setLocale("ar");
                recreate();
                alertDialog.dismiss();
            } else if (which == 3) {
                setLocale("in");
                recreate();
                alertDialog.dismiss();
            } else if (which == 4) {
                setLocale("es");
                recreate();
                alertDialog.dismiss();
            }
            dialog.dismiss();
        });
        // The field is assigned before show() so the click lambda, which runs later, can reach the
        // dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("trans", MODE_PRIVATE);
        // Reads the last saved code and re-applies it through setLocale, which also writes it
        // back.
        String language = preferences.getString("Lang", "");
        setLocale(language);
    }

    @Override
    public void onBackPressed() {
        // Removes the pending routing runnable so no next screen starts after the user has backed
        // out.
        splashHandler.removeCallbacksAndMessages(null);
        ActivityCompat.finishAffinity(this);
        finish();
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 30+ the window content may draw behind the system bars.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            getWindow().setDecorFitsSystemWindows(false);}
        setContentView(R.layout.activity_splash);

        // Started before the delay so the ad can load while the splash is shown.
        NativeAdPreloadManager.getInstance().preloadAd(this);

        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Initialize Firebase
                mAuth = FirebaseAuth.getInstance();
                // The user is read only when the delay has passed, not at creation.
                currentUser = mAuth.getCurrentUser();
                if (currentUser == null) {
                    startActivity(new Intent(SplashActivity.this,
                            LanguageActivity.class));
                    finish();
                } else {

                    startActivity(new Intent(SplashActivity.this,
                            DashbordActivity.class));
                    finish();

                }

            }
        }, SPLASH_DISPLAY_LENGTH);

    }

}
