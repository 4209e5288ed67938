/*
 * Shows a language picker in which tapping a language applies its code through setLocale, then
 * moves on to SignupActivity and finishes this screen. setLocale is the one step every path goes
 * through: it sets the process default Locale, updates the base context's resources and saves the
 * code in the "trans" preferences under "Lang". At creation, loadLocale first reapplies whatever
 * code was saved before. If no network is connected at that moment, a dialog that cannot be
 * cancelled is shown, and its only button closes the task.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    FirebaseAnalytics firebaseAnalytics;
    ImageView english,spanish,french,hindi,arabic,indonesian;
    /**
     * Back only finishes this screen, so the code already saved under "Lang" stays as it was.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Reads the code that setLocale last saved in the "trans" file and passes it back through
     * setLocale, which applies it and writes the same value again.
     */
    public void loadLocale(){
        SharedPreferences preferences = getSharedPreferences("trans", Context.MODE_PRIVATE);
        String lang = preferences.getString("Lang","");
        setLocale(lang);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loadLocale();

  // Every language view below repeats these four steps with only the code changed, so any change
  // to the flow has to be made in each handler; the code passed here is the exact string setLocale
  // saves under "Lang".
  findViewById(R.id.English).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            setLocale("en");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });

        findViewById(R.id.Hindi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("hi");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });


        findViewById(R.id.Arabic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("ar");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });


        findViewById(R.id.Indonesian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Indonesian is passed as "in" rather than "id", and that same string is what gets
            // saved and later reloaded by loadLocale.
            setLocale("in");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });

        findViewById(R.id.French).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("fr");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Spanish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("es");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.German).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("de");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Portuguese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("pt");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Urdu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("ur");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Turkish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("tr");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Bengali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("bn");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Filipino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Filipino uses the three-letter code "fil", which Locale takes as given.
            setLocale("fil");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Japanese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("ja");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });
        findViewById(R.id.Russian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            setLocale("ru");
            recreate();
            startActivity(new Intent(LanguageActivity.this , SignupActivity.class));
            finish();}
        });


// Checked once, after all listeners are set; nothing here dismisses the dialog if the connection
// comes back later.
if (!isNetworkAvailable()) {

      internetConnectionDialog();}

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline;
     * otherwise the result is true only if that network reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Builds a dialog with no title from dialogue_no_internet; because setCancelable(false) means
     * back presses and outside taps do not close it, the exit button is the only way out.
     */
    private void internetConnectionDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_no_internet);
        dialog.setCancelable(false);

        final AppCompatButton exitButton = dialog.findViewById(R.id.exitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones below it in the current task
                // that share its affinity; finish is then called on this one as well.
                ActivityCompat.finishAffinity(LanguageActivity.this);
                finish();
            }
        });
        // The window's current attributes are copied so that only the width and height change to
        // WRAP_CONTENT, and they are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * Applies a language code in three places: the default Locale of the process, the base
     * context's resources through updateConfiguration, and the "trans" preferences under "Lang" so
     * that loadLocale can restore it.
     */
    private void setLocale(String lang){
        Locale locale = new Locale(lang);
        // setDefault affects the whole process, so later formatting that depends on the Locale,
        // not just this screen, follows the chosen language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
       getBaseContext().getResources().updateConfiguration(configuration , getBaseContext().getResources().getDisplayMetrics() );
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        SharedPreferences.Editor editor = getSharedPreferences("trans", Context.MODE_PRIVATE).edit();
        editor.putString("Lang", lang);
        editor.apply();

    }
}
