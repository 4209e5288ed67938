/*
 * Tests the interstitial path from a details screen to the call screen: the first ad shows full
 * screen and closing it lets navigation go on, while a second show made right after fails until a
 * new ad has loaded.
 */
package com.evdenia.videocall.videochat.livevideocall;

import android.app.Activity;
import android.content.Intent;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.AdviceDetailsActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ads.ContentCallbackAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdTest {

    /**
     * Idles the looper so the started activity is recorded, then returns its class name; with
     * nothing started, getComponent is called on null and throws.
     */
    private static String next(Activity activity) {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void interstitialFromTheWaterfallShowsItsCloseGoesOnAndTheNextWaitsForTheInterval() throws InterruptedException {
        q.a_2.a.f = 5; // the SDK's manual loading mode, in which the screens load their interstitials
        AdManager ads = AppApplication.adManager;
        // The first interstitial unit is never filled: the waterfall goes on to the next one.
        Activity details = Robolectric.buildActivity(AdviceDetailsActivity.class, new Intent().putExtra("data", 1)).setup().get();
        AdWait.until(ads::isInterstitialReady);
        details.findViewById(R.id.callNow).performClick();
        ShadowLooper.idleMainLooper();
        Intent ad = shadowOf(details).getNextStartedActivity();
        assertEquals(AppLovinFullscreenActivity.class.getName(), ad.getComponent().getClassName());
        // After the ad activity is built and its close button clicked, the details screen's next
        // started activity must be the call screen.
        Robolectric.buildActivity(AppLovinFullscreenActivity.class, ad).setup().get().findViewById(android.R.id.closeButton).performClick();
        assertEquals(CallSelectActivity.class.getName(), next(details));

        details = Robolectric.buildActivity(AdviceDetailsActivity.class, new Intent().putExtra("data", 1)).setup().get();
        List<String> failed = new ArrayList<>();
        // Showing again at once must fail through onShowFailed with the text that b_2 builds for
        // code 11 with no message; no ad activity is started.
        ads.showInterstitial(details, new ContentCallbackAdapter() {
            public void onShowFailed(String message) { failed.add(message); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Error 11"), failed);
        // Once a fresh ad has loaded, the same button leads to the ad activity again.
        AdWait.until(ads::isInterstitialReady);
        details.findViewById(R.id.callNow).performClick();
        assertEquals(AppLovinFullscreenActivity.class.getName(), next(details));
    }
}
