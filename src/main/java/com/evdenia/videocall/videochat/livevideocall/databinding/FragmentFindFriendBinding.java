/*
 * Holds typed references to the root RelativeLayout of the fragment_find_friend layout and its two
 * required children, a RecyclerView and a heading TextView. Both inflate overloads build the
 * layout from XML and then hand it to bind, which callers can also use on a view tree that already
 * exists. bind looks up each child by id and throws a NullPointerException naming the first one it
 * cannot find. Callers hand getRoot to the host and reach the children through the public fields.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class FragmentFindFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView findFriendsRecyclerlist;

  @NonNull
  public final TextView headingLabel;

  private FragmentFindFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView findFriendsRecyclerlist, @NonNull TextView headingLabel) {
    this.rootView = rootView;
    this.findFriendsRecyclerlist = findFriendsRecyclerlist;
    this.headingLabel = headingLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached; attachToParent true needs a non-null parent, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_find_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent the exception names
      // find_friendsRecyclerlist.
      id = R.id.find_friendsRecyclerlist;
      RecyclerView findFriendsRecyclerlist = ViewBindings.findChildViewById(rootView, id);
      if (findFriendsRecyclerlist == null) {
        break missingId;
      }

      id = R.id.headingLabel;
      TextView headingLabel = ViewBindings.findChildViewById(rootView, id);
      if (headingLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here instead of the missing-view exception.
      return new FragmentFindFriendBinding((RelativeLayout) rootView, findFriendsRecyclerlist,
          headingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
