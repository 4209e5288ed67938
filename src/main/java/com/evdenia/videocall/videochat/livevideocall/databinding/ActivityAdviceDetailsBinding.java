/*
 * Binds the advice details screen's layout to seven typed child views under a RelativeLayout root.
 * It follows an inflate-then-bind path: inflate loads the layout and optionally attaches it, then
 * bind looks up each child by id in order and throws on the first one that is missing. Among the
 * stored views are a native ad view and a parent container, alongside text and image views.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class ActivityAdviceDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videCall;

  /**
   * Only bind calls this, and only after all seven lookups succeed, so every field is non-null.
   */
  private ActivityAdviceDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView desc, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull RelativeLayout tab, @NonNull TextView title,
      @NonNull ImageView videCall) {
    this.rootView = rootView;
    this.back = back;
    this.desc = desc;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.tab = tab;
    this.title = title;
    this.videCall = videCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws a NullPointerException. The root
   * is always inflated unattached first, so bind receives the layout's own root rather than the
   * parent.
   */
  @NonNull
  public static ActivityAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after the block. The only other way out of the block
    // is the return at its end.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // Native ad view type from the app's ads package. It is found and stored like the other
      // children, and this class does no ad loading.
      CASNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_parent;
      RelativeLayout nativeParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeParent == null) {
        break missingId;
      }

      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vide_call;
      ImageView videCall = ViewBindings.findChildViewById(rootView, id);
      if (videCall == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws a
      // ClassCastException.
      return new ActivityAdviceDetailsBinding((RelativeLayout) rootView, back, desc, nativeAdView,
          nativeParent, tab, title, videCall);
    }
    // id holds the failed lookup's id. For example, if only title is missing, back, desc,
    // native_ad_view, native_parent and tab are found first, and the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
