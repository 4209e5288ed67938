package q;

import ads.AdManager;

/** The SDK singleton: the global settings and the last built manager. */
public final class a_2 {
    /**
     * A single mutable settings object that every later reader shares.
     */
    public static final AdsSettings a = new AdsSettings();
    public static AdManager c;

    private a_2() {
    }
}
