/*
 * Holds typed references to the four views of the activity_message_profile layout: two
 * AppCompatButtons, a CircularImageView and a TextView. inflate builds the tree from that layout
 * and hands it to bind. bind looks up each view under the root in a fixed order and passes them,
 * with the root, to the private constructor. A missing view makes bind throw with the id's name,
 * so a returned instance has no null fields. The root must be a RelativeLayout because bind casts
 * it.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class ActivityMessageProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both button fields are AppCompatButton, so a layout that uses a plain Button under these ids
   * fails the typed lookup in bind.
   */
  @NonNull
  public final AppCompatButton declineMessageRequestButton;

  @NonNull
  public final AppCompatButton sendMessageRequestButton;

  @NonNull
  public final CircularImageView visitProfileImage;

  @NonNull
  public final TextView visitUserName;

  /**
   * Stores the references without checks; bind has already tested each for null.
   */
  private ActivityMessageProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton declineMessageRequestButton,
      @NonNull AppCompatButton sendMessageRequestButton,
      @NonNull CircularImageView visitProfileImage, @NonNull TextView visitUserName) {
    this.rootView = rootView;
    this.declineMessageRequestButton = declineMessageRequestButton;
    this.sendMessageRequestButton = sendMessageRequestButton;
    this.visitProfileImage = visitProfileImage;
    this.visitUserName = visitUserName;
  }

  /**
   * Returns the root that bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind happens after any addView, so the root stays inside parent in that case.
    return bind(root);
  }

  @NonNull
  public static ActivityMessageProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // For example, if only visitUserName is absent, the first three lookups succeed and the fourth
    // breaks with id equal to R.id.visitUserName.
    missingId: {
      id = R.id.declineMessageRequestButton;
      // findChildViewById is generic, so the result is cast on assignment; a view with this id but
      // another class throws ClassCastException instead of the missing-view message.
      AppCompatButton declineMessageRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (declineMessageRequestButton == null) {
        break missingId;
      }

      id = R.id.sendMessageRequestButton;
      AppCompatButton sendMessageRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageRequestButton == null) {
        break missingId;
      }

      id = R.id.visitProfileImage;
      CircularImageView visitProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (visitProfileImage == null) {
        break missingId;
      }

      id = R.id.visitUserName;
      TextView visitUserName = ViewBindings.findChildViewById(rootView, id);
      if (visitUserName == null) {
        break missingId;
      }

      // rootView is cast only after all four lookups succeed, so a wrong root type with every
      // child present throws here.
      return new ActivityMessageProfileBinding((RelativeLayout) rootView,
          declineMessageRequestButton, sendMessageRequestButton, visitProfileImage, visitUserName);
    }
    // getResourceName yields the package:type/entry form, so the example above gives a message
    // ending in ":id/visitUserName". It throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
