package com.velvovik.adapters;

import android.app.Activity;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.hyprmx.android.sdk.core.HyprMX;
import com.ogury.ad.OguryBannerAdView;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;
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
public class OguryAdapterTest {

    private final List<String> events = new ArrayList<>();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The ad shows in Ogury's ad activity and closes with its close button. */
    private void closeAd() throws InterruptedException {
        Intent[] shown = new Intent[1];
        await(() -> shown[0] != null || (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(InterstitialActivity.class.getName(), shown[0].getComponent().getClassName());
        Robolectric.buildActivity(InterstitialActivity.class, shown[0]).setup().get()
                .findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialRewardedAndBannerFallThroughToOgury() throws InterruptedException {
        AppLovinSdk.units.clear();
        HyprMX.placements.clear();
        StartAppSDK.units.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        await(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        assertEquals("ogury-asset-key1", Ogury.INSTANCE.getAssetKey());
        ContentCallback callback = new ContentCallback() {
            public void onShown(AdInfo info) { events.add("shown"); }
            public void onShowFailed(String message) { events.add("failed " + message); }
            public void onClicked() { events.add("clicked"); }
            public void onComplete() { events.add("complete"); }
            public void onClosed() { events.add("closed"); }
        };
        AppApplication.adManager.showInterstitial(activity, callback);
        closeAd();
        AppApplication.adManager.showRewardedAd(activity, callback);
        closeAd();
        assertEquals(List.of("shown", "closed", "shown", "complete", "closed"), events);
        CASBannerView banner = new CASBannerView(activity);
        activity.setContentView(banner);
        banner.setManager(AppApplication.adManager);
        await(() -> banner.getChildAt(0) instanceof OguryBannerAdView);
    }
}
