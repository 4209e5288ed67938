/*
 * Checks the female filter on the call-select screen. For a regular user, starting a call shows a
 * dialog: its VIP button opens the VIP screen, and its ad button plays a rewarded ad once one is
 * ready. Closing that ad must start LoadingCalls with male_or_female set to 'female'. A premium
 * user must reach LoadingCalls directly with the same extra, and no rewarded ad may load for them.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.app.Activity;
import android.content.Intent;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.evdenia.videocall.videochat.livevideocall.AdWait;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FemaleFilterTest {

    private static Intent next(Activity activity, Class<?> expected) {
        // Drains the main looper first, so an activity start that was posted as a later step is
        // already queued before the next intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void femaleIsGrantedAfterARewardedAdOrForPremiumWhoNeverLoadOne() throws InterruptedException {
        Db.signIn();
        CallSelectActivity select = Robolectric.buildActivity(CallSelectActivity.class).setup().get();
        select.findViewById(R.id.femle).performClick();
        select.findViewById(R.id.start_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_btn).performClick();
        next(select, VipActivity.class);
        select.findViewById(R.id.start_call).performClick();
        // The ad button is pressed only after the shared ad manager reports a rewarded ad ready.
        AdWait.until(AppApplication.adManager::isRewardedAdReady);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        Intent ad = next(select, AppLovinFullscreenActivity.class);
        // Closing the ad's full-screen activity is what the test expects to lead to the
        // LoadingCalls start.
        Robolectric.buildActivity(AppLovinFullscreenActivity.class, ad).setup().get().findViewById(android.R.id.closeButton).performClick();
        assertEquals("female", next(select, LoadingCalls.class).getStringExtra("male_or_female"));

        // Premium is saved before the new activity is built, so that activity sees it during
        // setup.
        new SharedPref(select).setPremium(true);
        select = Robolectric.buildActivity(CallSelectActivity.class).setup().get();
        // Allows about one second of real time and looper time (40 steps of 25 ms) in which a
        // rewarded load could finish. The assertion after the loop expects that none did.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertFalse(AppApplication.adManager.isRewardedAdReady());
        select.findViewById(R.id.femle).performClick();
        // Same clicks as before, but no dialog is expected: the call starts directly.
        select.findViewById(R.id.start_call).performClick();
        assertEquals("female", next(select, LoadingCalls.class).getStringExtra("male_or_female"));
    }
}
