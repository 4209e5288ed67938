/*
 * Turns the user_row layout into typed fields: a RelativeLayout root with two request buttons, an
 * online-status image, a circular profile image and two text views. Callers either inflate the
 * layout through one of the inflate methods, both of which end in bind, or pass an already
 * inflated view straight to bind. bind looks up each child by id and builds the object only when
 * all six are found; otherwise it throws.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button requestAcceptButton;

  @NonNull
  public final Button requestCancelButton;

  @NonNull
  public final ImageView usersOnlineStatus;

  @NonNull
  public final CircularImageView usersProfileImage;

  @NonNull
  public final TextView usersProfileName;

  @NonNull
  public final TextView usersStatus;

  /**
   * Private, so every instance comes from bind after each view has been checked to be non-null.
   */
  private UserRowBinding(@NonNull RelativeLayout rootView, @NonNull Button requestAcceptButton,
      @NonNull Button requestCancelButton, @NonNull ImageView usersOnlineStatus,
      @NonNull CircularImageView usersProfileImage, @NonNull TextView usersProfileName,
      @NonNull TextView usersStatus) {
    this.rootView = rootView;
    this.requestAcceptButton = requestAcceptButton;
    this.requestCancelButton = requestCancelButton;
    this.usersOnlineStatus = usersOnlineStatus;
    this.usersProfileImage = usersProfileImage;
    this.usersProfileName = usersProfileName;
    this.usersStatus = usersStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is created detached and nothing is attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.requestAcceptButton;
      Button requestAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptButton == null) {
        break missingId;
      }

      id = R.id.requestCancelButton;
      Button requestCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (requestCancelButton == null) {
        break missingId;
      }

      id = R.id.usersOnlineStatus;
      ImageView usersOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (usersOnlineStatus == null) {
        break missingId;
      }

      id = R.id.usersProfileImage;
      CircularImageView usersProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (usersProfileImage == null) {
        break missingId;
      }

      id = R.id.usersProfileName;
      TextView usersProfileName = ViewBindings.findChildViewById(rootView, id);
      if (usersProfileName == null) {
        break missingId;
      }

      id = R.id.usersStatus;
      TextView usersStatus = ViewBindings.findChildViewById(rootView, id);
      if (usersStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new UserRowBinding((RelativeLayout) rootView, requestAcceptButton, requestCancelButton,
          usersOnlineStatus, usersProfileImage, usersProfileName, usersStatus);
    }
    // Reached only through a break, so id holds the first view that was not found. For example, if
    // requestAcceptButton is found but requestCancelButton is not, id is R.id.requestCancelButton
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
