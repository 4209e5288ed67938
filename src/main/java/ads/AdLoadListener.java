package ads;

/** Load events of a manager's full-screen ads. */
public interface AdLoadListener {
    /**
     * Told when an ad of type has loaded.
     */
    void onAdLoaded(AdType type);

    /**
     * error says why the load of that type failed.
     */
    void onAdFailedToLoad(AdType type, String error);
}
