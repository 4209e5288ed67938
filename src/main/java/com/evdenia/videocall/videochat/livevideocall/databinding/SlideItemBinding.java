/*
 * Binds one slide item layout: a LinearLayout root holding a CardView, two ImageViews and three
 * TextViews, exposed as final fields for code that fills in each item. inflate with a parent lets
 * the layout take its parameters from that parent while attaching only on request. bind then looks
 * up all six children by ID in a fixed order and throws a NullPointerException naming the first
 * one missing. The binding holds references only and sets no content.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class SlideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView country;

  @NonNull
  public final CardView fullItem;

  @NonNull
  public final TextView helloText;

  @NonNull
  public final TextView like;

  @NonNull
  public final ImageView videoCall;

  private SlideItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView country, @NonNull CardView fullItem, @NonNull TextView helloText,
      @NonNull TextView like, @NonNull ImageView videoCall) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.country = country;
    this.fullItem = fullItem;
    this.helloText = helloText;
    this.like = like;
    this.videoCall = videoCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets layout parameters from the XML be resolved
    // against it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_image, country, full_item, helloText, like, videoCall, and id always holds
    // the ID being searched. So if full_item is the first absent view, the exception names it even
    // when later views are missing too.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.full_item;
      CardView fullItem = ViewBindings.findChildViewById(rootView, id);
      if (fullItem == null) {
        break missingId;
      }

      id = R.id.helloText;
      TextView helloText = ViewBindings.findChildViewById(rootView, id);
      if (helloText == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.videoCall;
      ImageView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      // Reaching here means all six were found; the cast still requires the root to be a
      // LinearLayout.
      return new SlideItemBinding((LinearLayout) rootView, cardImage, country, fullItem, helloText,
          like, videoCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
