/*
 * Binds the fragment_birth layout, a ConstraintLayout root with twelve required children. These
 * include four text views, a NumberPicker, a register button, a ScrollView and the native ad
 * container. bind resolves the children in a fixed order, and the binding exists only when all
 * twelve are found; otherwise it throws, naming the first id that is absent. inflate is a thin
 * front end that creates the tree, optionally attaches it, and then calls bind.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class FragmentBirthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout abc;

  @NonNull
  public final LinearLayout age;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final RelativeLayout credintial;

  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  /**
   * The binding leaves the picker's range and values as the layout declares them.
   */
  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView policyUse;

  @NonNull
  public final AppCompatButton registerNow;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsUse;

  @NonNull
  public final TextView tout;

  /**
   * Parameters come in the same order in which bind looks the views up and passes them. Swapping
   * two arguments of the same type, such as the three RelativeLayouts, would compile yet bind the
   * wrong views.
   */
  private FragmentBirthBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout abc,
      @NonNull LinearLayout age, @NonNull TextView birthdayTextView,
      @NonNull RelativeLayout credintial, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull NumberPicker picker,
      @NonNull TextView policyUse, @NonNull AppCompatButton registerNow,
      @NonNull ScrollView scrollView, @NonNull TextView termsUse, @NonNull TextView tout) {
    this.rootView = rootView;
    this.abc = abc;
    this.age = age;
    this.birthdayTextView = birthdayTextView;
    this.credintial = credintial;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.picker = picker;
    this.policyUse = policyUse;
    this.registerNow = registerNow;
    this.scrollView = scrollView;
    this.termsUse = termsUse;
    this.tout = tout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With twelve lookups in sequence, a layout missing several views reports only the first in
      // this order. For example, lacking both picker and tout gives a message for picker, since
      // tout is never searched.
      id = R.id.abc;
      RelativeLayout abc = ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.age;
      LinearLayout age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.credintial;
      RelativeLayout credintial = ViewBindings.findChildViewById(rootView, id);
      if (credintial == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      // The declared local type drives an unchecked cast in findChildViewById. A view with this id
      // but of another class therefore throws ClassCastException on assignment rather than
      // returning null.
      CASNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeParent;
      RelativeLayout nativeParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeParent == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.policy_use;
      TextView policyUse = ViewBindings.findChildViewById(rootView, id);
      if (policyUse == null) {
        break missingId;
      }

      id = R.id.registerNow;
      AppCompatButton registerNow = ViewBindings.findChildViewById(rootView, id);
      if (registerNow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_use;
      TextView termsUse = ViewBindings.findChildViewById(rootView, id);
      if (termsUse == null) {
        break missingId;
      }

      id = R.id.tout;
      TextView tout = ViewBindings.findChildViewById(rootView, id);
      if (tout == null) {
        break missingId;
      }

      // Reached only when every local above is non-null, which is what lets all twelve fields
      // carry @NonNull.
      return new FragmentBirthBinding((ConstraintLayout) rootView, abc, age, birthdayTextView,
          credintial, nativeAdView, nativeParent, picker, policyUse, registerNow, scrollView,
          termsUse, tout);
    }
    // id is always one of the R.id constants assigned above, because the block assigns it before
    // the first possible break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
