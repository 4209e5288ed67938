/*
 * Binds the native_ad_layout_large layout, whose root is a CASNativeView, to fields for the ad
 * body, headline, icon, icon card, media view, choices view and call-to-action button. inflate
 * creates the layout and hands its root to bind. bind checks seven children by id, then stores the
 * root itself as nativeAdView. That makes eight view fields from seven lookups. A missing child
 * stops the bind with a NullPointerException carrying its resource name.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvovik.sdk.nativead.CASChoicesView;
import com.velvovik.sdk.nativead.CASMediaView;
import com.velvovik.sdk.nativead.CASNativeView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class NativeAdLayoutLargeBinding implements ViewBinding {
  @NonNull
  private final CASNativeView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final CASChoicesView adChoicesView;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final CASMediaView adMediaView;

  @NonNull
  public final CardView cvIconApp;

  /**
   * This is the same object as rootView; it lets callers reach the root as a public field as well
   * as through getRoot.
   */
  @NonNull
  public final CASNativeView nativeAdView;

  private NativeAdLayoutLargeBinding(@NonNull CASNativeView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull CASChoicesView adChoicesView,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull CASMediaView adMediaView,
      @NonNull CardView cvIconApp, @NonNull CASNativeView nativeAdView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesView = adChoicesView;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMediaView = adMediaView;
    this.cvIconApp = cvIconApp;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public CASNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the CASNativeView root itself, which bind needs. The parent,
    // if given, only lends layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.native_ad_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the view being looked up. For example, if adBody, adCallToAction and adChoicesView
    // are found but adHeadline is not, the block exits with id equal to R.id.adHeadline and the
    // icon, media and card lookups are skipped.
    missingId: {
      id = R.id.adBody;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adChoicesView;
      CASChoicesView adChoicesView = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesView == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      CASMediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.cvIconApp;
      CardView cvIconApp = ViewBindings.findChildViewById(rootView, id);
      if (cvIconApp == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a child lookup because it is the root, not one of
      // its children. A root that is not a CASNativeView throws ClassCastException here.
      CASNativeView nativeAdView = (CASNativeView) rootView;

      // Both casts yield the same object, so rootView and nativeAdView always refer to one view.
      return new NativeAdLayoutLargeBinding((CASNativeView) rootView, adBody, adCallToAction,
          adChoicesView, adHeadline, adIcon, adMediaView, cvIconApp, nativeAdView);
    }
    // Reached only after a break; id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
