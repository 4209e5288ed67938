package com.velvovik.adapters;

import android.app.Activity;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.hyprmx.android.sdk.core.HyprMX;
import com.ogury.sdk.Ogury;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.webview.YNWebViewActivity;

import org.junit.After;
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
import bidserver.BidServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YsoNetworkAdapterTest {

    private final List<String> events = new ArrayList<>();
    private final BidServer server = new BidServer(8797, "inter");

    @After
    public void stop() {
        server.stop();
    }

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

    /** The ad shows in YSO's ad activity; its close button closes it. */
    private void closeAd() throws InterruptedException {
        Intent[] shown = new Intent[1];
        await(() -> shown[0] != null || (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(YNWebViewActivity.class.getName(), shown[0].getComponent().getClassName());
        Robolectric.buildActivity(YNWebViewActivity.class, shown[0]).setup().get().findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** YSO's bid unit (placement 103) wins the bid round; its ads load from the won bid's markup, show and close. */
    @Test
    public void interstitialAndRewardedLoadFromTheWonBidThenShowAndClose() throws InterruptedException {
        AppLovinSdk.units.clear();
        HyprMX.placements.clear();
        Ogury.adUnits.clear();
        StartAppSDK.units.clear();
        server.getOffers().put("103", 2.0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        await(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        assertTrue(YsoNetwork.isInitialize());
        AppApplication.adManager.showInterstitial(activity, callback());
        closeAd();
        AppApplication.adManager.showRewardedAd(activity, callback());
        closeAd();
        assertEquals(List.of("shown", "closed", "shown", "complete", "closed"), events);
    }
}
