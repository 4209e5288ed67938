/*
 * Gives typed access to the larger_dialog_layout native-ad layout. Its root is a CASNativeView
 * holding body, headline and label texts, an icon and its card, a call-to-action button, a choices
 * view and a media view. inflate creates the tree detached and passes it to bind. bind looks up
 * the eight children by id in a fixed order and builds the binding only if every one is found;
 * otherwise it throws naming the first missing id. The root is exposed both through getRoot and as
 * nativeAdView, so the two refer to one object.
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

public final class LargerDialogLayoutBinding implements ViewBinding {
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
  public final TextView adLabel;

  @NonNull
  public final CASMediaView adMediaView;

  @NonNull
  public final CardView cvIconApp;

  /**
   * No child lookup backs this field: it is the root itself, cast in bind.
   */
  @NonNull
  public final CASNativeView nativeAdView;

  private LargerDialogLayoutBinding(@NonNull CASNativeView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull CASChoicesView adChoicesView,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull TextView adLabel,
      @NonNull CASMediaView adMediaView, @NonNull CardView cvIconApp,
      @NonNull CASNativeView nativeAdView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesView = adChoicesView;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adLabel = adLabel;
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
  public static LargerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind expects, not the parent.
    // Attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.larger_dialog_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out leaves id pointing at the first
    // missing child. The lookups follow the field order, from ad_body to cv_icon_app.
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

      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      CASMediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.cv_icon_app;
      CardView cvIconApp = ViewBindings.findChildViewById(rootView, id);
      if (cvIconApp == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root of another type fails here with a
      // ClassCastException even when all eight children were found.
      CASNativeView nativeAdView = (CASNativeView) rootView;

      return new LargerDialogLayoutBinding((CASNativeView) rootView, adBody, adCallToAction,
          adChoicesView, adHeadline, adIcon, adLabel, adMediaView, cvIconApp, nativeAdView);
    }
    // Reached only through a break. If ad_icon were absent, for example, the message would end
    // with its resource name, id/ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
