/*
 * Empties the waterfall networks' unit lists so that the bid round has to supply both ads. It
 * offers a bid for placement 103 at the local bid server and then loads both formats through the
 * shared ad manager. Both ads are then shown and closed in the YSO web view activity, and their
 * callbacks are checked in order.
 */
package com.velvovik.adapters;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.evdenia.videocall.videochat.livevideocall.AdWait;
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

import java.util.List;

import bidserver.BidServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YsoNetworkAdapterTest {
    private final AdShows shows = new AdShows();
    /**
     * A new server on port 8797 is created with each test instance. It is stopped after each test,
     * so BiddingTest, which uses the same port, can open it again.
     */
    private final BidServer server = new BidServer(8797, "inter");

    @After
    public void stop() {
        server.stop();
    }

    /** YSO's bid unit (placement 103) wins the bid round; its ads load from the won bid's markup, show and close. */
    @Test
    public void interstitialAndRewardedLoadFromTheWonBidThenShowAndClose() throws InterruptedException {
        AppLovinSdk.units.clear();
        HyprMX.placements.clear();
        // Ogury's ad units are cleared as well, so none of the waterfall networks cleared here can
        // supply an ad.
        Ogury.adUnits.clear();
        StartAppSDK.units.clear();
        // Example: placement 103 is offered a bid of 2.0.
        server.getOffers().put("103", 2.0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        AdWait.until(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        // Loading from the won bid is expected to have initialised the YSO SDK.
        assertTrue(YsoNetwork.isInitialize());
        AppApplication.adManager.showInterstitial(activity, shows.callback());
        AdShows.close(YNWebViewActivity.class);
        AppApplication.adManager.showRewardedAd(activity, shows.callback());
        AdShows.close(YNWebViewActivity.class);
        // The rewarded ad adds 'complete' before its close; the interstitial does not.
        assertEquals(List.of("shown", "closed", "shown", "complete", "closed"), shows.events);
    }
}
