/*
 * Gives typed access to the language_two layout: a RelativeLayout root whose twenty-two required
 * children are fourteen TextViews, one ImageView (english), six LinearLayouts (one to six) and a
 * RelativeLayout (top). inflate creates the tree detached, attaches it if asked, and passes it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first missing id. Beyond
 * these final references the binding keeps no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class LanguageTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final TextView bengali;

  /**
   * Unlike most of its neighbours this view is typed as an ImageView, so the layout's view with
   * this id must be one or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView english;

  @NonNull
  public final TextView filipino;

  @NonNull
  public final LinearLayout five;

  @NonNull
  public final LinearLayout four;

  @NonNull
  public final TextView french;

  @NonNull
  public final TextView german;

  @NonNull
  public final TextView hindi;

  @NonNull
  public final TextView indonesian;

  @NonNull
  public final TextView japanese;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final TextView portugues;

  @NonNull
  public final TextView russian;

  @NonNull
  public final TextView select;

  @NonNull
  public final LinearLayout six;

  @NonNull
  public final TextView spanish;

  @NonNull
  public final LinearLayout three;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView turkish;

  @NonNull
  public final LinearLayout two;

  @NonNull
  public final TextView urdu;

  private LanguageTwoBinding(@NonNull RelativeLayout rootView, @NonNull TextView arabic,
      @NonNull TextView bengali, @NonNull ImageView english, @NonNull TextView filipino,
      @NonNull LinearLayout five, @NonNull LinearLayout four, @NonNull TextView french,
      @NonNull TextView german, @NonNull TextView hindi, @NonNull TextView indonesian,
      @NonNull TextView japanese, @NonNull LinearLayout one, @NonNull TextView portugues,
      @NonNull TextView russian, @NonNull TextView select, @NonNull LinearLayout six,
      @NonNull TextView spanish, @NonNull LinearLayout three, @NonNull RelativeLayout top,
      @NonNull TextView turkish, @NonNull LinearLayout two, @NonNull TextView urdu) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.bengali = bengali;
    this.english = english;
    this.filipino = filipino;
    this.five = five;
    this.four = four;
    this.french = french;
    this.german = german;
    this.hindi = hindi;
    this.indonesian = indonesian;
    this.japanese = japanese;
    this.one = one;
    this.portugues = portugues;
    this.russian = russian;
    this.select = select;
    this.six = six;
    this.spanish = spanish;
    this.three = three;
    this.top = top;
    this.turkish = turkish;
    this.two = two;
    this.urdu = urdu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching during inflation would return the parent rather
    // than the layout root that bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.language_two, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first view not found. The order of the lookups decides which id is reported when several
    // are missing: with both three and urdu absent, three is named.
    missingId: {
      id = R.id.Arabic;
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.Bengali;
      TextView bengali = ViewBindings.findChildViewById(rootView, id);
      if (bengali == null) {
        break missingId;
      }

      id = R.id.English;
      ImageView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.Filipino;
      TextView filipino = ViewBindings.findChildViewById(rootView, id);
      if (filipino == null) {
        break missingId;
      }

      id = R.id.five;
      LinearLayout five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      LinearLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.French;
      TextView french = ViewBindings.findChildViewById(rootView, id);
      if (french == null) {
        break missingId;
      }

      id = R.id.German;
      TextView german = ViewBindings.findChildViewById(rootView, id);
      if (german == null) {
        break missingId;
      }

      id = R.id.Hindi;
      TextView hindi = ViewBindings.findChildViewById(rootView, id);
      if (hindi == null) {
        break missingId;
      }

      id = R.id.Indonesian;
      TextView indonesian = ViewBindings.findChildViewById(rootView, id);
      if (indonesian == null) {
        break missingId;
      }

      id = R.id.Japanese;
      TextView japanese = ViewBindings.findChildViewById(rootView, id);
      if (japanese == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.portugues;
      TextView portugues = ViewBindings.findChildViewById(rootView, id);
      if (portugues == null) {
        break missingId;
      }

      id = R.id.Russian;
      TextView russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.six;
      LinearLayout six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.spanish;
      TextView spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      id = R.id.three;
      LinearLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.Turkish;
      TextView turkish = ViewBindings.findChildViewById(rootView, id);
      if (turkish == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.urdu;
      TextView urdu = ViewBindings.findChildViewById(rootView, id);
      if (urdu == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast fails with a
      // ClassCastException if the root is not a RelativeLayout.
      return new LanguageTwoBinding((RelativeLayout) rootView, arabic, bengali, english, filipino,
          five, four, french, german, hindi, indonesian, japanese, one, portugues, russian, select,
          six, spanish, three, top, turkish, two, urdu);
    }
    // Converts the failing integer id into its resource name, in the package:id/entry form. A
    // missing five view is therefore reported as ending in id/five rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
