/*
 * Checks the native ad in the dashboard's exit sheet in three cases. First, an ad preloaded while
 * the splash runs is reused. Second, once that preload has expired, the sheet loads a fresh ad
 * whose click is logged. Third, when no unit fills, the view is hidden. The test edits the ad
 * SDKs' unit registries to decide which network fills. nativeViewOfExitSheet opens the sheet by
 * pressing back, and waitFor polls while advancing the looper in 100 ms steps.
 */
package com.evdenia.videocall.videochat.livevideocall.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SplashActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.velvovik.sdk.nativead.CASNativeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void nativeAdPreloadedAtTheSplashShowsInTheExitSheet() throws InterruptedException {
        StartAppSDK.units.remove("StartIO"); // AppLovin's Core unit fills, after Start.io's
        // Signing in first makes the splash forward to the dashboard rather than to signup.
        Db.signIn();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The preload finishes asynchronously during the splash, so the test waits until the
        // manager holds an ad.
        waitFor(() -> NativeAdPreloadManager.getInstance().getPreloadedAd() != null);
        // Advancing 3 s lets the splash's delayed navigation fire. Its intent is then used to
        // build the dashboard.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity dashboard = Robolectric.buildActivity(DashbordActivity.class, next).setup().get();

        CASNativeView ad = nativeViewOfExitSheet(dashboard);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        // assertSame proves the sheet shows the very instance the manager preloaded.
        assertSame(NativeAdPreloadManager.getInstance().getPreloadedAd(), ad.nativeAd);
        assertEquals("Placeholder ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("An ad of the placeholder network", ((TextView) ad.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_app_icon)).getDrawable());
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ad_media)).getChildCount());
        // Dismissing with "no" lets the next back press open a new sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();

        // An hour later the preloaded ad has expired: the sheet's view loads its own, whose click reaches its callback.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        CASNativeView fresh = nativeViewOfExitSheet(dashboard);
        waitFor(() -> fresh.getVisibility() == View.VISIBLE);
        // The fresh view's ad must be a different instance from the preloaded one.
        assertNotSame(NativeAdPreloadManager.getInstance().getPreloadedAd(), fresh.nativeAd);
        fresh.findViewById(R.id.ad_call_to_action).performClick();
        ShadowLooper.idleMainLooper();
        // Only the last entry under the CASNativeAdView tag is checked, because earlier entries
        // from the loads may precede the click message.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CASNativeAdView");
        assertEquals("Ad clicked!", logs.get(logs.size() - 1).msg);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();

        // With no fill the load fails and the view is hidden.
        AppLovinSdk.units.remove("ca5e1ee0a1b2c3d7");
        // The parent of the native view is the one expected to become GONE, so it is captured
        // before the load fails.
        View failed = (View) nativeViewOfExitSheet(dashboard).getParent();
        waitFor(() -> failed.getVisibility() == View.GONE);
    }

    /**
     * Pressing back opens the exit dialog. The native view is taken as child 1 of its
     * localNativeAd container, so the cast fails if that layout order changes.
     */
    private static CASNativeView nativeViewOfExitSheet(Activity dashboard) {
        dashboard.onBackPressed();
        return (CASNativeView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.localNativeAd)).getChildAt(1);
    }

    /**
     * Runs up to 100 rounds of a 20 ms sleep plus 100 ms of looper time, about 2 s real and 10 s
     * simulated, then asserts the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
