package ads;

/** Ad formats a manager loads; the ordinal is the index the SDK stores. */
public enum AdType {
    /**
     * Keep this order: reordering changes the indices the SDK stores.
     */
    Banner, Interstitial, Rewarded, Native
}
