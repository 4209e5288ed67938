/*
 * Binds the views of the activity_call_load layout. Each inflate method builds the tree and calls
 * bind, which looks up 14 IDs in a fixed order and builds the binding only when all of them are
 * present. The first missing ID is reported by its resource name in a NullPointerException. The
 * fields are final and set once, so a binding reflects the tree it was built from.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class ActivityCallLoadBinding implements ViewBinding {
  /**
   * The root bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout both;

  @NonNull
  public final LinearLayout contaner;

  @NonNull
  public final LinearLayout man;

  /**
   * The view found under this ID must be a CASNativeAdView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Typed as AppCompatButton, so the view with ID start_cll must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton startCll;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final ImageView tick1;

  @NonNull
  public final ImageView tick2;

  @NonNull
  public final ImageView tick3;

  @NonNull
  public final TextView txt;

  @NonNull
  public final LinearLayout women;

  /**
   * Private; instances come only from bind, which has already rejected nulls, so the constructor
   * just stores each argument.
   */
  private ActivityCallLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout both, @NonNull LinearLayout contaner, @NonNull LinearLayout man,
      @NonNull CASNativeAdView nativeAdView, @NonNull RelativeLayout nativeParent,
      @NonNull ScrollView scrollview, @NonNull AppCompatButton startCll, @NonNull RelativeLayout tab,
      @NonNull ImageView tick1, @NonNull ImageView tick2, @NonNull ImageView tick3,
      @NonNull TextView txt, @NonNull LinearLayout women) {
    this.rootView = rootView;
    this.back = back;
    this.both = both;
    this.contaner = contaner;
    this.man = man;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.scrollview = scrollview;
    this.startCll = startCll;
    this.tab = tab;
    this.tick1 = tick1;
    this.tick2 = tick2;
    this.tick3 = tick3;
    this.txt = txt;
    this.women = women;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root, not the parent. The parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_call_load, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLoadBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labeled block and goes to the error path; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.back;
      // The lookup returns null when no view under rootView has this ID; the result is cast to
      // ImageView on assignment.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.both;
      LinearLayout both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.contaner;
      LinearLayout contaner = ViewBindings.findChildViewById(rootView, id);
      if (contaner == null) {
        break missingId;
      }

      id = R.id.man;
      LinearLayout man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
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

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The lookup uses the layout ID start_cll, while the field is named startCll; an error
      // message shows the ID's name.
      id = R.id.start_cll;
      AppCompatButton startCll = ViewBindings.findChildViewById(rootView, id);
      if (startCll == null) {
        break missingId;
      }

      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tick1;
      ImageView tick1 = ViewBindings.findChildViewById(rootView, id);
      if (tick1 == null) {
        break missingId;
      }

      id = R.id.tick2;
      ImageView tick2 = ViewBindings.findChildViewById(rootView, id);
      if (tick2 == null) {
        break missingId;
      }

      id = R.id.tick3;
      ImageView tick3 = ViewBindings.findChildViewById(rootView, id);
      if (tick3 == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.women;
      LinearLayout women = ViewBindings.findChildViewById(rootView, id);
      if (women == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityCallLoadBinding((RelativeLayout) rootView, back, both, contaner, man,
          nativeAdView, nativeParent, scrollview, startCll, tab, tick1, tick2, tick3, txt, women);
    }
    // Turns the ID of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
