// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served by the registry): the type
// of a loaded rewarded ad; the app never loads one.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public abstract void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener listener);
}
