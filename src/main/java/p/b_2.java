/*
 * Carries an ad failure as a fixed code and an optional message; shared constants cover the common
 * failures, and each text accessor falls back to a text built from the code when no message was
 * given.
 */
package p;

/** An ad error: a code and a message. */
public class b_2 {
    public static final b_2 NO_FILL = new b_2(1, "No Fill");
    public static final b_2 TIMEOUT = new b_2(4, "Timeout");
    public static final b_2 EXPIRED = new b_2(5, "Ad expired");
    public static final b_2 NO_CONNECTION = new b_2(9, "No internet connection detected");
    public static final b_2 NOT_INITIALIZED = new b_2(7, "Not initialized");
    public static final b_2 NOT_READY = new b_2(6, "Ad not ready");
    public static final b_2 SHOW_FAILED = new b_2(14, "Show failed");

    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * With a null message the text is built from the code, so code 11 gives "Error 11".
     */
    public String getMessage() {
        return message == null ? "Error " + code : message;
    }

    public final String a() {
        return getMessage();
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
