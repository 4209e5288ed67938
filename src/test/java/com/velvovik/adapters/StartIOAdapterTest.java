package com.velvovik.adapters;

import android.app.Activity;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.hyprmx.android.sdk.core.HyprMX;
import com.ogury.sdk.Ogury;
import com.startapp.sdk.ads.interstitials.OverlayActivity;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ads.AdInfo;
import ads.ContentCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartIOAdapterTest {

    private final List<String> events = new ArrayList<>();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private ContentCallback callback() {
        return new ContentCallback() {
            public void onShown(AdInfo info) { events.add("shown"); }
            public void onShowFailed(String message) { events.add("failed " + message); }
            public void onClicked() { events.add("clicked"); }
            public void onComplete() { events.add("complete"); }
            public void onClosed() { events.add("closed"); }
        };
    }

    /** The ad shows in Start.io's overlay; its close button closes it. */
    private void closeOverlay() throws InterruptedException {
        Intent[] shown = new Intent[1];
        await(() -> shown[0] != null || (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(OverlayActivity.class.getName(), shown[0].getComponent().getClassName());
        Robolectric.buildActivity(OverlayActivity.class, shown[0]).setup().get().findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialAndRewardedFallThroughToStartIOAndShow() throws InterruptedException {
        AppLovinSdk.units.clear();
        HyprMX.placements.clear();
        Ogury.adUnits.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        await(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        assertEquals("app", StartAppSDK.INSTANCE.getAppId());
        AppApplication.adManager.showInterstitial(activity, callback());
        closeOverlay();
        assertEquals(List.of("shown", "closed"), events);
        events.clear();
        AppApplication.adManager.showRewardedAd(activity, callback());
        closeOverlay();
        assertEquals(List.of("shown", "complete", "closed"), events);
    }
}
