/*
 * Drives a first start through the consent dialog, then checks that the answer is stored in the
 * SDK's preference file and reaches the ad network's privacy settings once an ad is loaded.
 */
package com.evdenia.videocall.videochat.livevideocall;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SplashActivity;
import com.velvovik.internal.services.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void firstStartAsksConsentOverTheFirstScreenAndAdRequestsCarryTheAnswer() throws InterruptedException {
        // The ad SDK starts its consent flow before the first screen is up: the flow waits for it.
        for (int i = 0; i < 200 && Services.consentManager.currentFlow == null; i++) Thread.sleep(25);
        // One more short pause and a looper idle let the started flow post its work before the
        // first activity is built.
        Thread.sleep(25);
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Tapping the manage button must end the flow: the latest dialog is no longer showing and
        // the dismissal is logged under the app's tag.
        Db.answerConsent(R.id.button_manage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag(AppApplication.TAG).stream().anyMatch(l -> l.msg.equals("Consent Flow dismissed")));
        SharedPreferences prefs = dialog.getContext().getSharedPreferences("com.cleversolutions.ads.file", 0);
        assertEquals(2, prefs.getInt("privacy_gdpr", 0));
        assertEquals(1, prefs.getInt("privacy_ccpa", 0));

        // The network's consent flag stays null until a load passes the answer on; the loop waits
        // up to about five seconds for it, then expects no consent and do-not-sell.
        AppApplication.adManager.loadInterstitial();
        for (int i = 0; i < 200 && AppLovinPrivacySettings.INSTANCE.getHasUserConsent() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(false, AppLovinPrivacySettings.INSTANCE.getHasUserConsent());
        assertEquals(true, AppLovinPrivacySettings.INSTANCE.isDoNotSell());
    }
}
