/*
 * Binds the views of the activity_block layout. The inflate methods pass their result to bind,
 * which looks up five IDs in order and throws a NullPointerException naming the first one it
 * cannot find. One field, main, is not looked up by ID but is the root itself.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class ActivityBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerBlockedUsers;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final View view;

  private ActivityBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backimg,
      @NonNull TextView emptyView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerBlockedUsers, @NonNull Toolbar tool, @NonNull View view) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.emptyView = emptyView;
    this.main = main;
    this.recyclerBlockedUsers = recyclerBlockedUsers;
    this.tool = tool;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's root reaches bind; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout, so main and getRoot return the same object. A
      // root of another type fails here with ClassCastException, before recycler_blocked_users,
      // tool and view are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler_blocked_users;
      RecyclerView recyclerBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBlockedUsers == null) {
        break missingId;
      }

      id = R.id.tool;
      Toolbar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any widget with this ID passes the check.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityBlockBinding((ConstraintLayout) rootView, backimg, emptyView, main,
          recyclerBlockedUsers, tool, view);
    }
    // id holds the last ID written before the break, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
