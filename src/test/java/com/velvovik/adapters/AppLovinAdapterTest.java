/*
 * Checks two rules in the AppLovin adapter. An app id of 'app' must be refused, with an error left
 * on the config. Placement ids are then judged on their length and on whether the adapter's list
 * contains them.
 */
package com.velvovik.adapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velvovik.internal.content.AdRequest2;
import com.velvovik.internal.main.AdRequestFactory;
import com.velvovik.mediation.api.MediationListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.AdFormat;

import java.util.ArrayList;
import java.util.List;

import p.b_2;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void appIdAndPlacementIdRules() {
        AppLovinAdapter adapter = new AppLovinAdapter();
        adapter.config.setAppId("app");
        adapter.initAds(adapter.config);
        assertEquals("App Id is empty or invalid", adapter.config.lastError.getMessage());

        // This is the only configured id. The loop tries, in order, an 8-character id, a
        // 16-character id that is not in the list, and this one.
        adapter.getPlacementIds().add("ca5e1ee0a1b2c3d4");
        for (String unit : new String[]{"ca5e1ee0", "ca5e1ee0a1b2c3d9", "ca5e1ee0a1b2c3d4"}) {
            AdRequest2 request = AdRequestFactory.INSTANCE.create(AdFormat.INTERSTITIAL, "");
            request.setUnitId(unit);
            // The listener adds each load-failure message to the same list as the return values,
            // so both appear in call order.
            request.setCallback(new MediationListener() {
                public String getLogTag() { return "test"; }
                public void onLoadStarted(AdRequest2 r, MediationAd2 result) {}
                public void onLoaded(MediationRequest r, MediationAd ad) {}
                public void onLoadFailed(MediationRequest r, b_2 error) { events.add(error.getMessage()); }
            });
            events.add(String.valueOf(adapter.validatePlacementId(request)));
        }
        // Each rejected id adds its failure message followed by a null return. The accepted id
        // adds no failure, and validatePlacementId returns the id itself. For example, 'ca5e1ee0'
        // has 8 characters, not 16.
        assertEquals(List.of("Placement ID 'ca5e1ee0' must be 16 chars long", "null",
                "Placement ID 'ca5e1ee0a1b2c3d9' is not configured", "null", "ca5e1ee0a1b2c3d4"), events);
    }
}
