/*
 * Wraps the fragment_name layout: a ConstraintLayout root with thirteen required children, among
 * them a gender RadioGroup, three RadioButtons, an AppCompatEditText, a next button, a
 * CASNativeAdView and its RelativeLayout parent, a ScrollView and three TextViews. inflate reads
 * the layout from XML and always ends in bind. bind either finds every child and returns a binding
 * with all fields set, or throws on the first one missing. No field of a returned binding is ever
 * null.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class FragmentNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup cradGenderRadioGroup;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final AppCompatButton goNext;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final TextView policyUse;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsUse;

  @NonNull
  public final TextView tout;

  private FragmentNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup cradGenderRadioGroup, @NonNull RadioButton female,
      @NonNull AppCompatButton goNext, @NonNull RadioButton male, @NonNull LinearLayout name,
      @NonNull AppCompatEditText nameEditText, @NonNull CASNativeAdView nativeAdView,
      @NonNull RelativeLayout nativeParent, @NonNull RadioButton other, @NonNull TextView policyUse,
      @NonNull ScrollView scrollView, @NonNull TextView termsUse, @NonNull TextView tout) {
    this.rootView = rootView;
    this.cradGenderRadioGroup = cradGenderRadioGroup;
    this.female = female;
    this.goNext = goNext;
    this.male = male;
    this.name = name;
    this.nameEditText = nameEditText;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.other = other;
    this.policyUse = policyUse;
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
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so that the attach step below happens
    // only after inflation succeeds; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Checks run top to bottom and stop at the first null. For example, with both male and tout
    // missing, the loop breaks at male and the message ends with a name of the form
    // package:id/male.
    missingId: {
      id = R.id.cradGenderRadioGroup;
      RadioGroup cradGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cradGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.go_next;
      AppCompatButton goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // The ad view is as required as any other child: a layout without native_ad_view makes bind
      // throw rather than return a binding with a null ad field.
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

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.policy_use;
      TextView policyUse = ViewBindings.findChildViewById(rootView, id);
      if (policyUse == null) {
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

      // Arguments are matched by position to the private constructor; female, male and other share
      // the RadioButton type, and three children are TextViews, so swapping two of them would
      // still compile but wire the wrong views to the fields.
      return new FragmentNameBinding((ConstraintLayout) rootView, cradGenderRadioGroup, female,
          goNext, male, name, nameEditText, nativeAdView, nativeParent, other, policyUse, scrollView,
          termsUse, tout);
    }
    // Reached only through a break, when id still holds the lookup that failed; getResourceName
    // turns that integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
