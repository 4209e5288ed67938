package com.evdenia.videocall.videochat.livevideocall;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Waits for the ad SDK, which loads on its own threads and reports on the main looper. */
public final class AdWait {
    private AdWait() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 600 × 25 ms, about 15 s. The assert below then fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Advances the main looper's clock by the same 25 ms, so delayed posts come due.
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
