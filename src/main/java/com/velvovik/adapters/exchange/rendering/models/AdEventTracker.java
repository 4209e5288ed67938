/*
 * Reports one ad tracking event along two paths in turn: first to measurement, then to any URLs
 * registered for that event. For video ads a click goes to the load controller's video tracking as
 * an ad click. Every other event goes to the session manager reached through the controller's
 * reference, where only impressions and loaded events have an effect. Afterwards the URL list
 * stored for the event in trackingUrls is fired: impression URLs one by one through a retry task,
 * other events as a batch through UrlTracker.
 */
package com.velvovik.adapters.exchange.rendering.models;

import tracking.UrlTracker;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.velvovik.adapters.exchange.LogUtil;
import com.velvovik.adapters.exchange.rendering.session.manager.AdSessionManager;
import com.velvovik.adapters.exchange.rendering.video.VideoTrackingEvent;
import com.velvovik.internal.consent.RequestRetryTask;
import com.velvovik.internal.services.Services;
import com.iab.omid.library.prebidorg.adsession.zz;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;

public class AdEventTracker {
    public final UrlTracker tracker;


    public final com.velvovik.adapters.exchange.rendering.loading.AdLoadController adListener;
    public com.velvovik.adapters.exchange.configuration.AdConfiguration config;

    public String adMarkup;
    public String baseUrl;

    public int impressionCount = 0;
    public int clickCount = 0;
    /**
     * Maps a TrackingEvent to its ArrayList of URL strings; the map is untyped, so trackEvent
     * casts the value and would throw ClassCastException for any other stored type.
     */
    public final HashMap trackingUrls = new HashMap<>();
    public boolean trackingEnabled = true;
    public boolean isVideo = false;

    public AdEventTracker(UrlTracker trackingManager, com.velvovik.adapters.exchange.rendering.loading.AdLoadController adListener, com.velvovik.adapters.exchange.configuration.AdConfiguration config) {
        this.tracker = trackingManager;
        this.config = config;
        this.adListener = adListener;
    }

    public final void trackEvent(TrackingEvent event) {
        // Video clicks bypass the session manager branch and are reported as AD_CLICK, but the URL
        // tracking below still runs for them.
        if (isVideo && event == TrackingEvent.CLICK) {
            VideoTrackingEvent p = VideoTrackingEvent.AD_CLICK;
            adListener.trackVideoEvent(p);
        } else {
            // Forward the event to the Open Measurement session, if one is still alive
            Reference sessionManagerRef = adListener.sessionManagerRef;
            // Both the reference and its referent are checked because the referent may be gone;
            // get() is then called a second time for the cast.
            if (sessionManagerRef != null && sessionManagerRef.get() != null) {
                AdSessionManager sessionManager = (AdSessionManager) adListener.sessionManagerRef.get();
                switch (event) {
                    case IMPRESSION:
                        sessionManager.trackImpression();
                        break;
                    case LOADED: {
                        // Without an ad event object the loaded signal is only logged as an error
                        // and dropped.
                        zz adEvent = sessionManager.adEvent;
                        if (adEvent == null) {
                            LogUtil.error("zz", "Failed to register displayAdLoaded. AdEvent is null");
                            break;
                        }
                        adEvent.zr();
                        break;
                    }
                    default:
                        break;
                }
            } else {
                LogUtil.log(5, "zt", "Unable to trackOmHtmlAdEvent: AdSessionManager is null");
            }
        }
        // Runs for every event whichever branch above was taken; a missing or empty list only logs
        // a message.
        ArrayList<String> trackingUrlsForEvent = (ArrayList<String>) trackingUrls.get(event);
        if (trackingUrlsForEvent != null && !trackingUrlsForEvent.isEmpty()) {
            boolean eventIsImpression = event.equals(TrackingEvent.IMPRESSION);
            if (eventIsImpression) {
                // Impression URLs run one at a time on the calling thread, each inside its own
                // try, so one failure is logged and the remaining URLs still fire.
                for (String url : trackingUrlsForEvent) {
                    // Null and empty URL strings are skipped.
                    if (url != null && url.length() != 0) {
                        Services services = Services.instance;
                        try {
                            new RequestRetryTask(url).run();
                        } catch (Throwable e) {
                            a_2.u(e, 6, ": ", "Service: Tracking URL failed");
                        }
                    }
                }
            } else {
                // Non-impression events hand the whole list over in a single call.
                UrlTracker.trackUrls(trackingUrlsForEvent);
            }
        } else {
            LogUtil.log(2, "zs", "Event " + event + ": url not found for tracking");
        }
    }
}
