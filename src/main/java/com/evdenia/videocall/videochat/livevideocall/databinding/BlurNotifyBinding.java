/*
 * Declares the data-binding type for the blur_notify layout and exposes its noo and yess buttons,
 * which the concrete subclass fills in. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with the layout id R.layout.blur_notify. Each uses
 * DataBindingUtil's default component unless a component is passed explicitly.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdenia.videocall.videochat.livevideocall.R;

@SuppressWarnings("unchecked")
public abstract class BlurNotifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton noo;

  @NonNull
  public final AppCompatButton yess;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  public BlurNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton noo, AppCompatButton yess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noo = noo;
    this.yess = yess;
  }

  @NonNull
  public static BlurNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlurNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlurNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.blur_notify and returns the binding created for it;
    // attachToRoot decides whether the new view joins root.
    return ViewDataBinding.<BlurNotifyBinding>inflateInternal(inflater, R.layout.blur_notify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlurNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BlurNotifyBinding>inflateInternal(inflater, R.layout.blur_notify, null, false, component);
  }

  public static BlurNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlurNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding created for R.layout.blur_notify, and the cast assumes that
    // binding is of this type.
    return (BlurNotifyBinding)bind(component, view, R.layout.blur_notify);
  }
}
