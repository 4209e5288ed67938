/*
 * Holds the close button, sheet container, tab layout and view pager of the layout_giftsheet
 * layout, and provides static factories that inflate it or bind an existing view to it. The
 * shorter overloads supply DataBindingUtil's default component and forward to deprecated
 * overloads. Those pass layout_giftsheet to ViewDataBinding's bind or inflateInternal and cast the
 * result back to this type. The four view references are final and are set once in the
 * constructor.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class LayoutGiftsheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout lytSheet;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is the number of observed fields; LayoutGiftsheetBindingImpl passes 0.
   */
  public LayoutGiftsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout lytSheet, TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.lytSheet = lytSheet;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  public static LayoutGiftsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGiftsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiftsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_giftsheet.
    return (LayoutGiftsheetBinding)bind(component, view, com.evdenia.videocall.videochat.livevideocall.R.layout.layout_giftsheet);
  }

  @Deprecated
  @NonNull
  public static LayoutGiftsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutGiftsheetBinding)inflateInternal(inflater, com.evdenia.videocall.videochat.livevideocall.R.layout.layout_giftsheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGiftsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return (LayoutGiftsheetBinding)inflateInternal(inflater, com.evdenia.videocall.videochat.livevideocall.R.layout.layout_giftsheet, null, false, component);
  }
}
