/*
 * Binds the admob_banner_layout layout, whose root FrameLayout is itself the ad view container. No
 * child lookup is done, so bind cannot fail for a missing id.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class AdmobBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This refers to the same object as rootView, because the layout's root serves this role.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  private AdmobBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admob_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobBannerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout adViewContainer = (FrameLayout) rootView;

    // The same view fills both constructor arguments, so getRoot() and adViewContainer return one
    // object.
    return new AdmobBannerLayoutBinding(adViewContainer, adViewContainer);
  }
}
