/*
 * Runs bid rounds against the local bid server and checks the notices it receives. The higher bid
 * must win and be billed at the runner-up's price. The billing notice must be resent after a
 * period when the server was down, and the stored impression revenue must grow by the billed
 * amount. Bids under the floor must leave the load to the waterfall, with no notice sent.
 */
package com.velvovik.internal.bidding;

import android.app.Activity;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.velvovik.internal.services.Services;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import bidserver.BidServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bundled config's two bid units (placements 101, 102) bid at the stand-in bid server before the waterfall. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    private final BidServer server = new BidServer(8797, "inter");
    /**
     * This is the one manager held by AppApplication, not a new instance per test.
     */
    private final AdManager ads = AppApplication.adManager;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Checks the condition up to 400 times. Each step sleeps 25 ms of real time for background
     * threads and advances the main looper by 25 ms, so the wait gives up after about 10 s. The
     * helper never fails on its own, so callers must assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    private void load() throws InterruptedException {
        // Waits for the services to report initialised before asking for an ad.
        await(Services.INSTANCE::isInitialized);
        ads.loadInterstitial();
        await(ads::isInterstitialReady);
        // await returns quietly on timeout, so this assertion is what fails a load that never
        // became ready.
        assertTrue(ads.isInterstitialReady());
    }

    @Test
    public void higherBidWinsAtTheRunnerUpPriceAndBillsWhatItStoresThenNoBidFallsBackToTheWaterfall()
            throws InterruptedException {
        server.getOffers().put("101", 2.5);
        // Example: placement 101 bids 2.5 and placement 102 bids 1.5. The test expects 101 to win
        // at 1.5, the runner-up's price, and 102's loss notice to carry the winning 2.5.
        server.getOffers().put("102", 1.5);
        load();
        // A win notice and a loss notice are expected. containsAll does not depend on the order in
        // which they arrived.
        await(() -> server.getNotices().size() == 2);
        assertTrue(server.getNotices().toString(),
                server.getNotices().containsAll(List.of("p=102&loss=102&won=2.5", "p=101&win=1.5")));

        // The billing notice goes out on show; the server is down then, so it is sent again 2 s later.
        server.setDown(true);
        // Revenue is read before the show, so the later check measures only this impression.
        long revenue = Services.impressionRevenue;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads.showInterstitial(activity, null);
        ShadowLooper.idleMainLooper();
        AppLovinFullscreenActivity shown = Robolectric.buildActivity(AppLovinFullscreenActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String bill = "p=101&bill=1.5";
        // While the server is down, the first billing attempt is expected to appear as a 'missed'
        // entry.
        await(() -> server.getNotices().contains("missed " + bill));
        server.setDown(false);
        // 300 ms of real time with the looper drained is still short of the 2 s resend delay, so
        // the bill must not have arrived yet.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(server.getNotices().contains(bill));
        // Advancing the main looper by 2 s reaches the resend, after which the bill is expected to
        // arrive.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        await(() -> server.getNotices().contains(bill));
        assertTrue(server.getNotices().contains(bill));
        // Example: a bill of 1.5 raises the impression revenue by 1500, which is the price times
        // 1000.
        assertEquals(1500, Services.impressionRevenue - revenue);

        // Bids under the floor get no bid (204): the waterfall's ad loads and no notice is sent.
        server.getOffers().put("101", 0.005);
        // Both bids are set to 0.005, which the test expects to fall under the floor.
        server.getOffers().put("102", 0.005);
        int sent = server.getNotices().size();
        // Finishes the shown ad activity before loading again.
        shown.finish();
        load();
        // The under-floor round must add no notice, so the count stays where it was.
        assertEquals(sent, server.getNotices().size());
    }
}
