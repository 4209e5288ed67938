package com.evdenia.videocall.videochat.livevideocall.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;

/**
 * Shows the terms of use, the privacy policy or the child safety policy (assets/*.html), as the
 * "term_or_privacy" extra ("term", "policy" or "child") says.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        String which = getIntent().getStringExtra("term_or_privacy");
        String title = "Privacy Policy", page = "privacy_policy";
        if ("term".equals(which)) {
            title = "Terms of Use";
            page = "terms_of_use";
        } else if ("child".equals(which)) {
            title = "Child Safety Policy";
            page = "child_safety_policy";
        }
        ((TextView) findViewById(R.id.lblTitle)).setText(title);
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/" + page + ".html");
    }
}
