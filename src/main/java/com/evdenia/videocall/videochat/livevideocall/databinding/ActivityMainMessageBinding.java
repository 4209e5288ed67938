/*
 * Binds the activity_main_message layout: an app bar, a tab strip, a pager, and an included
 * toolbar section. The toolbar section is wrapped in its own MessageBarLayoutBinding instead of
 * being exposed as a raw view. inflate builds the tree from the layout and passes it to bind. bind
 * finds the views in a fixed order, builds the nested binding as soon as its view is found, and
 * then calls the private constructor. If any of the four ids is absent, bind throws with that id's
 * name, so every field of a returned instance is non-null.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evdenia.videocall.videochat.livevideocall.R;

public final class ActivityMainMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding built from the view found under R.id.mainPageToolbar; the views of that
   * section are reached through it.
   */
  @NonNull
  public final MessageBarLayoutBinding mainPageToolbar;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ViewPager mainTabsPager;

  private ActivityMainMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MessageBarLayoutBinding mainPageToolbar,
      @NonNull TabLayout mainTabs, @NonNull ViewPager mainTabsPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mainPageToolbar = mainPageToolbar;
    this.mainTabs = mainTabs;
    this.mainTabsPager = mainTabsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; the addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.mainPageToolbar;
      // Kept as a plain View because it is used only as the input to the nested bind.
      View mainPageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainPageToolbar == null) {
        break missingId;
      }
      // The included section is bound before mainTabs is searched. If that bind throws, the
      // exception passes straight out of this method, skipping the message below, and mainTabs and
      // mainTabsPager are never looked up.
      MessageBarLayoutBinding binding_mainPageToolbar = MessageBarLayoutBinding.bind(mainPageToolbar);

      id = R.id.mainTabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.mainTabsPager;
      ViewPager mainTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (mainTabsPager == null) {
        break missingId;
      }

      // The cast of rootView runs only once all lookups and the nested bind have succeeded.
      return new ActivityMainMessageBinding((RelativeLayout) rootView, appBarLayout,
          binding_mainPageToolbar, mainTabs, mainTabsPager);
    }
    // Turns the int id into its package:type/entry name; for a missing pager the message ends in
    // ":id/mainTabsPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
