/*
 * Binds the fragment_chats layout: a RelativeLayout root holding the chat list RecyclerView and a
 * MyNativeAdView. inflate creates the tree and bind looks up both children, so a caller gets
 * either both references or a NullPointerException naming the missing id.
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
import com.evdenia.videocall.videochat.livevideocall.ads.MyNativeAdView;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatsList;

  /**
   * Typed as MyNativeAdView, so the native_ad view in the layout must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final MyNativeAdView nativeAd;

  private FragmentChatsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView chatsList,
      @NonNull MyNativeAdView nativeAd) {
    this.rootView = rootView;
    this.chatsList = chatsList;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chats_list;
      RecyclerView chatsList = ViewBindings.findChildViewById(rootView, id);
      if (chatsList == null) {
        break missingId;
      }

      id = R.id.native_ad;
      // A found view of the wrong class fails here with ClassCastException rather than taking the
      // missing-id path.
      MyNativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      return new FragmentChatsBinding((RelativeLayout) rootView, chatsList, nativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
