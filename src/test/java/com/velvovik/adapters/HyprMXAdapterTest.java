/*
 * Clears the unit lists on the AppLovin and StartApp SDK classes, so the ad waterfall is expected
 * to fall through to HyprMX. The test then loads, shows and closes an interstitial and a rewarded
 * ad through the app's shared ad manager. Finally it attaches a banner and waits for a HyprMX
 * banner view to appear in it.
 */
package com.velvovik.adapters;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.AdWait;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.banner.HyprMXBannerView;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXState;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HyprMXAdapterTest {
    /**
     * One recorder serves both shows, so the final assertion checks their callbacks in the order
     * they happened.
     */
    private final AdShows shows = new AdShows();

    @Test
    public void interstitialRewardedAndBannerFallThroughToHyprMX() throws InterruptedException {
        AppLovinSdk.units.clear();
        StartAppSDK.units.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        // Both loads start together, and nothing is shown until both formats report ready.
        AdWait.until(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        // Loading through the manager is expected to leave HyprMX fully initialised.
        assertEquals(HyprMXState.INITIALIZATION_COMPLETE, HyprMX.INSTANCE.getInitializationState());
        AppApplication.adManager.showInterstitial(activity, shows.callback());
        // Waits for the HyprMX activity the show starts, checks its class and presses its close
        // button.
        AdShows.close(HyprMXRequiredInformationActivity.class);
        AppApplication.adManager.showRewardedAd(activity, shows.callback());
        AdShows.close(HyprMXRequiredInformationActivity.class);
        // Only the rewarded ad adds 'complete', between its 'shown' and 'closed'. The interstitial
        // gives just 'shown' and 'closed'.
        assertEquals(List.of("shown", "closed", "shown", "complete", "closed"), shows.events);
        CASBannerView banner = new CASBannerView(activity);
        activity.setContentView(banner);
        banner.setManager(AppApplication.adManager);
        // Once the manager is set, the banner is expected to place a HyprMX banner view as its
        // first child.
        AdWait.until(() -> banner.getChildAt(0) instanceof HyprMXBannerView);
    }
}
