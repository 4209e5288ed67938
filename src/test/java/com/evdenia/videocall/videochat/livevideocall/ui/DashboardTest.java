/*
 * Robolectric tests of the dashboard. Each test signs in, starts the activity, and then drives it
 * through clicks, back presses, network callbacks and the main looper. The tests check four kinds
 * of result: stored values, started intents, logged analytics events and shown dialogs. The gender
 * tests write the stored gender before setup, so the value is already in place when the screen
 * first starts.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.setting.SettingActivity;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamMainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void translatedGenderIsStoredInEnglish() {
        String uid = Db.signIn();
        Db.write("Users/" + uid + "/gender", "Mujer");
        DashbordActivity dashboard = Robolectric.buildActivity(DashbordActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, so any gender rewrite has finished
        // before the stored value is read.
        ShadowLooper.idleMainLooper();
        // A translated value is expected back in English ('Mujer' becomes 'Female'). The
        // 'genderUpdatedN' key in the 'MixCall' preferences is expected to read 'Updated'
        // afterwards.
        assertEquals("Female", Db.read("Users/" + uid + "/gender"));
        assertEquals("Updated", dashboard.getSharedPreferences("MixCall", 0).getString("genderUpdatedN", ""));
    }

    @Test
    public void genderOutsideTheListIsKept() {
        String uid = Db.signIn();
        // 'Donna' is not one of the values the dashboard maps, so the test expects it to stay
        // exactly as written.
        Db.write("Users/" + uid + "/gender", "Donna");
        Robolectric.buildActivity(DashbordActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("Donna", Db.read("Users/" + uid + "/gender"));
    }

    @Test
    public void eachButtonOpensItsScreenAndLogsItsEvent() {
        Db.signIn();
        Activity dashboard = Robolectric.buildActivity(DashbordActivity.class).setup().get();
        // Each row holds a view id, the activity class its click must start, and the analytics
        // event name it must log. The event is null where the test checks no event.
        Object[][] buttons = {
                {R.id.setting1, SettingActivity.class, "Main_Setting"},
                {R.id.btn_start_chat, CallDashboardActivity.class, "Start_Video_Call"},
                {R.id.btn_btn, StreamMainActivity.class, "Live_Streaming"},
                {R.id.translate, LanguageTwo.class, null},
                {R.id.btn_advice, AdviceActivity.class, null},
                {R.id.go_pro, VipActivity.class, null}};
        for (Object[] button : buttons) {
            // Cleared for each row, so index 0 is the event from this click alone and not a
            // leftover from the previous button.
            FirebaseAnalytics.EVENTS.clear();
            dashboard.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns from the queue, so each row
            // sees only the intent its own click started.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            if (button[2] != null) assertEquals(button[2], FirebaseAnalytics.EVENTS.get(0).first);
        }
    }

    @Test
    public void backAsksBeforeExitWithANativeAd() {
        Db.signIn();
        Activity dashboard = Robolectric.buildActivity(DashbordActivity.class).setup().get();
        Db.answerConsent(R.id.button_agree);
        // The first back press is expected to open the exit dialog. Its 'no' button must dismiss
        // the dialog without finishing the activity.
        dashboard.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.no).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(dashboard.isFinishing());

        // A second back press shows a new dialog, which is read again through getLatestDialog. Its
        // exit button must finish the activity.
        dashboard.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void lostNetworkShowsTheDialogUntilANetworkIsBack() {
        Db.signIn();
        Activity dashboard = Robolectric.buildActivity(DashbordActivity.class).setup().get();
        Db.answerConsent(R.id.button_agree);
        ConnectivityManager manager = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // Keeps the connected network info so it can be restored later. The test expects retry to
        // succeed only after this value is back.
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // Clearing the active network does not tell the app anything. Each registered callback is
        // therefore also sent onLost, so the activity reacts to the drop.
        for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) callback.onLost(ShadowNetwork.newInstance(1));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no active network, retry is expected to show the 'still no internet' toast and
        // leave the dialog up.
        dialog.findViewById(R.id.retryButton).performClick();
        assertEquals("Still no internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        network.setActiveNetworkInfo(online);
        dialog.findViewById(R.id.retryButton).performClick();
        // Once the saved network info is active again, the same retry button is expected to
        // dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
