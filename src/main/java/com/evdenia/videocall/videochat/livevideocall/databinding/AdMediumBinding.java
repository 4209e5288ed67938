/*
 * Binds the ad_medium layout, whose root is a CASNativeView, to its body, headline,
 * call-to-action, choices and media child views. Both inflate overloads inflate the layout and
 * pass it to bind. bind resolves the five ids in order and throws a NullPointerException naming
 * the first one that is absent. On success, getRoot returns the CASNativeView root.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvovik.sdk.nativead.CASChoicesView;
import com.velvovik.sdk.nativead.CASMediaView;
import com.velvovik.sdk.nativead.CASNativeView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class AdMediumBinding implements ViewBinding {
  /**
   * This is the root cast in bind; the five child fields all sit beneath it.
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

  @NonNull
  public final CASMediaView adMediaView;

  /**
   * Only bind reaches this constructor, after every argument has been found, so no argument is
   * checked here.
   */
  private AdMediumBinding(@NonNull CASNativeView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull CASChoicesView adChoicesView,
      @NonNull TextView adHeadline, @NonNull CASMediaView adMediaView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesView = adChoicesView;
    this.adHeadline = adHeadline;
    this.adMediaView = adMediaView;
  }

  @Override
  @NonNull
  public CASNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the CASNativeView
    // root itself. The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMediumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows each lookup in turn. A layout that has the body, call-to-action and choices views
    // but no R.id.ad_headline breaks out with id set to that headline id.
    missingId: {
      id = R.id.ad_body;
      // findChildViewById looks only beneath rootView, so a root that itself carried one of these
      // ids would not count.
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

      id = R.id.ad_media_view;
      CASMediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // The root must be a CASNativeView, or this cast throws ClassCastException after all
      // children were found.
      return new AdMediumBinding((CASNativeView) rootView, adBody, adCallToAction, adChoicesView,
          adHeadline, adMediaView);
    }
    // Converts the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
