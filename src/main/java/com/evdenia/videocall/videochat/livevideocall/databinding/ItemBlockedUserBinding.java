/*
 * Wraps one row of the item_blocked_user layout: a LinearLayout root with an unblock button, a
 * CircleImageView and a username TextView. Since inflate's one-argument form leaves the root
 * detached, the three-argument form with attachToParent false is the one to pass a list's parent
 * for correct row sizing. Both overloads finish in bind, which finds the three children in order
 * or throws a NullPointerException naming the first absent id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUnblock;

  @NonNull
  public final CircleImageView proImage;

  @NonNull
  public final TextView txtUsername;

  private ItemBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUnblock, @NonNull CircleImageView proImage,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.proImage = proImage;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_unblock;
      AppCompatButton btnUnblock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.proImage;
      // The field is typed as CircleImageView from the hdodenhof library, so callers can use that
      // class's methods without a cast.
      CircleImageView proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ItemBlockedUserBinding((LinearLayout) rootView, btnUnblock, proImage,
          txtUsername);
    }
    // id is whichever of the three lookups failed; for a row missing only txtUsername the message
    // ends with a name of the form package:id/txtUsername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
