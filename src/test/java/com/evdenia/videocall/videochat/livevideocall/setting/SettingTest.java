/*
 * Checks the settings screen row by row. Each navigation row must start its expected target. Each
 * policy row must open PrivacyActivity with the right title and asset page. Confirming account
 * deletion must remove the user's record, sign out and open signup. All clicks go to one
 * SettingActivity, and each started intent is taken from its shadow in turn.
 */
package com.evdenia.videocall.videochat.livevideocall.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.BlockActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void eachRowOpensItsScreenAndPolicyPagesShowTheirPage() {
        String uid = Db.signIn();
        // Gives the signed-in user a stored name before the screen loads.
        Db.write("Users/" + uid + "/fullName", "Sam");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Advances the looper 1 s so the screen's posted loading completes before any clicks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Each row pairs a view id with the expected result. Screen targets give a class name,
        // share gives the chooser action, and rate and feedback give a data URI.
        Object[][] rows = {
                {R.id.back, DashbordActivity.class.getName()},
                {R.id.edit_profile, EditProfileActivity.class.getName()},
                {R.id.blocklist, BlockActivity.class.getName()},
                {R.id.share, Intent.ACTION_CHOOSER},
                {R.id.rate_icon, "market://details?id=" + setting.getPackageName()},
                {R.id.feedback, "mailto:"}};
        for (Object[] row : rows) {
            setting.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(setting).getNextStartedActivity();
            // Compares the component class if the intent is explicit, otherwise its data string,
            // otherwise its action. For example, share has neither component nor data, so
            // ACTION_CHOOSER is compared.
            String seen = next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getData() != null ? next.getDataString() : next.getAction();
            assertEquals(row[1], seen);
        }

        // Each entry is a view id, the expected title string and the asset file name. The term and
        // terms rows both lead to terms_of_use.
        Object[][] pages = {
                {R.id.privacy, R.string.privacy_policy, "privacy_policy"},
                {R.id.term, R.string.terms_of_use, "terms_of_use"},
                {R.id.terms, R.string.terms_of_use, "terms_of_use"},
                {R.id.child_policy, R.string.child_safety_policy, "child_safety_policy"}};
        for (Object[] page : pages) {
            setting.findViewById((Integer) page[0]).performClick();
            Intent next = shadowOf(setting).getNextStartedActivity();
            // The started intent is handed to a real PrivacyActivity, whose title and last loaded
            // WebView URL show which page was chosen.
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
            assertEquals(privacy.getString((Integer) page[1]), ((TextView) privacy.findViewById(R.id.lblTitle)).getText().toString());
            assertEquals("file:///android_asset/" + page[2] + ".html",
                    shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        }

        // Deletion is confirmed with the dialog's positive button. The user node must become null,
        // the auth user null, and SignupActivity must start.
        setting.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Db.read("Users/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SignupActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
