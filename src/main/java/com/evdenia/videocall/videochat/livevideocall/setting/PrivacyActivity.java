package com.evdenia.videocall.videochat.livevideocall.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;

/**
 * Shows the terms of use, the privacy policy or the child safety policy, as the
 * "term_or_privacy" extra ("term", "policy" or "child") says.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        String which = getIntent().getStringExtra("term_or_privacy");
        int title = R.string.privacy_policy, detail = R.string.terms_and_conditions;
        if ("term".equals(which)) {
            title = R.string.terms_of_use;
            detail = R.string.terms_and_condition;
        } else if ("child".equals(which)) {
            title = R.string.child_safety_policy;
            detail = R.string.terms_and_conditionss;
        }
        ((TextView) findViewById(R.id.lblTitle)).setText(title);
        ((TextView) findViewById(R.id.lblDetail)).setText(Html.fromHtml(getString(detail)));
        findViewById(R.id.webView).setVisibility(View.GONE);
    }
}
