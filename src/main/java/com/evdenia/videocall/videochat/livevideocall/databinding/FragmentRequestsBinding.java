/*
 * Gives typed access to the fragment_requests layout: a RelativeLayout root and a single required
 * RecyclerView. Either inflate overload builds the views and then calls bind. bind either returns
 * a binding holding both views or throws. getRoot supplies the view the host displays.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class FragmentRequestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatRequestRecyclerview;

  private FragmentRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatRequestRecyclerview) {
    this.rootView = rootView;
    this.chatRequestRecyclerview = chatRequestRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false lets the root take layout params from parent without
    // being attached; the attach then happens only when attachToParent is true, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chat_requestRecyclerview;
      RecyclerView chatRequestRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatRequestRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException
      // follows.
      return new FragmentRequestsBinding((RelativeLayout) rootView, chatRequestRecyclerview);
    }
    // Only one id is looked up, so whenever this line runs the message names
    // chat_requestRecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
