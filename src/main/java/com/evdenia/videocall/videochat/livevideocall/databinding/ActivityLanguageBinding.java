/*
 * Holds typed references to the 22 views of the activity_language layout: fourteen TextViews, six
 * LinearLayouts, one ImageView and one nested RelativeLayout. inflate builds the tree from that
 * layout and hands it to bind. bind looks up each view under the root in a fixed order and passes
 * them, with the root, to the private constructor. Any missing view makes bind throw, naming the
 * first absent id, so a returned instance never has a null field. The root must be a
 * RelativeLayout because bind casts it.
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

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * The view given to bind, stored as RelativeLayout so getRoot can return that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final TextView bengali;

  /**
   * Unlike the other language-named fields, which are TextViews, this one is an ImageView, so
   * TextView methods such as setText do not compile on it.
   */
  @NonNull
  public final ImageView english;

  @NonNull
  public final TextView filipino;

  /**
   * This is one of six LinearLayout fields named one to six. They are found in name order (five,
   * four, one, six, three, two), not in numeric order.
   */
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

  /**
   * A RelativeLayout found under the root by its own id; it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView turkish;

  @NonNull
  public final LinearLayout two;

  @NonNull
  public final TextView urdu;

  /**
   * Assigns each reference as given, without checks; bind has already tested each one for null.
   */
  private ActivityLanguageBinding(@NonNull RelativeLayout rootView, @NonNull TextView arabic,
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

  /**
   * Returns the root passed to bind, typed as RelativeLayout rather than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes have no container to be read against
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout parameters from parent but does not attach. Attaching is left to
    // the next check, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a bind failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, including one not built by inflate.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in alphabetical order of the field names. When several views are missing, the
    // one reported is the alphabetically first: with both two and five absent, the block breaks at
    // five and never searches two.
    missingId: {
      id = R.id.arabic;
      // findChildViewById is generic, so the result is cast on assignment. A view with this id but
      // another class throws ClassCastException rather than taking the missing-view path.
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.bengali;
      TextView bengali = ViewBindings.findChildViewById(rootView, id);
      if (bengali == null) {
        break missingId;
      }

      id = R.id.english;
      ImageView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.filipino;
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

      id = R.id.french;
      TextView french = ViewBindings.findChildViewById(rootView, id);
      if (french == null) {
        break missingId;
      }

      id = R.id.german;
      TextView german = ViewBindings.findChildViewById(rootView, id);
      if (german == null) {
        break missingId;
      }

      id = R.id.hindi;
      TextView hindi = ViewBindings.findChildViewById(rootView, id);
      if (hindi == null) {
        break missingId;
      }

      id = R.id.indonesian;
      TextView indonesian = ViewBindings.findChildViewById(rootView, id);
      if (indonesian == null) {
        break missingId;
      }

      id = R.id.japanese;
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

      id = R.id.russian;
      TextView russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      // Besides the language fields, select and top are also required; a layout without them fails
      // here just as for a missing language view.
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

      id = R.id.turkish;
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

      // rootView is cast only after all 22 lookups succeed. A non-RelativeLayout root that has
      // every child throws ClassCastException here.
      return new ActivityLanguageBinding((RelativeLayout) rootView, arabic, bengali, english,
          filipino, five, four, french, german, hindi, indonesian, japanese, one, portugues,
          russian, select, six, spanish, three, top, turkish, two, urdu);
    }
    // getResourceName gives the full package:type/entry name of the id; if these resources do not
    // know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing urdu view produces a message ending in ":id/urdu".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
