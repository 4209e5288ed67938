/*
 * Binds the views of the activity_chat_activty layout, including a nested MessageBarLayoutBinding
 * for the view with ID chatToolbar. bind looks up each ID in order and throws a
 * NullPointerException naming the first one that is missing. The chatToolbar view is passed to
 * MessageBarLayoutBinding.bind before the remaining IDs are checked.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class ActivityChatActivtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatLinearLayout;

  /**
   * Holds the nested binding object rather than the chatToolbar view itself; its views are reached
   * through this object.
   */
  @NonNull
  public final MessageBarLayoutBinding chatToolbar;

  @NonNull
  public final EditText inputMessages;

  @NonNull
  public final RecyclerView privateMessageListOfUsers;

  @NonNull
  public final ImageButton sendMessageBtn;

  private ActivityChatActivtyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatLinearLayout, @NonNull MessageBarLayoutBinding chatToolbar,
      @NonNull EditText inputMessages, @NonNull RecyclerView privateMessageListOfUsers,
      @NonNull ImageButton sendMessageBtn) {
    this.rootView = rootView;
    this.chatLinearLayout = chatLinearLayout;
    this.chatToolbar = chatToolbar;
    this.inputMessages = inputMessages;
    this.privateMessageListOfUsers = privateMessageListOfUsers;
    this.sendMessageBtn = sendMessageBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_chat_activty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatActivtyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatLinearLayout;
      RelativeLayout chatLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLinearLayout == null) {
        break missingId;
      }

      id = R.id.chatToolbar;
      // Looked up as a plain View because it is handed whole to the nested binding below.
      View chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }
      // Runs right after the null check and before inputMessages is looked up, so any exception
      // the nested bind throws surfaces before the later IDs are checked.
      MessageBarLayoutBinding binding_chatToolbar = MessageBarLayoutBinding.bind(chatToolbar);

      id = R.id.inputMessages;
      EditText inputMessages = ViewBindings.findChildViewById(rootView, id);
      if (inputMessages == null) {
        break missingId;
      }

      id = R.id.privateMessageListOfUsers;
      RecyclerView privateMessageListOfUsers = ViewBindings.findChildViewById(rootView, id);
      if (privateMessageListOfUsers == null) {
        break missingId;
      }

      id = R.id.sendMessageBtn;
      ImageButton sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded.
      return new ActivityChatActivtyBinding((RelativeLayout) rootView, chatLinearLayout,
          binding_chatToolbar, inputMessages, privateMessageListOfUsers, sendMessageBtn);
    }
    // id still holds the ID that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
