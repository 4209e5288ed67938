package q;

import p.j;

/** The SDK singleton: the global settings and the last built manager. */
public final class a_2 {
    public static final AdsSettings a = new AdsSettings();
    public static j c;

    private a_2() {
    }
}
