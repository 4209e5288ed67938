package p;

/** Result of a manager's initialisation: the error, or null on success, and the manager. */
public final class i_2 {
    public final String a;
    public final ads.AdManager b;

    /**
     * Both fields are final; to change a result, build a new one.
     */
    public i_2(String error, ads.AdManager manager) {
        a = error;
        b = manager;
    }
}
