package ads;

import android.app.Activity;
import com.velvovik.adapters.exchange.rendering.views.browser.ListenerList;

/** The mediation manager of one CAS ID: loads and shows its full-screen ads. */
public interface AdManager {
    /**
     * The CAS ID; CASBannerView loads its banners with it.
     */
    String getManagerID();

    /** The {@link AdLoadListener}s told of every load result. */
    ListenerList getOnAdLoadEvent();

    void loadInterstitial();

    void loadRewardedAd();

    boolean isInterstitialReady();

    boolean isRewardedAdReady();

    /**
     * callback hears the events of this one shown ad.
     */
    void showInterstitial(Activity activity, ContentCallback callback);

    void showRewardedAd(Activity activity, ContentCallback callback);
}
