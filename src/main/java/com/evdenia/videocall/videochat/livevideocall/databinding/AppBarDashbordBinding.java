/*
 * Binds the app_bar_dashbord layout. inflate builds the tree and passes the root to bind, which
 * looks up eleven child views by id and keeps them in public final fields together with the root:
 * buttons, image views, text views, a banner view, a Lottie animation and a nested RelativeLayout.
 * Lookups run in a fixed order and stop at the first absent view, which is reported by resource
 * name in a NullPointerException. Only a fully populated binding is returned, and the root is
 * exposed twice, through getRoot and mainRootLayout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class AppBarDashbordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton advice;

  @NonNull
  public final CASBannerView bannerView;

  @NonNull
  public final AppCompatButton cardCall;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout mainRootLayout;

  @NonNull
  public final TextView pasawa;

  @NonNull
  public final RelativeLayout rolTab;

  @NonNull
  public final ImageView settimg;

  @NonNull
  public final AppCompatButton startLive;

  @NonNull
  public final TextView titlee;

  @NonNull
  public final ImageView translator;

  /**
   * Takes views that are already resolved; only bind calls it, after every lookup has passed.
   */
  private AppBarDashbordBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton advice,
      @NonNull CASBannerView bannerView, @NonNull AppCompatButton cardCall,
      @NonNull ImageView crown, @NonNull LottieAnimationView loadingAnimation,
      @NonNull RelativeLayout mainRootLayout, @NonNull TextView pasawa,
      @NonNull RelativeLayout rolTab, @NonNull ImageView settimg, @NonNull AppCompatButton startLive,
      @NonNull TextView titlee, @NonNull ImageView translator) {
    this.rootView = rootView;
    this.advice = advice;
    this.bannerView = bannerView;
    this.cardCall = cardCall;
    this.crown = crown;
    this.loadingAnimation = loadingAnimation;
    this.mainRootLayout = mainRootLayout;
    this.pasawa = pasawa;
    this.rolTab = rolTab;
    this.settimg = settimg;
    this.startLive = startLive;
    this.titlee = titlee;
    this.translator = translator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static AppBarDashbordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDashbordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while adding the view stays
    // under attachToParent; if that flag is true, parent must not be null.
    View root = inflater.inflate(R.layout.app_bar_dashbord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDashbordBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one names the error.
    int id;
    // A break out of this labelled block skips the return and lands on the error code with id
    // still set to the lookup that failed; a missing crown, for example, leaves id as R.id.crown.
    missingId: {
      id = R.id.advice;
      AppCompatButton advice = ViewBindings.findChildViewById(rootView, id);
      if (advice == null) {
        break missingId;
      }

      id = R.id.bannerView;
      CASBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cardCall;
      AppCompatButton cardCall = ViewBindings.findChildViewById(rootView, id);
      if (cardCall == null) {
        break missingId;
      }

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // No lookup or break here, since mainRootLayout is the root view itself; a root of another
      // type throws a ClassCastException at this cast.
      RelativeLayout mainRootLayout = (RelativeLayout) rootView;

      id = R.id.pasawa;
      TextView pasawa = ViewBindings.findChildViewById(rootView, id);
      if (pasawa == null) {
        break missingId;
      }

      id = R.id.rol_tab;
      RelativeLayout rolTab = ViewBindings.findChildViewById(rootView, id);
      if (rolTab == null) {
        break missingId;
      }

      id = R.id.settimg;
      ImageView settimg = ViewBindings.findChildViewById(rootView, id);
      if (settimg == null) {
        break missingId;
      }

      id = R.id.startLive;
      AppCompatButton startLive = ViewBindings.findChildViewById(rootView, id);
      if (startLive == null) {
        break missingId;
      }

      id = R.id.titlee;
      TextView titlee = ViewBindings.findChildViewById(rootView, id);
      if (titlee == null) {
        break missingId;
      }

      id = R.id.translator;
      ImageView translator = ViewBindings.findChildViewById(rootView, id);
      if (translator == null) {
        break missingId;
      }

      return new AppBarDashbordBinding((RelativeLayout) rootView, advice, bannerView, cardCall,
          crown, loadingAnimation, mainRootLayout, pasawa, rolTab, settimg, startLive, titlee,
          translator);
    }
    // getResourceName returns the form package:type/entry, so a missing translator gives a message
    // ending in ":id/translator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
