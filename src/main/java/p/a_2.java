package p;

/** {@link ads.ContentCallback} under its short name; {@link d} takes the info as {@link f}. */
public interface a_2 extends ads.ContentCallback {
}
