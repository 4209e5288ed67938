package q;

/** Global ad settings, held by {@link a_2#a}. */
public final class AdsSettings {
    /** Loading mode: 5 is manual (the app calls load), other modes load automatically. */
    public int f = 2;
    /** A rewarded ad with no fill may be replaced by an interstitial. */
    public boolean extraFillInterstitial;
    /** Devices that get test ads and the consent form's debug settings. */
    public final java.util.List<String> testDeviceIds = new java.util.ArrayList<>();
}
