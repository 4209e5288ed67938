/*
 * Holds the views of one message_row layout under a RelativeLayout root: a circular profile image,
 * sender and receiver image views, and sender and receiver text views. inflate creates the layout
 * and passes its root to bind. bind resolves all five children by id in a fixed order and either
 * returns a complete holder or throws for the first one that is absent. The sender and receiver
 * views are all required, so a layout that leaves out either side cannot be bound.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class MessageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView messageProfileImage;

  @NonNull
  public final ImageView messageReceiverImageView;

  @NonNull
  public final ImageView messageSenderImageView;

  @NonNull
  public final TextView receiverMessageText;

  @NonNull
  public final TextView senderMessageText;

  private MessageRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView messageProfileImage,
      @NonNull ImageView messageReceiverImageView, @NonNull ImageView messageSenderImageView,
      @NonNull TextView receiverMessageText, @NonNull TextView senderMessageText) {
    this.rootView = rootView;
    this.messageProfileImage = messageProfileImage;
    this.messageReceiverImageView = messageReceiverImageView;
    this.messageSenderImageView = messageSenderImageView;
    this.receiverMessageText = receiverMessageText;
    this.senderMessageText = senderMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new row rather than the parent; attaching, if asked,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if messageProfileImage
    // and messageReceiverImageView are present but messageSenderImageView is not, the break leaves
    // id at R.id.messageSenderImageView and neither text view is looked up.
    missingId: {
      id = R.id.messageProfileImage;
      CircularImageView messageProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (messageProfileImage == null) {
        break missingId;
      }

      id = R.id.messageReceiverImageView;
      ImageView messageReceiverImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiverImageView == null) {
        break missingId;
      }

      id = R.id.messageSenderImageView;
      ImageView messageSenderImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageSenderImageView == null) {
        break missingId;
      }

      id = R.id.receiverMessageText;
      TextView receiverMessageText = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageText == null) {
        break missingId;
      }

      id = R.id.senderMessageText;
      TextView senderMessageText = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MessageRowBinding((RelativeLayout) rootView, messageProfileImage,
          messageReceiverImageView, messageSenderImageView, receiverMessageText, senderMessageText);
    }
    // The exception names the id of the first missing child, in resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
