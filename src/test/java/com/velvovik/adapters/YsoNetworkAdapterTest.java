package com.velvovik.adapters;

import android.app.Activity;
import android.content.Intent;

import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.velvovik.internal.content.AdRequest2;
import com.velvovik.internal.main.AdRequestFactory;
import com.velvovik.internal.mediation.MediationSettings;
import com.velvovik.mediation.api.AdEventListener;
import com.velvovik.mediation.api.MediationListener;
import com.velvovik.mediation.core.AdInstance;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.AdFormat;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.webview.YNWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import p.b_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YsoNetworkAdapterTest {

    private final List<String> events = new ArrayList<>();
    private MediationAd loaded;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A request for YSO's unit as a bid for the network gives it: with the bid's response, if any. */
    @Test
    public void loadsOnlyFromABidResponseThenShowsAndCloses() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        await(() -> MediationSettings.findByName("YsoNetwork") != null);
        MediationListener callback = new MediationListener() {
            public String getLogTag() { return "test"; }
            public void onLoadStarted(AdRequest2 r, MediationAd2 result) {}
            public void onLoaded(MediationRequest r, MediationAd ad) { loaded = ad; events.add("loaded"); }
            public void onLoadFailed(MediationRequest r, b_2 error) { events.add(error.getMessage()); }
        };
        for (String bid : new String[]{null, "bid"}) {
            AdRequest2 request = AdRequestFactory.INSTANCE.create(AdFormat.INTERSTITIAL, AppApplication.adManager.getManagerID());
            request.applyAdapterType(25);
            request.setUnitId("inter");
            request.setBidResponse(bid);
            request.setCallback(callback);
            request.initAdapter();
            int count = events.size();
            await(() -> events.size() > count);
        }
        assertEquals(List.of("Supported requests with Bid response only", "loaded"), events);
        assertTrue(YsoNetwork.isInitialize());

        events.clear();
        AdEventListener listener = (AdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("on")) events.add(method.getName());
                    return method.getName().equals("getActivity") ? activity : null;
                });
        loaded.setEventListener(listener);
        ((AdInstance) loaded).show(listener);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YNWebViewActivity.class.getName(), shown.getComponent().getClassName());
        Robolectric.buildActivity(YNWebViewActivity.class, shown).setup().get().findViewById(android.R.id.closeButton).performClick();
        assertEquals(List.of("onShown", "onAdDismissed"), events);
    }
}
