/*
 * Binds the fragment_a layout: a FrameLayout root holding a RecyclerView and a shimmer
 * placeholder. inflate produces the tree, and bind resolves both children, failing at the first
 * missing id.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class FragmentABinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rvEmojiSheet and shimmer are both non-null once a binding exists, since bind constructs the
   * object only after every lookup succeeds.
   */
  @NonNull
  public final RecyclerView rvEmojiSheet;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentABinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvEmojiSheet,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.rvEmojiSheet = rvEmojiSheet;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentABinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, for a caller that takes the root from
    // getRoot and places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_emoji_sheet is checked before shimmer, so if both are absent the exception names
      // rv_emoji_sheet.
      id = R.id.rv_emoji_sheet;
      RecyclerView rvEmojiSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiSheet == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new FragmentABinding((FrameLayout) rootView, rvEmojiSheet, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
