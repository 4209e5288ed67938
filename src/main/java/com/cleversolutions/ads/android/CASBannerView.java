package com.cleversolutions.ads.android;

import ads.AdManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.banner.a_2;

/** Banner ad view: shows the banners that its loader b gets for the manager. */
public class CASBannerView extends FrameLayout {
    public a_2 b;
    private AdManager manager;

    public CASBannerView(Context context) {
        this(context, null);
    }

    public CASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new BannerContent(context, this, attrs);
    }

    public AdManager getManager() {
        return manager;
    }

    /** Loads, and then refreshes, the banners of the manager's CAS ID. */
    public void setManager(AdManager manager) {
        this.manager = manager;
        // The constructor sets b to a BannerContent. Any other a_2 assigned to the public b makes
        // this cast throw.
        BannerContent content = (BannerContent) b;
        // Set the CAS ID before loading so that the load is for this manager.
        content.adapterInfo.setCasId(manager.getManagerID());
        content.tryLoadAd();
    }

    /** An ad shown before its window showed starts its refresh once the window shows. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        BannerContent content = (BannerContent) b;
        // Only when an ad is shown; an empty view has nothing to refresh.
        if (visibility == VISIBLE && content.currentAd != null) content.getBannerListener().scheduleRefresh(content);
    }
}
