/*
 * Declares the data-binding holder for popup_permission, with an ok text view and camera and
 * microphone image views. It extends ViewDataBinding and is abstract, so binding and inflation go
 * through ViewDataBinding's bind and inflateInternal, which choose the binding for the layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdenia.videocall.videochat.livevideocall.R;

public abstract class PopupPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnok;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgMicro;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the three view
   * arguments are stored as the public fields.
   */
  public PopupPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnok, ImageView imgCamera, ImageView imgMicro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.imgCamera = imgCamera;
    this.imgMicro = imgMicro;
  }

  public static PopupPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create, and the cast assumes the view was inflated
    // from popup_permission.
    return (PopupPermissionBinding)bind(component, view, R.layout.popup_permission);
  }

  @Deprecated
  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged, so it decides whether the view is
    // attached to root.
    return (PopupPermissionBinding)inflateInternal(inflater, R.layout.popup_permission, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view from popup_permission.
    return (PopupPermissionBinding)inflateInternal(inflater, R.layout.popup_permission, null, false, component);
  }
}
