package logging;

import android.util.Log;

/** The SDK's log line printer. */
public final class Logger {
    private Logger() {
    }

    public static void println(int priority, String tag, String message) {
        // Prints at whatever priority it is given; nothing here filters by level.
        Log.println(priority, tag, message);
    }
}
