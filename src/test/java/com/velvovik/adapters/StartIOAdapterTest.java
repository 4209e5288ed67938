/*
 * With the AppLovin, HyprMX and Ogury test units cleared, AppApplication.adManager can fill its
 * interstitial and rewarded slots only through Start.io. The test waits until both are ready, then
 * checks the app id given to Start.io. Each ad is shown and closed through OverlayActivity, and
 * the test checks the callback events in order. A separate AdapterInit holding an unconfigured
 * StartIOAdapter must then fail its init with error code 10.
 */
package com.velvovik.adapters;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.evdenia.videocall.videochat.livevideocall.AdWait;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.hyprmx.android.sdk.core.HyprMX;
import com.ogury.sdk.Ogury;
import com.startapp.sdk.ads.interstitials.OverlayActivity;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.velvovik.internal.content.AdapterInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartIOAdapterTest {
    private final AdShows shows = new AdShows();

    @Test
    public void interstitialAndRewardedFallThroughToStartIOAndShow() throws InterruptedException {
        AppLovinSdk.units.clear();
        HyprMX.placements.clear();
        Ogury.adUnits.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        // Blocks until both slots report ready.
        AdWait.until(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        assertEquals("app", StartAppSDK.INSTANCE.getAppId());
        AppApplication.adManager.showInterstitial(activity, shows.callback());
        AdShows.close(OverlayActivity.class);
        assertEquals(List.of("shown", "closed"), shows.events);
        // Events are cleared so the rewarded show is checked on its own, with complete falling
        // between shown and closed.
        shows.events.clear();
        AppApplication.adManager.showRewardedAd(activity, shows.callback());
        AdShows.close(OverlayActivity.class);
        assertEquals(List.of("shown", "complete", "closed"), shows.events);

        // Without an app id the init fails at once, so no request waits on it.
        AdapterInit init = new AdapterInit();
        StartIOAdapter adapter = new StartIOAdapter();
        init.setAdapter(7, adapter);
        init.runInit();
        assertEquals(10, init.lastError.getCode());
    }
}
