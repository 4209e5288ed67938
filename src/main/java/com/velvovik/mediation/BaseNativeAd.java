package com.velvovik.mediation;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.graphics.drawable.Drawable;
import com.velvovik.mediation.api.AdEventListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.nativead.CASNativeView;
import java.util.List;

/**
 * A native ad loaded by a network: its assets (j headline, k body, r advertiser, l_3 call to action, n icon, p_3 media
 * image, q_3 star rating, t price, s store, u_2 has video, x media aspect ratio), h once it expired, and its views;
 * the network's own media view, drawables, media type and labels where it has them.
 */
public abstract class BaseNativeAd extends MediationAd implements View.OnClickListener {
    public String j, k, r, l_3, t, s;
    public String adLabel, privacyLink, privacyText, sponsoredLabel;
    public Drawable iconDrawable, mainImageDrawable;
    public boolean hasMediaView;
    public int mediaType;
    public Uri n, p_3;
    public Double q_3;
    public boolean u_2, h;
    public float x;

    public BaseNativeAd() {
    }

    public BaseNativeAd(int type, String unitId) {
        super(type, unitId);
    }

    /** The network's ad choices view, if it has one. */
    public View i(Context context) {
        // Null by default, for a network that has no view of its own; the same holds for j.
        return null;
    }

    /** The network's media view, if it has one. */
    public View j(Context context) {
        return null;
    }

    /** The ad leaves [assets]. */
    public void k(FrameLayout displayView, FrameLayout container, CASNativeView assets) {
    }

    /** The ad is shown in [assets]; its events go to [listener]. */
    public void m(FrameLayout displayView, FrameLayout container, CASNativeView assets, AdEventListener listener) {
    }

    @Override
    public void onClick(View view) {
    }

    /** A tap on any of [views] is a click on the ad. */
    public void q(List<View> views) {
        // Each view's existing click listener is replaced by this ad.
        for (View view : views) view.setOnClickListener(this);
    }
}
