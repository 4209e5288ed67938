/*
 * Gives typed access to the fourteen views of the activity_stream_profile layout, whose root must
 * be a RelativeLayout. Either inflate overload builds the layout and passes its root to bind. bind
 * resolves the ids one by one in declaration order and only then calls the private constructor.
 * When an id is missing, the remaining ids are not tried and a NullPointerException carries the
 * resource name of the one that failed.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.R;

/**
 * An instance can only be obtained through bind, directly or via inflate, so holders of it can use
 * every field without null checks.
 */
public final class ActivityStreamProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Uimage;

  @NonNull
  public final TextView Uname;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CASBannerView bannerView;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView desText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rolTab;

  @NonNull
  public final ImageView startLiveStream;

  @NonNull
  public final LinearLayout xyz;

  private ActivityStreamProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView Uimage, @NonNull TextView Uname, @NonNull TextView age,
      @NonNull ImageView back, @NonNull CASBannerView bannerView, @NonNull TextView country,
      @NonNull TextView desText, @NonNull LinearLayout layout, @NonNull ImageView likeButton,
      @NonNull ImageView menu, @NonNull RecyclerView recycler, @NonNull RelativeLayout rolTab,
      @NonNull ImageView startLiveStream, @NonNull LinearLayout xyz) {
    this.rootView = rootView;
    this.Uimage = Uimage;
    this.Uname = Uname;
    this.age = age;
    this.back = back;
    this.bannerView = bannerView;
    this.country = country;
    this.desText = desText;
    this.layout = layout;
    this.likeButton = likeButton;
    this.menu = menu;
    this.recycler = recycler;
    this.rolTab = rolTab;
    this.startLiveStream = startLiveStream;
    this.xyz = xyz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top-level RelativeLayout that the fields are found under; this is the view to
    // pass to setContentView or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityStreamProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because a true value would make inflate
    // return parent instead of the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_stream_profile, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id to id first, so a break leaves id naming the view that was not
    // found. For example, a layout without likeButton stops here, menu and the later ids are never
    // looked up, and the error names likeButton's resource.
    missingId: {
      id = R.id.Uimage;
      // The lookup's return type is inferred from this local, so a view under the id with a
      // different class fails with ClassCastException rather than taking the break.
      ImageView Uimage = ViewBindings.findChildViewById(rootView, id);
      if (Uimage == null) {
        break missingId;
      }

      id = R.id.Uname;
      TextView Uname = ViewBindings.findChildViewById(rootView, id);
      if (Uname == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_view;
      CASBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rol_tab;
      RelativeLayout rolTab = ViewBindings.findChildViewById(rootView, id);
      if (rolTab == null) {
        break missingId;
      }

      id = R.id.startLiveStream;
      ImageView startLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (startLiveStream == null) {
        break missingId;
      }

      id = R.id.xyz;
      LinearLayout xyz = ViewBindings.findChildViewById(rootView, id);
      if (xyz == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top view is a RelativeLayout, the type getRoot also
      // returns.
      return new ActivityStreamProfileBinding((RelativeLayout) rootView, Uimage, Uname, age, back,
          bannerView, country, desText, layout, likeButton, menu, recycler, rolTab,
          startLiveStream, xyz);
    }
    // Only reached through a break; getResourceName converts the numeric id into its
    // package:type/entry form, so the message reads like Missing required view with ID:
    // <package>:id/likeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
