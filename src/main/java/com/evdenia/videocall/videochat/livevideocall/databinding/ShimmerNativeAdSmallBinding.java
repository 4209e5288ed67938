/*
 * Typed wrapper for the small native-ad shimmer layout, whose root ShimmerFrameLayout is also the
 * only view exposed. inflate(inflater) inflates with no parent and no attaching, and the
 * three-argument inflate optionally adds the result to a parent. bind turns any given root into
 * the binding after a null check and a cast.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class ShimmerNativeAdSmallBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerNativeAdSmallBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_native_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeAdSmallBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently, since casting null succeeds,
    // and the binding would hold null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    return new ShimmerNativeAdSmallBinding((ShimmerFrameLayout) rootView, shimmerContainer);
  }
}
