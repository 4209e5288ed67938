package E3;

import com.facebook.m;
import java.util.HashMap;

/** Builder of a mediation manager. */
public final class H_2 {
    /** Ad type flags. */
    public int c;
    /** Told when the manager is initialised. */
    public m d_3;
    /** CAS ID. */
    public String e_3 = "";
    /** Mediation extras. */
    public final HashMap<String, String> f_3 = new HashMap<>();
    /**
     * Consent flow settings for this manager; null until one is assigned.
     */
    public D g;
}
