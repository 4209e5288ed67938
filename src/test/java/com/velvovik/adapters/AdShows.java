package com.velvovik.adapters;

import android.app.Activity;
import android.content.Intent;

import com.evdenia.videocall.videochat.livevideocall.AdWait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.AdInfo;
import ads.ContentCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The show callbacks of the ads an adapter test shows, and the close of their ad activities. */
final class AdShows {
    /**
     * Callback events in the order they fired, collected across every show that uses this
     * instance.
     */
    final List<String> events = new ArrayList<>();

    ContentCallback callback() {
        return new ContentCallback() {
            public void onShown(AdInfo info) { events.add("shown"); }
            public void onShowFailed(String message) { events.add("failed " + message); }
            public void onClicked() { events.add("clicked"); }
            public void onComplete() { events.add("complete"); }
            public void onClosed() { events.add("closed"); }
        };
    }

    /** The ad shows in the network's ad activity [type]; its close button closes it. */
    static void close(Class<? extends Activity> type) throws InterruptedException {
        Intent[] shown = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first one found is kept in shown[0]
        // and never read twice.
        AdWait.until(() -> shown[0] != null || (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), shown[0].getComponent().getClassName());
        // Closing the ad activity ends the ad, which the tests expect to report as "closed".
        Robolectric.buildActivity(type, shown[0]).setup().get().findViewById(android.R.id.closeButton).performClick();
        // Idle so callbacks posted to the main looper have run before events are checked.
        ShadowLooper.idleMainLooper();
    }
}
