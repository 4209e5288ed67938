/*
 * Robolectric tests of the subscription screen and the premium flag. The tests drive VipActivity,
 * AdviceActivity and DashbordActivity, then read the flag through a SharedPref built on the test
 * application. Prices and purchase results arrive later on the main looper, so waitFor polls a
 * condition while draining that looper. Purchases added to BillingClient are cleared after every
 * test, so a purchase from one test cannot grant premium in the next.
 */
package com.evdenia.videocall.videochat.livevideocall;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evdenia.videocall.videochat.livevideocall.setting.PrivacyActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.AdviceActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectionTwo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Built on the Robolectric application, so it reads the same stored premium flag that the
     * activities under test write.
     */
    private final SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());

    /**
     * Runs after every test and empties BillingClient's purchase list, so each test starts with no
     * purchases.
     */
    @After
    public void clearPurchases() {
        BillingClient.clearPurchases();
    }

    @Test
    public void offersShowPricesEachPurchaseEndsUnpaidAndPolicyOpens() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TextView status = vip.findViewById(R.id.status);
        // The price labels fill only after the billing answer is posted back, so the comparisons
        // wait until the weekly price is non-empty.
        waitFor(() -> text(vip, R.id.sub_price).length() > 0);
        assertEquals("$2.99", text(vip, R.id.sub_price));
        assertEquals("15.98  $7.99", text(vip, R.id.sub_price_monthly));
        assertTrue(text(vip, R.id.sub_price_three).endsWith("  $19.99"));
        // Each offer is selected and activate is pressed. The status text is cleared first, so the
        // assertion only sees what this purchase produced. Every purchase must end with
        // "Subscription Canceled" and the flag still false.
        for (int offer : new int[]{R.id.weekly, R.id.monthly, R.id.threeMonth}) {
            status.setText("");
            vip.findViewById(offer).performClick();
            vip.findViewById(R.id.activate).performClick();
            // Drains the posted billing callbacks before the status text is read.
            ShadowLooper.idleMainLooper();
            assertEquals("Subscription Canceled", status.getText().toString());
            assertFalse(pref.getPremium());
        }
        // The span covering characters 56 to 70 of the terms text must start PrivacyActivity with
        // "policy" in the term_or_privacy extra.
        TextView links = vip.findViewById(R.id.tv_terms_and_privacy);
        ((Spanned) links.getText()).getSpans(56, 70, ClickableSpan.class)[0].onClick(links);
        Intent policy = shadowOf(vip).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("policy", policy.getStringExtra("term_or_privacy"));
    }

    @Test
    public void addedPurchaseRestoresPremiumWhereTrustedAndIsRefusedBySignature() throws Exception {
        // Adds a one-week purchase in state 0, together with a signature string, before any
        // activity is built.
        BillingClient.addPurchase("{\"productId\":\"one_week\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "c2ln");
        // Premium is still false right after the add, which shows the restore only happens once
        // the looper runs.
        assertFalse(pref.getPremium());
        ShadowLooper.idleMainLooper(); // the app's start (BillingManager) gets its answer
        assertTrue(pref.getPremium());

        // The flag is reset, so the VipActivity step starts unpaid. Activating there must show
        // "Invalid Purchase" and leave the flag false.
        pref.setPremium(false);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.activate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.getPremium());

        // Once a user is signed in, building the dashboard must set premium again. waitFor allows
        // up to 150 polls of 20 ms, roughly 3 s.
        Db.signIn();
        Robolectric.buildActivity(DashbordActivity.class).setup();
        waitFor(pref::getPremium);
    }

    @Test
    public void premiumHidesAdsAndOpensGates() {
        // Drains work queued at application start before the flag is set, so that work runs first.
        ShadowLooper.idleMainLooper();
        pref.setPremium(true);
        Activity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // With premium on, the advice banner is hidden and adsBack leads straight to
        // CallSelectionTwo.
        assertEquals(View.GONE, advice.findViewById(R.id.banner_view).getVisibility());
        advice.findViewById(R.id.adsBack).performClick();
        assertEquals(CallSelectionTwo.class.getName(),
                shadowOf(advice).getNextStartedActivity().getComponent().getClassName());
        // The dashboard is built with a signed-in user, and its banner container must also be
        // GONE.
        Db.signIn();
        assertEquals(View.GONE, Robolectric.buildActivity(DashbordActivity.class).setup().get()
                .findViewById(R.id.bannerContainer).getVisibility());
    }

    /**
     * Returns the text of the view with the given id as a String. Throws ClassCastException if
     * that view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 150 times, sleeping 20 ms and draining the main looper each round, so work that
     * posts back from another thread can finish. After about 3 s the final assertTrue fails the
     * test if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
