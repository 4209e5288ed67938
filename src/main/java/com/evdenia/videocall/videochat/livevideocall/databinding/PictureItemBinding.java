/*
 * Holds the views of the picture_item layout: an overlay image and a picture image, plus a card
 * view, all under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind finds the three children in order, then returns the holder or throws for the first one that
 * is absent.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class PictureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final CardView thumbnailCard;

  private PictureItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView overlayImageView,
      @NonNull ImageView pictureImageView, @NonNull CardView thumbnailCard) {
    this.rootView = rootView;
    this.overlayImageView = overlayImageView;
    this.pictureImageView = pictureImageView;
    this.thumbnailCard = thumbnailCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new LinearLayout root; the parent only lends layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if overlay_image_view and picture_image_view are found but thumbnail_card is
    // not, id equals R.id.thumbnail_card when the block exits.
    missingId: {
      id = R.id.overlay_image_view;
      ImageView overlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageView == null) {
        break missingId;
      }

      id = R.id.picture_image_view;
      ImageView pictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.thumbnail_card;
      CardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PictureItemBinding((LinearLayout) rootView, overlayImageView, pictureImageView,
          thumbnailCard);
    }
    // The exception names the first missing id in resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
