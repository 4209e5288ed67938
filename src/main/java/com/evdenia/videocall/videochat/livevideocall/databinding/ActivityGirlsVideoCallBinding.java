/*
 * Holds typed references to the views of the activity_girls_video_call layout, so callers reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands it to
 * bind. bind searches under the root for twenty required views in a fixed order and passes them,
 * with the root, to the private constructor. If any lookup fails, bind throws instead of returning
 * a partial object, so every public field of a returned instance is non-null. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so the static inflate and bind methods are the only ways to get an
 * instance.
 */
public final class ActivityGirlsVideoCallBinding implements ViewBinding {
  /**
   * The view given to bind, kept as its concrete RelativeLayout type so getRoot can return it
   * without a cast on the caller's side.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blck;

  @NonNull
  public final ImageView btnCameraChanged;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final LinearLayout buttonsCallContainer;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final SurfaceView camera;

  @NonNull
  public final ImageView end;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout lolUserInfo;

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
  public final VideoView video;

  /**
   * Stores each reference as given and checks nothing itself, so the non-null guarantee rests
   * entirely on bind having tested every view first.
   */
  private ActivityGirlsVideoCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blck,
      @NonNull ImageView btnCameraChanged, @NonNull ImageView btnSound,
      @NonNull LinearLayout buttonsCallContainer, @NonNull RelativeLayout call,
      @NonNull SurfaceView camera, @NonNull ImageView end, @NonNull CircleImageView image,
      @NonNull RelativeLayout load, @NonNull LottieAnimationView loadingAnimation,
      @NonNull LinearLayout lolUserInfo, @NonNull TextView name, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull ImageView report,
      @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView timer, @NonNull VideoView video) {
    this.rootView = rootView;
    this.blck = blck;
    this.btnCameraChanged = btnCameraChanged;
    this.btnSound = btnSound;
    this.buttonsCallContainer = buttonsCallContainer;
    this.call = call;
    this.camera = camera;
    this.end = end;
    this.image = image;
    this.load = load;
    this.loadingAnimation = loadingAnimation;
    this.lolUserInfo = lolUserInfo;
    this.name = name;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.report = report;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView2 = textView2;
    this.timer = timer;
    this.video = video;
  }

  /**
   * Returns the same root that bind received, narrowed from View to RelativeLayout, which the
   * ViewBinding contract allows.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the root's
   * own layout attributes from the XML are not applied.
   */
  @NonNull
  public static ActivityGirlsVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGirlsVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build the root's layout
    // parameters from that parent, but leaves the adding to the check below.
    View root = inflater.inflate(R.layout.activity_girls_video_call, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if bind throws, the root stays inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one made by inflate.
   */
  @NonNull
  public static ActivityGirlsVideoCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A break leaves this labeled block and skips the return, so the code after the block runs
    // only when a lookup returned null.
    missingId: {
      // Lookups stop early: if blck and btnCameraChanged exist but btnSound does not, the block
      // breaks at the third check with id equal to R.id.btnSound, and the remaining seventeen
      // views are never searched.
      id = R.id.blck;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but a different class throws ClassCastException here instead of
      // reaching the missing-view message.
      ImageView blck = ViewBindings.findChildViewById(rootView, id);
      if (blck == null) {
        break missingId;
      }

      id = R.id.btnCameraChanged;
      ImageView btnCameraChanged = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraChanged == null) {
        break missingId;
      }

      id = R.id.btnSound;
      ImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.buttonsCallContainer;
      LinearLayout buttonsCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCallContainer == null) {
        break missingId;
      }

      id = R.id.call;
      RelativeLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.camera;
      SurfaceView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.end;
      ImageView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.lolUserInfo;
      LinearLayout lolUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lolUserInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The field is named scrollView, but the layout id is scroll_view, so a search for the field
      // name finds the wrong entry.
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

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast of rootView runs only after all twenty views were found. A non-RelativeLayout
      // root that holds every child therefore fails here with ClassCastException.
      return new ActivityGirlsVideoCallBinding((RelativeLayout) rootView, blck, btnCameraChanged,
          btnSound, buttonsCallContainer, call, camera, end, image, load, loadingAnimation,
          lolUserInfo, name, nativeAdView, nativeParent, report, scrollView, textView, textView2,
          timer, video);
    }
    // getResourceName turns the int id into its full package:type/entry form. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when the timer view is absent, the message ends in ":id/timer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
