/*
 * Binds the fragment_contacts layout, a RelativeLayout root with one required RecyclerView.
 * inflate builds the tree, and bind wraps the root and the list, throwing if the list id is
 * absent.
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

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contactsRecyclerviewList;

  /**
   * Private, so instances come only from bind, which passes both arguments only after checking the
   * list is non-null.
   */
  private FragmentContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contactsRecyclerviewList) {
    this.rootView = rootView;
    this.contactsRecyclerviewList = contactsRecyclerviewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single break, so id is always
    // contacts_recyclerview_list when the error path runs.
    missingId: {
      id = R.id.contacts_recyclerview_list;
      RecyclerView contactsRecyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerviewList == null) {
        break missingId;
      }

      return new FragmentContactsBinding((RelativeLayout) rootView, contactsRecyclerviewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
