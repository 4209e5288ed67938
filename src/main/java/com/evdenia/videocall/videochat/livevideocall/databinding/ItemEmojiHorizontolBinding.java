/*
 * Holds the image, container and coin text views of the item_emoji_horizontol layout, and offers
 * static factories that inflate that layout or bind an existing view to it. Each shorter overload
 * supplies DataBindingUtil's default component and forwards to a deprecated overload that takes an
 * explicit component. That overload hands the layout id to ViewDataBinding and casts the result
 * back to this type. The three view references are final and are set once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmojiHorizontolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final RelativeLayout itememoji;

  @NonNull
  public final TextView tvCoin;

  /**
   * _localFieldCount is the number of observed fields the concrete subclass tracks;
   * ItemEmojiHorizontolBindingImpl passes 0.
   */
  public ItemEmojiHorizontolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmoji, RelativeLayout itememoji, TextView tvCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmoji = imgEmoji;
    this.itememoji = itememoji;
    this.tvCoin = tvCoin;
  }

  public static ItemEmojiHorizontolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmojiHorizontolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmojiHorizontolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_emoji_horizontol; a view from another
    // layout would not yield this type.
    return (ItemEmojiHorizontolBinding)bind(component, view, com.evdenia.videocall.videochat.livevideocall.R.layout.item_emoji_horizontol);
  }

  @Deprecated
  @NonNull
  public static ItemEmojiHorizontolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemEmojiHorizontolBinding)inflateInternal(inflater, com.evdenia.videocall.videochat.livevideocall.R.layout.item_emoji_horizontol, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmojiHorizontolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmojiHorizontolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return (ItemEmojiHorizontolBinding)inflateInternal(inflater, com.evdenia.videocall.videochat.livevideocall.R.layout.item_emoji_horizontol, null, false, component);
  }
}
