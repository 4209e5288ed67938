/*
 * Binds the advice screen's layout to typed view references. inflate loads the layout resource,
 * optionally attaches it to a parent, and then hands the root to bind. bind looks up each required
 * child by id and passes the results to the constructor, which stores them in final fields. It
 * checks the children in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id instead of returning a partly filled binding. Callers can also skip
 * inflate and call bind on a view tree they already hold, as long as that tree has every listed id
 * and a RelativeLayout root.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class ActivityAdviceBinding implements ViewBinding {
  /**
   * Top-level layout of the bound tree, returned by getRoot. It is the same view that was passed
   * to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child found under one layout id. None is null once
   * construction succeeds, because bind throws rather than passing on a missing view.
   */
  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backImage;

  /**
   * Banner ad view, found under the bannerView id like any other child. This class only stores it
   * and does nothing to load or show an ad.
   */
  @NonNull
  public final CASBannerView bannerView;

  @NonNull
  public final ImageView btnEight;

  @NonNull
  public final ImageView btnFive;

  @NonNull
  public final ImageView btnFour;

  @NonNull
  public final ImageView btnOne;

  @NonNull
  public final ImageView btnSeven;

  @NonNull
  public final ImageView btnSix;

  @NonNull
  public final ImageView btnTwo;

  @NonNull
  public final ImageView btnthree;

  @NonNull
  public final LinearLayout clearImage;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dres;

  @NonNull
  public final LinearLayout dressImage;

  @NonNull
  public final TextView fill;

  @NonNull
  public final TextView fillDes;

  @NonNull
  public final LinearLayout fillImage;

  @NonNull
  public final LinearLayout languageImage;

  @NonNull
  public final LinearLayout quitImage;

  @NonNull
  public final LinearLayout raiseImage;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final LinearLayout techImage;

  @NonNull
  public final ImageView vidCall1;

  @NonNull
  public final ImageView vidCall2;

  @NonNull
  public final ImageView vidCall3;

  @NonNull
  public final ImageView vidCall4;

  /**
   * Private so that instances come only from bind, which has already checked every argument. The
   * parameter order must match the constructor call at the end of bind.
   */
  private ActivityAdviceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ad,
      @NonNull ImageView back, @NonNull LinearLayout backImage,
      @NonNull CASBannerView bannerView, @NonNull ImageView btnEight,
      @NonNull ImageView btnFive, @NonNull ImageView btnFour, @NonNull ImageView btnOne,
      @NonNull ImageView btnSeven, @NonNull ImageView btnSix, @NonNull ImageView btnTwo,
      @NonNull ImageView btnthree, @NonNull LinearLayout clearImage, @NonNull TextView desc,
      @NonNull TextView dres, @NonNull LinearLayout dressImage, @NonNull TextView fill,
      @NonNull TextView fillDes, @NonNull LinearLayout fillImage,
      @NonNull LinearLayout languageImage, @NonNull LinearLayout quitImage,
      @NonNull LinearLayout raiseImage, @NonNull RelativeLayout tab,
      @NonNull LinearLayout techImage, @NonNull ImageView vidCall1, @NonNull ImageView vidCall2,
      @NonNull ImageView vidCall3, @NonNull ImageView vidCall4) {
    this.rootView = rootView;
    this.ad = ad;
    this.back = back;
    this.backImage = backImage;
    this.bannerView = bannerView;
    this.btnEight = btnEight;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnTwo = btnTwo;
    this.btnthree = btnthree;
    this.clearImage = clearImage;
    this.desc = desc;
    this.dres = dres;
    this.dressImage = dressImage;
    this.fill = fill;
    this.fillDes = fillDes;
    this.fillImage = fillImage;
    this.languageImage = languageImage;
    this.quitImage = quitImage;
    this.raiseImage = raiseImage;
    this.tab = tab;
    this.techImage = techImage;
    this.vidCall1 = vidCall1;
    this.vidCall2 = vidCall2;
    this.vidCall3 = vidCall3;
    this.vidCall4 = vidCall4;
  }

  /**
   * Satisfies ViewBinding. This is the view an activity would pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the layout's
    // own root rather than the parent. Passing parent still lets the inflater build layout params
    // from it.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout, which is the
    // view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block. The success
    // path returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in declaration order. If, say, both desc and fill were missing, desc is
      // checked first and is the one reported.
      id = R.id.ad;
      // findChildViewById returns null when no view below rootView has the id. Assigning the
      // generic result to LinearLayout casts it, so a view of another type under this id fails
      // with a ClassCastException here rather than at the null check.
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_image;
      LinearLayout backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bannerView;
      CASBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_eight;
      ImageView btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btn_five;
      ImageView btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btn_four;
      ImageView btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_one;
      ImageView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_seven;
      ImageView btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btn_six;
      ImageView btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btn_two;
      ImageView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      // This id is spelled without an underscore, unlike the other button ids, so renaming it in
      // the layout means changing this lookup as well.
      id = R.id.btnthree;
      ImageView btnthree = ViewBindings.findChildViewById(rootView, id);
      if (btnthree == null) {
        break missingId;
      }

      id = R.id.clear_image;
      LinearLayout clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dres;
      TextView dres = ViewBindings.findChildViewById(rootView, id);
      if (dres == null) {
        break missingId;
      }

      id = R.id.dress_image;
      LinearLayout dressImage = ViewBindings.findChildViewById(rootView, id);
      if (dressImage == null) {
        break missingId;
      }

      id = R.id.fill;
      TextView fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.fill_des;
      TextView fillDes = ViewBindings.findChildViewById(rootView, id);
      if (fillDes == null) {
        break missingId;
      }

      id = R.id.fill_image;
      LinearLayout fillImage = ViewBindings.findChildViewById(rootView, id);
      if (fillImage == null) {
        break missingId;
      }

      id = R.id.language_image;
      LinearLayout languageImage = ViewBindings.findChildViewById(rootView, id);
      if (languageImage == null) {
        break missingId;
      }

      id = R.id.quit_image;
      LinearLayout quitImage = ViewBindings.findChildViewById(rootView, id);
      if (quitImage == null) {
        break missingId;
      }

      id = R.id.raise_image;
      LinearLayout raiseImage = ViewBindings.findChildViewById(rootView, id);
      if (raiseImage == null) {
        break missingId;
      }

      // tab is looked up as a RelativeLayout, so the layout must use that type under this id.
      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tech_image;
      LinearLayout techImage = ViewBindings.findChildViewById(rootView, id);
      if (techImage == null) {
        break missingId;
      }

      id = R.id.vid_call1;
      ImageView vidCall1 = ViewBindings.findChildViewById(rootView, id);
      if (vidCall1 == null) {
        break missingId;
      }

      id = R.id.vid_call2;
      ImageView vidCall2 = ViewBindings.findChildViewById(rootView, id);
      if (vidCall2 == null) {
        break missingId;
      }

      id = R.id.vid_call3;
      ImageView vidCall3 = ViewBindings.findChildViewById(rootView, id);
      if (vidCall3 == null) {
        break missingId;
      }

      id = R.id.vid_call4;
      ImageView vidCall4 = ViewBindings.findChildViewById(rootView, id);
      if (vidCall4 == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The cast of rootView to RelativeLayout throws a
      // ClassCastException if the root is of another type, so bind must receive the layout's own
      // root.
      return new ActivityAdviceBinding((RelativeLayout) rootView, ad, back, backImage, bannerView,
          btnEight, btnFive, btnFour, btnOne, btnSeven, btnSix, btnTwo, btnthree, clearImage, desc,
          dres, dressImage, fill, fillDes, fillImage, languageImage, quitImage, raiseImage, tab,
          techImage, vidCall1, vidCall2, vidCall3, vidCall4);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns that
    // integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always an error, never an empty result, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
