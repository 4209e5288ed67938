/*
 * Wraps the views of the age_picker_dailog layout in one object. inflate builds the view tree from
 * that layout and hands its root to bind, which finds the agge button and the picker NumberPicker
 * below it and stores them in final fields. A binding is only ever returned with both views
 * present; otherwise bind throws.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class AgePickerDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton agge;

  @NonNull
  public final NumberPicker picker;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded.
   */
  private AgePickerDailogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton agge,
      @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.agge = agge;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgePickerDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgePickerDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent can supply layout params while
    // attaching stays a separate step; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.age_picker_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgePickerDailogBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one names the error.
    int id;
    missingId: {
      id = R.id.agge;
      AppCompatButton agge = ViewBindings.findChildViewById(rootView, id);
      if (agge == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new AgePickerDailogBinding((LinearLayout) rootView, agge, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
