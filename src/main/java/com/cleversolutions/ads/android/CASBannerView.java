package com.cleversolutions.ads.android;

import ads.AdManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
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
    }

    public AdManager getManager() {
        return manager;
    }

    public void setManager(AdManager manager) {
        this.manager = manager;
    }
}
