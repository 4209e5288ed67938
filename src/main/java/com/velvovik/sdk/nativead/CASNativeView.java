package com.velvovik.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.velvovik.internal.content.nativead.d;
import com.velvovik.mediation.BaseNativeAd;

/** Root view of a native ad layout: the asset views the ad fills and the ad shown in it. */
public class CASNativeView extends FrameLayout {
    /**
     * Any asset view may be left null; every use checks for null or for the view's type first.
     */
    public View adChoicesView, mediaView, headlineView, iconView, callToActionView, bodyView, advertiserView;
    public c nativeAd;
    /** The frame that holds the layout's content; a network may wrap it in its own view while its ad shows. */
    private FrameLayout container;

    public CASNativeView(Context context) {
        this(context, null);
    }

    public CASNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The asset views that open the ad when tapped. */
    public java.util.List<View> getClickableViews() {
        // The ad choices and advertiser views are left out, so taps on them are not clicks.
        java.util.List<View> views = new java.util.ArrayList<>();
        for (View view : new View[]{headlineView, iconView, callToActionView, bodyView, mediaView}) {
            if (view != null) views.add(view);
        }
        return views;
    }

    /** Shows [ad]: the asset views get its texts, icon and media view, then its network shows it. */
    public void setNativeAd(c ad) {
        // The previous ad gets its k call only if it was a d and the container exists, meaning it
        // was shown before.
        if (nativeAd instanceof d && container != null) ((d) nativeAd).b.k(this, container, this);
        nativeAd = ad;
        // Any other kind of c is stored but fills no assets.
        if (!(ad instanceof d)) return;
        BaseNativeAd assets = ((d) ad).b;
        setText(headlineView, assets.j);
        setText(bodyView, assets.k);
        setText(callToActionView, assets.l_3);
        setText(advertiserView, assets.r);
        if (iconView instanceof ImageView) ((ImageView) iconView).setImageDrawable(assets.iconDrawable);
        View media = assets.j(getContext());
        if (mediaView instanceof ViewGroup && media != null) {
            // A view can have only one parent, so the media view is detached from any old parent
            // before being added here.
            if (media.getParent() != null) ((ViewGroup) media.getParent()).removeView(media);
            ((ViewGroup) mediaView).removeAllViews();
            ((ViewGroup) mediaView).addView(media);
        }
        // Built once. On the first show, every existing child moves into container, which then
        // becomes this view's only child.
        if (container == null) {
            container = new FrameLayout(getContext());
            // Always takes index 0, because each removal shifts the remaining children down.
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                removeViewAt(0);
                container.addView(child);
            }
            addView(container);
        }
        // Called last, once the texts, icon, media and container are all in place.
        assets.m(this, container, this, (d) ad);
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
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
