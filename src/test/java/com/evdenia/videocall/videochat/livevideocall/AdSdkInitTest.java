/*
 * Checks that starting the application under Robolectric builds the fullscreen ad holder and
 * finishes ad SDK initialisation.
 */
package com.evdenia.videocall.videochat.livevideocall;

import com.velvovik.internal.mediation.FullscreenAdHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInitTest {

    @Test
    public void applicationStartInitialisesTheAdSdkWithoutError() throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about five seconds in all; idling the main
        // looper each round lets the report reach the log, and the first line under the app's tag
        // must be the success text.
        assertTrue(AppApplication.adManager instanceof FullscreenAdHolder);
        // The SDK initialises on its background thread and reports on the main looper.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag(AppApplication.TAG).isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ad manager initialized", ShadowLog.getLogsForTag(AppApplication.TAG).get(0).msg);
        assertTrue(AppApplication.isAdMobInitialized);
    }
}
