/*
 * Binds the blck_user layout, whose LinearLayout root holds two AppCompatButtons found by the ids
 * block_user and cancel_user; inflate creates the tree and bind resolves and checks both views
 * before building the object.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class BlckUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton blockUser;

  @NonNull
  public final AppCompatButton cancelUser;

  /**
   * Only reached from bind, so neither button field is ever null.
   */
  private BlckUserBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton blockUser,
      @NonNull AppCompatButton cancelUser) {
    this.rootView = rootView;
    this.blockUser = blockUser;
    this.cancelUser = cancelUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlckUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlckUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is the next step, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blck_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlckUserBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one names the error.
    int id;
    // If block_user is absent, the cancel_user lookup is never tried, so the error names
    // block_user even when both views are missing.
    missingId: {
      id = R.id.block_user;
      AppCompatButton blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.cancel_user;
      AppCompatButton cancelUser = ViewBindings.findChildViewById(rootView, id);
      if (cancelUser == null) {
        break missingId;
      }

      return new BlckUserBinding((LinearLayout) rootView, blockUser, cancelUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
