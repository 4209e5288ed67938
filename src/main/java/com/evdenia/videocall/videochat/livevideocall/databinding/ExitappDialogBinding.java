/*
 * Binds the exitapp_dialog layout to its two buttons and the native ad views under a
 * RelativeLayout root. inflate builds the tree, optionally adds it to a parent, then delegates to
 * bind. bind resolves each required child by id in order and either returns a fully populated
 * binding or throws naming the first missing id.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class ExitappDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton dismis;

  @NonNull
  public final AppCompatButton exitDialogExit;

  /**
   * A view with id nativeAdView of another class makes the assignment in bind throw
   * ClassCastException, so the layout must declare it with this exact type.
   */
  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  private ExitappDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton dismis,
      @NonNull AppCompatButton exitDialogExit, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent) {
    this.rootView = rootView;
    this.dismis = dismis;
    this.exitDialogExit = exitDialogExit;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitappDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitappDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exitapp_dialog, parent, false);
    // parent is dereferenced only on this path, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitappDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dismis;
      AppCompatButton dismis = ViewBindings.findChildViewById(rootView, id);
      if (dismis == null) {
        break missingId;
      }

      id = R.id.exit_dialog_exit;
      AppCompatButton exitDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogExit == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      CASNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeParent;
      RelativeLayout nativeParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeParent == null) {
        break missingId;
      }

      return new ExitappDialogBinding((RelativeLayout) rootView, dismis, exitDialogExit,
          nativeAdView, nativeParent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // NullPointerException is the type this binding uses to report a layout lacking a required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
