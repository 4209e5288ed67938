package com.velvovik.adapters;

import android.app.Activity;
import android.content.Intent;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.velvovik.adapters.applovin.core.AppLovinAdHelper;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.velvovik.internal.mediation.MediationSettings;
import com.velvovik.internal.services.ContextService;
import com.velvovik.internal.services.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AdInfo;
import ads.ContentCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {

    private final List<String> events = new ArrayList<>();

    /** The SDK's services keep the first application of the JVM: this test's one takes its place. */
    @Before
    public void useThisApplication() {
        Services.INSTANCE.setContextService(new ContextService(RuntimeEnvironment.getApplication()));
    }

    /** The networks (their adapters and the AppLovin SDK) outlive the test's application: the next start makes its own. */
    @After
    public void forgetNetworks() {
        MediationSettings.registry.clear();
        AppLovinAdHelper.INSTANCE.setSdk(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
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

    /** Shows the ad in the placeholder activity and closes it with its close button. */
    private void closePlaceholder() throws InterruptedException {
        Intent[] shown = new Intent[1];
        await(() -> shown[0] != null || (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(AppLovinFullscreenActivity.class.getName(), shown[0].getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(AppLovinFullscreenActivity.class, shown[0]).setup().get();
        ad.findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialAfterANoFillAndRewardedLoadShowAndCloseThroughTheAdapter() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppApplication.adManager.loadInterstitial();
        AppApplication.adManager.loadRewardedAd();
        await(() -> AppApplication.adManager.isInterstitialReady() && AppApplication.adManager.isRewardedAdReady());
        AppApplication.adManager.showInterstitial(activity, callback());
        closePlaceholder();
        assertEquals(List.of("shown", "closed"), events);
        events.clear();
        AppApplication.adManager.showRewardedAd(activity, callback());
        closePlaceholder();
        assertEquals(List.of("shown", "complete", "closed"), events);
    }
}
