package p;

import ads.AdInfo;
import ads.ContentCallbackAdapter;

/** {@link ContentCallbackAdapter} that takes the ad info as {@link f}. */
public abstract class d extends ContentCallbackAdapter implements a_2 {
    @Override
    public final void onShown(AdInfo info) {
        onShown((f) info);
    }

    @Override
    public final void onAdRevenuePaid(AdInfo info) {
        onAdRevenuePaid((f) info);
    }

    public void onShown(f info) {
    }

    public void onAdRevenuePaid(f info) {
    }
}
