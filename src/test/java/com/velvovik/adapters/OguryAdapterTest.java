/*
 * Empties the AppLovin, HyprMX and StartApp unit lists, so the waterfall is expected to reach
 * Ogury. The test then loads, shows and closes an interstitial and a rewarded ad through the
 * shared ad manager. A banner attached afterwards must end up holding an Ogury banner view.
 */
package com.velvovik.adapters;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.AdWait;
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

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OguryAdapterTest {
    private final AdShows shows = new AdShows();

    @Test
    public void interstitialRewardedAndBannerFallThroughToOgury() throws InterruptedException {
        AppLovinSdk.units.clear();
        // HyprMX placements are cleared too. Unlike in the HyprMX test, HyprMX cannot fill here,
        // so loading must go further down to Ogury.
        HyprMX.placements.clear();
        StartAppSDK.units.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        AdWait.until(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        // The asset key Ogury received at initialisation is expected to be 'ogury-asset-key1'.
        assertEquals("ogury-asset-key1", Ogury.INSTANCE.getAssetKey());
        AppApplication.adManager.showInterstitial(activity, shows.callback());
        // Ogury's interstitial activity is expected to host both the interstitial and the rewarded
        // ad.
        AdShows.close(InterstitialActivity.class);
        AppApplication.adManager.showRewardedAd(activity, shows.callback());
        AdShows.close(InterstitialActivity.class);
        // Only the rewarded ad adds 'complete' between its 'shown' and 'closed' callbacks.
        assertEquals(List.of("shown", "closed", "shown", "complete", "closed"), shows.events);
        CASBannerView banner = new CASBannerView(activity);
        activity.setContentView(banner);
        banner.setManager(AppApplication.adManager);
        // Once the manager is set, the banner view is expected to fill its first child with an
        // Ogury banner.
        AdWait.until(() -> banner.getChildAt(0) instanceof OguryBannerAdView);
    }
}
