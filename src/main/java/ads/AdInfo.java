package ads;

/** Information about one shown ad, passed to {@link ContentCallback}. */
public interface AdInfo {
}
