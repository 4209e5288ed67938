/*
 * Wraps the activity_image_view layout, whose root is a RelativeLayout, and exposes only that
 * root; it looks up no child views. inflate builds the tree and passes it to bind, which checks
 * for null and casts.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class ActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityImageViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. If attachToParent is true, the
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only failure path apart from the
    // cast. It names "rootView" in its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityImageViewBinding((RelativeLayout) rootView);
  }
}
