package text;

import android.util.Log;

/** Text of a throwable for the SDK's log lines. */
public final class Throwables {
    private Throwables() {
    }

    /** Appends the throwable's class, message and stack trace to the builder and returns the text. */
    public static String describe(Throwable throwable, StringBuilder builder) {
        // getStackTraceString already holds the class, message and trace. Any text the builder
        // held before stays in front.
        return builder.append(Log.getStackTraceString(throwable)).toString();
    }
}
