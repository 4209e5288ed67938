package com.velvovik.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Root view of a native ad layout: the asset views the ad fills and the ad shown in it. */
public class CASNativeView extends FrameLayout {
    public View adChoicesView, mediaView, headlineView, iconView, callToActionView, bodyView, advertiserView;
    public c nativeAd;

    public CASNativeView(Context context) {
        this(context, null);
    }

    public CASNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The asset views that open the ad when tapped. */
    public java.util.List<View> getClickableViews() {
        java.util.List<View> views = new java.util.ArrayList<>();
        for (View view : new View[]{headlineView, iconView, callToActionView, bodyView, mediaView}) {
            if (view != null) views.add(view);
        }
        return views;
    }

    public void setNativeAd(c ad) {
        nativeAd = ad;
    }

    public void setAdChoicesView(View view) {
        adChoicesView = view;
    }

    public void setMediaView(View view) {
        mediaView = view;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }
}
