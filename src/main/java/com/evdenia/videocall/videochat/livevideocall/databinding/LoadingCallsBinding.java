/*
 * Holds typed references to the views of the loading_calls layout: a RelativeLayout root
 * containing a Lottie animation, a native ad view and its parent, a scroll view and two text
 * views. Either inflate overload builds the layout and passes the new root to bind; a caller that
 * already has the inflated view can call bind directly. bind looks up every required child by id
 * and builds the holder in one step. If any child is missing, the whole bind fails with a
 * NullPointerException naming that id, so every field of a constructed instance is non-null.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class LoadingCallsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private LoadingCallsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout load,
      @NonNull LottieAnimationView loadingAnimation, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull ScrollView scrollView,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.load = load;
    this.loadingAnimation = loadingAnimation;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root whose layout params are not taken from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because with true the inflater would return the parent instead
    // of the new root. The parent still supplies layout params, and addView below does the
    // attaching. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.loading_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingCallsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that after a break it names the view that failed. For
    // example, if load and loading_animation are found but native_ad_view is not, the block exits
    // with id equal to R.id.native_ad_view and the later lookups never run.
    missingId: {
      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new LoadingCallsBinding((RelativeLayout) rootView, load, loadingAnimation,
          nativeAdView, nativeParent, scrollView, textView, textView2);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
