package E3;

import com.facebook.m;

/** Consent flow settings handed to the manager builder. */
public final class D {
    /** Shown automatically when needed. */
    public boolean a = true;
    /** The dialog may be cancelled. */
    public boolean b = true;
    /** Debug geography, 1 = as detected. */
    public int c = 1;
    /** Told when the flow is dismissed. */
    public m d;
}
