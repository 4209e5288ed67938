/*
 * Holds typed references to the report dialog layout: a LinearLayout root with five TextViews and
 * two AppCompatButtons. Both inflate paths end in bind, which searches the root for each of the
 * seven IDs in turn and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first absent ID. getRoot
 * returns the same LinearLayout that bind was given.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class ReportDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final AppCompatButton blk;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView rude;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView underAge;

  private ReportDailogBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull AppCompatButton blk, @NonNull AppCompatButton cancel, @NonNull TextView gender,
      @NonNull TextView rude, @NonNull TextView six, @NonNull TextView underAge) {
    this.rootView = rootView;
    this.age = age;
    this.blk = blk;
    this.cancel = cancel;
    this.gender = gender;
    this.rude = rude;
    this.six = six;
    this.underAge = underAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are resolved against it; attaching is done by
    // hand below when asked, and a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.report_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDailogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so breaking out lands on the error path with the ID
    // that was missing; for example, if only six is absent, the message names R.id.six after age
    // through rude have been found.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.blk;
      AppCompatButton blk = ViewBindings.findChildViewById(rootView, id);
      if (blk == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.rude;
      TextView rude = ViewBindings.findChildViewById(rootView, id);
      if (rude == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.under_age;
      TextView underAge = ViewBindings.findChildViewById(rootView, id);
      if (underAge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException even when all seven children are present.
      return new ReportDailogBinding((LinearLayout) rootView, age, blk, cancel, gender, rude, six,
          underAge);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
