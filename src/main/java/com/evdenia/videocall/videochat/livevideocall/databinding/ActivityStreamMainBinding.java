/*
 * Holds typed references to the views of the activity_stream_main layout, so callers reach them
 * without their own id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up seven child ids in a fixed order and creates the instance only when each one is
 * found. The first absent id stops the lookups with a NullPointerException naming that id's
 * resource.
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
 * Every field is final and set once by the private constructor, whose only caller is bind, so an
 * instance exists only with all seven views resolved.
 */
public final class ActivityStreamMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CASBannerView bannerView;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final RelativeLayout rolTab;

  private ActivityStreamMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView activity,
      @NonNull LinearLayout ad, @NonNull ImageView back, @NonNull CASBannerView bannerView,
      @NonNull RecyclerView cards, @NonNull ImageView crown, @NonNull RelativeLayout rolTab) {
    this.rootView = rootView;
    this.activity = activity;
    this.ad = ad;
    this.back = back;
    this.bannerView = bannerView;
    this.cards = cards;
    this.crown = crown;
    this.rolTab = rolTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, while parent
    // still supplies layout params; adding it by hand next keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_stream_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id at the first missing
    // view and skips the rest; if cards were absent, crown and rolTab would go unchecked and the
    // message would name the cards id.
    missingId: {
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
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

      id = R.id.cards;
      RecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.rol_tab;
      RelativeLayout rolTab = ViewBindings.findChildViewById(rootView, id);
      if (rolTab == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityStreamMainBinding((RelativeLayout) rootView, activity, ad, back,
          bannerView, cards, crown, rolTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
