package com.velvovik.internal.content.banner;

/** The loader behind a {@link com.cleversolutions.ads.android.CASBannerView}. */
public interface a_2 {
    /** Starts or stops loading and refreshing. */
    void D(boolean active);

    /** Drops the current ad, or only a prepared one not yet shown. */
    void Z(boolean onlyPrepared);
}
