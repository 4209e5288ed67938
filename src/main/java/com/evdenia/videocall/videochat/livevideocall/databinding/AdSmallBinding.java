/*
 * Binds the ad_small layout, rooted at a CASNativeView, to its body, headline, icon,
 * call-to-action and choices child views. It follows the same path as the medium ad binding:
 * inflate creates the layout, then bind looks up the five ids in order. bind either builds the
 * object or throws, naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvovik.sdk.nativead.CASChoicesView;
import com.velvovik.sdk.nativead.CASNativeView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class AdSmallBinding implements ViewBinding {
  /**
   * This holds the root that bind casts to CASNativeView, and getRoot returns it.
   */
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

  /**
   * An ImageView under R.id.ad_icon takes the slot that a media view fills in ad_medium. The other
   * four children use the same ids in both layouts.
   */
  @NonNull
  public final ImageView adIcon;

  private AdSmallBinding(@NonNull CASNativeView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull CASChoicesView adChoicesView,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesView = adChoicesView;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
  }

  @Override
  @NonNull
  public CASNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, with layout params taken from parent. The addView below
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If R.id.ad_icon is the only absent id, the four earlier lookups
    // succeed and the message names id/ad_icon.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_choices_view;
      CASChoicesView adChoicesView = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesView == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // This line runs only after all five children resolved. A root of another class throws
      // ClassCastException here.
      return new AdSmallBinding((CASNativeView) rootView, adBody, adCallToAction, adChoicesView,
          adHeadline, adIcon);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
