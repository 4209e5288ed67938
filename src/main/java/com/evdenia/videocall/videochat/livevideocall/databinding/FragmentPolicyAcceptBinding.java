/*
 * Binds the fragment_policy_accept layout: a RelativeLayout root holding accept and decline
 * buttons, two CheckBoxes, a layout_terms RelativeLayout and the tou TextView. inflate builds the
 * view tree without attaching it first, optionally adds it to parent, then passes it to bind. bind
 * collects all six children in a fixed order and throws a NullPointerException naming the first
 * missing id. A binding exists only if all six children were found.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class FragmentPolicyAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final AppCompatButton decline;

  @NonNull
  public final RelativeLayout layoutTerms;

  @NonNull
  public final TextView tou;

  private FragmentPolicyAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton accept, @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2,
      @NonNull AppCompatButton decline, @NonNull RelativeLayout layoutTerms, @NonNull TextView tou) {
    this.rootView = rootView;
    this.accept = accept;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.decline = decline;
    this.layoutTerms = layoutTerms;
    this.tou = tou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_policy_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyAcceptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // If, say, both checkboxes are missing, only checkbox1 is reported, since the first failed
    // lookup ends the block.
    missingId: {
      id = R.id.accept;
      AppCompatButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.decline;
      AppCompatButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      RelativeLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.tou;
      TextView tou = ViewBindings.findChildViewById(rootView, id);
      if (tou == null) {
        break missingId;
      }

      // accept and decline are both AppCompatButtons and checkbox1 and checkbox2 are both
      // CheckBoxes, so the argument order must stay in step with the constructor's; a swap
      // compiles and silently exchanges the fields.
      return new FragmentPolicyAcceptBinding((RelativeLayout) rootView, accept, checkbox1,
          checkbox2, decline, layoutTerms, tou);
    }
    // Only a break reaches this line; the normal path has already returned inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
