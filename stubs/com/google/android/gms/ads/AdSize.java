// Stand-in for the Google Mobile Ads SDK's AdSize: the anchored adaptive banner size for a width.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screen = Math.round(context.getResources().getConfiguration().screenHeightDp * 0.15f);
        int height = width > 655 ? Math.round(width / 728f * 90) : width > 632 ? 81
                : width > 526 ? Math.round(width / 468f * 60) : width > 432 ? 68 : Math.round(width / 320f * 50);
        // Only the height is kept; Google's AdSize keeps the width too.
        return new AdSize(Math.max(Math.min(height, Math.min(90, screen)), 50));
    }

    public int getHeight() {
        return height;
    }
}
