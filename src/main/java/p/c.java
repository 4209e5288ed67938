package p;

import ads.AdLoadListener;
import ads.AdType;

/** {@link AdLoadListener} that takes the type as {@link g}. */
public interface c extends AdLoadListener {
    void onAdLoaded(g type);

    void onAdFailedToLoad(g type, String error);

    @Override
    default void onAdLoaded(AdType type) {
        onAdLoaded(g.values()[type.ordinal()]);
    }

    @Override
    default void onAdFailedToLoad(AdType type, String error) {
        onAdFailedToLoad(g.values()[type.ordinal()], error);
    }
}
