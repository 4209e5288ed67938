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

import com.velvovik.internal.content.AdRequest2;
import com.velvovik.internal.main.AdRequestFactory;
import com.velvovik.mediation.api.MediationListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.AdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AdInfo;
import ads.ContentCallback;
import p.b_2;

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

    @Test
    public void appIdAndPlacementIdRules() {
        AppLovinAdapter adapter = new AppLovinAdapter();
        adapter.config.setAppId("app");
        adapter.initAds(adapter.config);
        assertEquals("App Id is empty or invalid", adapter.config.lastError.getMessage());

        adapter.getPlacementIds().add("ca5e1ee0a1b2c3d4");
        for (String unit : new String[]{"ca5e1ee0", "ca5e1ee0a1b2c3d9", "ca5e1ee0a1b2c3d4"}) {
            AdRequest2 request = AdRequestFactory.INSTANCE.create(AdFormat.INTERSTITIAL, "");
            request.setUnitId(unit);
            request.setCallback(new MediationListener() {
                public String getLogTag() { return "test"; }
                public void onLoadStarted(AdRequest2 r, MediationAd2 result) {}
                public void onLoaded(MediationRequest r, MediationAd ad) {}
                public void onLoadFailed(MediationRequest r, b_2 error) { events.add(error.getMessage()); }
            });
            events.add(String.valueOf(adapter.validatePlacementId(request)));
        }
        assertEquals(List.of("Placement ID 'ca5e1ee0' must be 16 chars long", "null",
                "Placement ID 'ca5e1ee0a1b2c3d9' is not configured", "null", "ca5e1ee0a1b2c3d4"), events);
    }
}
