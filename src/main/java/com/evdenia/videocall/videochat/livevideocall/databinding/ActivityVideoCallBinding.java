/*
 * Binds the twenty-one views of the activity_video_call layout, rooted in a ConstraintLayout, to
 * final typed fields. The inflate overloads create the layout and hand its root to bind. bind
 * resolves ids one at a time and builds the binding only after all have been found. The fields
 * include two ConstraintLayout Groups, a WebView, a Lottie animation view and a native ad view.
 * The first id that cannot be found halts the lookups with a NullPointerException naming its
 * resource.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

/**
 * Construction goes only through bind, so every instance has all its views present; the instance
 * holds references and does no work of its own.
 */
public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blck;

  @NonNull
  public final RelativeLayout connecting;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, so this one field can show or hide that whole set.
   */
  @NonNull
  public final Group controls;

  @NonNull
  public final ImageView endCall;

  @NonNull
  public final TextView gender;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Also a Group, so toggling it switches the visibility of its referenced views together.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ImageView micBtton;

  @NonNull
  public final TextView name;

  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final ImageView report;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ImageView vidBtn;

  @NonNull
  public final WebView webViewCall;

  @NonNull
  public final LinearLayout zahid;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blck,
      @NonNull RelativeLayout connecting, @NonNull Group controls, @NonNull ImageView endCall,
      @NonNull TextView gender, @NonNull LinearLayout layout, @NonNull RelativeLayout load,
      @NonNull LottieAnimationView loadingAnimation, @NonNull Group loadingGroup,
      @NonNull ImageView micBtton, @NonNull TextView name, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull ImageView report,
      @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView timer, @NonNull ImageView vidBtn, @NonNull WebView webViewCall,
      @NonNull LinearLayout zahid) {
    this.rootView = rootView;
    this.blck = blck;
    this.connecting = connecting;
    this.controls = controls;
    this.endCall = endCall;
    this.gender = gender;
    this.layout = layout;
    this.load = load;
    this.loadingAnimation = loadingAnimation;
    this.loadingGroup = loadingGroup;
    this.micBtton = micBtton;
    this.name = name;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.report = report;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView2 = textView2;
    this.timer = timer;
    this.vidBtn = vidBtn;
    this.webViewCall = webViewCall;
    this.zahid = zahid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout at the top of the layout, which is the view to hand to
    // setContentView; the other fields are found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root while still using parent for
    // layout params; a true value would return parent, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before looking up, so breaking out leaves id on the first view not found
    // and the later lookups are skipped. With twenty-one ids, a missing timer would stop the
    // search after seventeen successful lookups, leaving vidBtn, webViewCall and zahid untried.
    missingId: {
      id = R.id.blck;
      ImageView blck = ViewBindings.findChildViewById(rootView, id);
      if (blck == null) {
        break missingId;
      }

      id = R.id.connecting;
      RelativeLayout connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.controls;
      // Groups are View subclasses, so they are found by id like any other child.
      Group controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.endCall;
      ImageView endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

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

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.mic_btton;
      ImageView micBtton = ViewBindings.findChildViewById(rootView, id);
      if (micBtton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // The inferred return type means a view under native_ad_view that is not a CASNativeAdView
      // throws ClassCastException here instead of taking the break.
      CASNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_parent;
      RelativeLayout nativeParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeParent == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.scroll_view;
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

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.vid_btn;
      ImageView vidBtn = ViewBindings.findChildViewById(rootView, id);
      if (vidBtn == null) {
        break missingId;
      }

      id = R.id.webViewCall;
      WebView webViewCall = ViewBindings.findChildViewById(rootView, id);
      if (webViewCall == null) {
        break missingId;
      }

      id = R.id.zahid;
      LinearLayout zahid = ViewBindings.findChildViewById(rootView, id);
      if (zahid == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, the same type getRoot
      // returns.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, blck, connecting, controls,
          endCall, gender, layout, load, loadingAnimation, loadingGroup, micBtton, name,
          nativeAdView, nativeParent, report, scrollView, textView, textView2, timer, vidBtn,
          webViewCall, zahid);
    }
    // Reached only by break; getResourceName turns the numeric id into its package:type/entry
    // name, so a missing timer reports <package>:id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
