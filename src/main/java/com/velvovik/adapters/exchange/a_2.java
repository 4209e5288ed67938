package com.velvovik.adapters.exchange;

import android.util.Log;

/** Log lines of the exchange adapter. */
public final class a_2 {
    private a_2() {
    }

    /** An error line. */
    public static void a(String tag, String message) {
        Log.e(tag, message);
    }

    /** A line at the given priority. */
    public static void b(int priority, String tag, String message) {
        // The priority is a Log level number, such as Log.WARN, so the caller picks the level.
        Log.println(priority, tag, message);
    }
}
