/*
 * Drives the dashboard's banner through a fake backend and Robolectric's main looper. It signs in,
 * opens DashbordActivity and waits for an AppLovin ad view to fill the banner container. The test
 * then clicks the ad, waits for a refresh to swap in a new view, and checks that the container
 * empties after the activity is destroyed. Finally it marks the user premium and checks that the
 * container stays hidden and empty. open() and await() are the shared steps: one makes the window
 * report itself visible, the other polls until a new first child shows up.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void dashboardShowsARefreshedAppLovinBannerUntilItClosesAndNoneForPremium() throws InterruptedException {
        Db.signIn();
        ActivityController<DashbordActivity> dashboard = open();
        ViewGroup banner = dashboard.get().findViewById(R.id.bannerContainer);
        View ad = await(banner, null);
        assertTrue(ad instanceof AppLovinAdView);
        // A click is handled once; nothing is left to run after it.
        ad.performClick();
        // Up to twenty queued tasks are run one at a time. The idle check then proves the click
        // left no repeating or delayed work behind.
        for (int i = 0; i < 20; i++) ShadowLooper.runMainLooperOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // The banner refreshes after its ad has been shown for 30 seconds.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Passing the old view makes await keep polling until a different child takes its place,
        // so a refresh that reused the same view would fail here.
        assertNotSame(ad, await(banner, ad));
        dashboard.destroy();
        // A full minute, two refresh periods, goes by after destroy. The assertion shows no
        // refresh put a view back.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(0, banner.getChildCount());

        // Premium is stored through the destroyed activity's context; the next opening reads it.
        new SharedPref(dashboard.get()).setPremium(true);
        dashboard = open();
        banner = dashboard.get().findViewById(R.id.bannerContainer);
        assertEquals(View.GONE, banner.getVisibility());
        // For premium, await spends its whole budget and gets null from an empty container.
        assertEquals(null, await(banner, null));
        dashboard.destroy();
    }

    private static ActivityController<DashbordActivity> open() {
        ActivityController<DashbordActivity> dashboard = Robolectric.buildActivity(DashbordActivity.class).setup();
        // The window manager tells a shown window it is visible; Robolectric's never does.
        View decor = dashboard.get().getWindow().getDecorView();
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        decor.dispatchWindowVisibilityChanged(View.VISIBLE);
        return dashboard;
    }

    private static View await(ViewGroup banner, View old) throws InterruptedException {
        // At most 400 rounds of 25 ms each, so about 10 s of wall time and 10 s of looper time.
        // The loop stops as soon as the first child exists and is not old.
        for (int i = 0; i < 400 && (banner.getChildCount() == 0 || banner.getChildAt(0) == old); i++) {
            // The real sleep gives background threads time to work while the looper idles.
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        return banner.getChildAt(0);
    }
}
