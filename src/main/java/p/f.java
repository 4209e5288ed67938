package p;

/** {@link ads.AdInfo} under its short name. */
public interface f extends ads.AdInfo {
}
