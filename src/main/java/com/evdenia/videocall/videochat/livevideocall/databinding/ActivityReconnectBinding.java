/*
 * Binds the activity_reconnect layout to typed references. inflate builds the view tree, and bind
 * finds nine required children under the root, throwing if any is absent. The root has to be a
 * RelativeLayout, because bind casts it before calling the private constructor. All fields are
 * final, so one instance always refers to the same inflated tree.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

@SuppressWarnings("unused")
public final class ActivityReconnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton connectMore;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Custom view class from the app's ads package. bind requires it under native_ad_view like any
   * other child.
   */
  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final RelativeLayout rolTab;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityReconnectBinding(@NonNull RelativeLayout rootView, @NonNull TextView activity,
      @NonNull ImageView back, @NonNull AppCompatButton connectMore,
      @NonNull LottieAnimationView loadingAnimation, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull RelativeLayout rolTab,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.activity = activity;
    this.back = back;
    this.connectMore = connectMore;
    this.loadingAnimation = loadingAnimation;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.rolTab = rolTab;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand. With true, LayoutInflater
    // would return parent instead of the layout's root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_reconnect, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconnectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the id just searched, so the code after the block knows which
    // lookup failed. Getting through the block means the return inside it ran.
    missingId: {
      id = R.id.activity;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, which the check below relies on.
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.connect_more;
      AppCompatButton connectMore = ViewBindings.findChildViewById(rootView, id);
      if (connectMore == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      CASNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_parent;
      RelativeLayout nativeParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeParent == null) {
        break missingId;
      }

      id = R.id.rolTab;
      RelativeLayout rolTab = ViewBindings.findChildViewById(rootView, id);
      if (rolTab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityReconnectBinding((RelativeLayout) rootView, activity, back, connectMore,
          loadingAnimation, nativeAdView, nativeParent, rolTab, scrollView, title);
    }
    // Runs only after a break. getResourceName turns the integer id back into its full resource
    // name; for example, a missing title is reported with a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as that exception type, with
    // the message naming the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
