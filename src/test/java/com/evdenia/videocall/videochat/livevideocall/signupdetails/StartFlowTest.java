/*
 * Walks the first-run path: splash, then language choice, then signup with terms, name and gender,
 * then age, and finally the dashboard. A second splash run must then go straight to the dashboard.
 * Each step builds the next activity from the intent the previous one started. A separate test
 * checks that pressing back during the splash stops its navigation. nextAfterSplash runs the
 * splash for 3 s of simulated time and returns what it started.
 */
package com.evdenia.videocall.videochat.livevideocall.signupdetails;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.CheckBox;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.LanguageActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void newUserSignsUpAndSignedInUserGoesStraightToTheDashboard() {
        // With no user signed in, the splash must lead to LanguageActivity.
        Intent next = nextAfterSplash();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        // Choosing English must store "en" under Lang in the "trans" preferences and start signup.
        language.findViewById(R.id.English).performClick();
        next = shadowOf(language).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", language.getSharedPreferences("trans", 0).getString("Lang", ""));

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
        // Accept is refused with the accept_terms toast until both checkboxes are ticked.
        signup.findViewById(R.id.accept).performClick();
        assertEquals(signup.getString(R.string.accept_terms), ShadowToast.getTextOfLatestToast());
        ((CheckBox) signup.findViewById(R.id.checkbox1)).setChecked(true);
        ((CheckBox) signup.findViewById(R.id.checkbox2)).setChecked(true);
        signup.findViewById(R.id.accept).performClick();

        // go_next is refused with the enter_name toast while the name is empty.
        signup.findViewById(R.id.go_next).performClick();
        assertEquals(signup.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        ((EditText) signup.findViewById(R.id.nameEditText)).setText("Sam");
        ((RadioButton) signup.findViewById(R.id.male)).setChecked(true);
        signup.findViewById(R.id.go_next).performClick();

        NumberPicker picker = signup.findViewById(R.id.picker);
        // The age picker is tried at 16, which raises under_age, and then at 25, which registers.
        picker.setValue(16);
        signup.findViewById(R.id.registerNow).performClick();
        assertEquals(signup.getString(R.string.under_age), ShadowToast.getTextOfLatestToast());
        picker.setValue(25);
        signup.findViewById(R.id.registerNow).performClick();
        // Lets the posted registration work finish before the started intent and the stored user
        // are read.
        ShadowLooper.idleMainLooper();

        next = shadowOf(signup).getNextStartedActivity();
        assertEquals(DashbordActivity.class.getName(), next.getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("Sam", Db.read("Users/" + uid + "/fullName"));
        assertEquals("Male", Db.read("Users/" + uid + "/gender"));
        assertNotNull(Robolectric.buildActivity(DashbordActivity.class, next).setup().get());

        // The splash now finds the signed-in user, so it skips language and signup.
        next = nextAfterSplash();
        assertEquals(DashbordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashLeavesTheApp() {
        // Pressing back right after the splash is built must mean nothing is started, even after
        // its 3 s delay elapses.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Builds a splash, advances the main looper 3 s, and returns the intent it started, or null if
     * none.
     */
    private static Intent nextAfterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }
}
