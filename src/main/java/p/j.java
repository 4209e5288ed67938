package p;

import ads.AdManager;
import android.app.Activity;
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList;

/** {@link AdManager} under its short member names. */
public interface j extends AdManager {
    default boolean a() {
        return isRewardedAdReady();
    }

    default ListenerList b() {
        return getOnAdLoadEvent();
    }

    default void c() {
        loadRewardedAd();
    }

    default void d() {
        loadInterstitial();
    }

    default void e(Activity activity, a_2 callback) {
        showInterstitial(activity, callback);
    }

    default void g(Activity activity, a_2 callback) {
        showRewardedAd(activity, callback);
    }

    default boolean h() {
        return isInterstitialReady();
    }
}
