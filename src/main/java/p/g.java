package p;

/** {@link ads.AdType} with its index in field b. */
public enum g {
    Banner, Interstitial, Rewarded, Native;

    public final int b = ordinal();
}
