/*
 * Binds the activity_room layout to typed references. inflate builds the view tree, and bind
 * resolves thirty-seven required children in a fixed sequence before calling the private
 * constructor, which only stores them. Every field is final and non-null, so a holder of an
 * instance can use any of these views without checks. A layout edit that drops or renames one of
 * these ids instead makes bind throw at runtime. The root is cast to RelativeLayout, and getRoot
 * hands that same object back.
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

import com.cleversolutions.ads.android.CASBannerView;
import com.evdenia.videocall.videochat.livevideocall.R;

@SuppressWarnings("unused")
public final class ActivityRoomBinding implements ViewBinding {
  /**
   * Top-level view of activity_room. bind casts the view it receives to this type, so the layout's
   * outermost element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView asd;

  @NonNull
  public final ImageView back;

  /**
   * Banner view class from the com.cleversolutions ads library. It is located by id like the plain
   * widgets and must be present for bind to succeed.
   */
  @NonNull
  public final CASBannerView bannerView;

  @NonNull
  public final LinearLayout contaner;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView fivee;

  @NonNull
  public final ImageView fiveee;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView fourr;

  @NonNull
  public final ImageView fourrr;

  @NonNull
  public final LinearLayout khan;

  /**
   * online1 to online6 are six separate TextViews with consecutive ids. Nothing here groups them,
   * so code that treats them as a set has to list each one itself.
   */
  @NonNull
  public final TextView online1;

  @NonNull
  public final TextView online2;

  @NonNull
  public final TextView online3;

  @NonNull
  public final TextView online4;

  @NonNull
  public final TextView online5;

  @NonNull
  public final TextView online6;

  /**
   * Likewise, room1 to room6 are six independent RelativeLayouts with no array or list tying them
   * together.
   */
  @NonNull
  public final RelativeLayout room1;

  @NonNull
  public final RelativeLayout room2;

  @NonNull
  public final RelativeLayout room3;

  @NonNull
  public final RelativeLayout room4;

  @NonNull
  public final RelativeLayout room5;

  @NonNull
  public final RelativeLayout room6;

  @NonNull
  public final TextView sel;

  @NonNull
  public final LinearLayout select;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView sixx;

  @NonNull
  public final ImageView sixxx;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final TextView thre;

  @NonNull
  public final TextView three;

  @NonNull
  public final ImageView threee;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txte;

  @NonNull
  public final TextView xy;

  @NonNull
  public final TextView xyz;

  @NonNull
  public final ImageView xyzx;

  /**
   * Private, and bind is its only caller. bind passes arguments in the same order as the field
   * list, so adding a view means changing this parameter list, the assignments and the call in
   * bind together.
   */
  private ActivityRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView asd,
      @NonNull ImageView back, @NonNull CASBannerView bannerView, @NonNull LinearLayout contaner,
      @NonNull TextView five, @NonNull TextView fivee, @NonNull ImageView fiveee,
      @NonNull TextView four, @NonNull TextView fourr, @NonNull ImageView fourrr,
      @NonNull LinearLayout khan, @NonNull TextView online1, @NonNull TextView online2,
      @NonNull TextView online3, @NonNull TextView online4, @NonNull TextView online5,
      @NonNull TextView online6, @NonNull RelativeLayout room1, @NonNull RelativeLayout room2,
      @NonNull RelativeLayout room3, @NonNull RelativeLayout room4, @NonNull RelativeLayout room5,
      @NonNull RelativeLayout room6, @NonNull TextView sel, @NonNull LinearLayout select,
      @NonNull TextView six, @NonNull TextView sixx, @NonNull ImageView sixxx,
      @NonNull RelativeLayout tab, @NonNull TextView thre, @NonNull TextView three,
      @NonNull ImageView threee, @NonNull TextView txt, @NonNull TextView txte,
      @NonNull TextView xy, @NonNull TextView xyz, @NonNull ImageView xyzx) {
    this.rootView = rootView;
    this.asd = asd;
    this.back = back;
    this.bannerView = bannerView;
    this.contaner = contaner;
    this.five = five;
    this.fivee = fivee;
    this.fiveee = fiveee;
    this.four = four;
    this.fourr = fourr;
    this.fourrr = fourrr;
    this.khan = khan;
    this.online1 = online1;
    this.online2 = online2;
    this.online3 = online3;
    this.online4 = online4;
    this.online5 = online5;
    this.online6 = online6;
    this.room1 = room1;
    this.room2 = room2;
    this.room3 = room3;
    this.room4 = room4;
    this.room5 = room5;
    this.room6 = room6;
    this.sel = sel;
    this.select = select;
    this.six = six;
    this.sixx = sixx;
    this.sixxx = sixxx;
    this.tab = tab;
    this.thre = thre;
    this.three = three;
    this.threee = threee;
    this.txt = txt;
    this.txte = txte;
    this.xy = xy;
    this.xyz = xyz;
    this.xyzx = xyzx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, already typed as RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. With true, LayoutInflater would
    // return parent rather than the layout's root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here. With false, a
      // non-null parent is used only to build the root's layout params during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the value just searched, so the code after the block names the
    // failed lookup. Control cannot fall out of the block normally, because its last statement
    // returns.
    missingId: {
      id = R.id.asd;
      // findChildViewById searches the descendants of rootView and returns null, not an exception,
      // when no match is found. Each null check depends on that.
      ImageView asd = ViewBindings.findChildViewById(rootView, id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerView;
      // The generic lookup takes its type from the variable. A view with this id but a different
      // class fails here with ClassCastException instead of taking the missing-view path.
      CASBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.contaner;
      LinearLayout contaner = ViewBindings.findChildViewById(rootView, id);
      if (contaner == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.fivee;
      TextView fivee = ViewBindings.findChildViewById(rootView, id);
      if (fivee == null) {
        break missingId;
      }

      id = R.id.fiveee;
      ImageView fiveee = ViewBindings.findChildViewById(rootView, id);
      if (fiveee == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.fourr;
      TextView fourr = ViewBindings.findChildViewById(rootView, id);
      if (fourr == null) {
        break missingId;
      }

      id = R.id.fourrr;
      ImageView fourrr = ViewBindings.findChildViewById(rootView, id);
      if (fourrr == null) {
        break missingId;
      }

      id = R.id.khan;
      LinearLayout khan = ViewBindings.findChildViewById(rootView, id);
      if (khan == null) {
        break missingId;
      }

      // When several ids are absent, only the first in this sequence is reported. For example, if
      // both online3 and room2 are missing, the exception names online3, because its check comes
      // earlier.
      id = R.id.online1;
      TextView online1 = ViewBindings.findChildViewById(rootView, id);
      if (online1 == null) {
        break missingId;
      }

      id = R.id.online2;
      TextView online2 = ViewBindings.findChildViewById(rootView, id);
      if (online2 == null) {
        break missingId;
      }

      id = R.id.online3;
      TextView online3 = ViewBindings.findChildViewById(rootView, id);
      if (online3 == null) {
        break missingId;
      }

      id = R.id.online4;
      TextView online4 = ViewBindings.findChildViewById(rootView, id);
      if (online4 == null) {
        break missingId;
      }

      id = R.id.online5;
      TextView online5 = ViewBindings.findChildViewById(rootView, id);
      if (online5 == null) {
        break missingId;
      }

      id = R.id.online6;
      TextView online6 = ViewBindings.findChildViewById(rootView, id);
      if (online6 == null) {
        break missingId;
      }

      id = R.id.room1;
      RelativeLayout room1 = ViewBindings.findChildViewById(rootView, id);
      if (room1 == null) {
        break missingId;
      }

      id = R.id.room2;
      RelativeLayout room2 = ViewBindings.findChildViewById(rootView, id);
      if (room2 == null) {
        break missingId;
      }

      id = R.id.room3;
      RelativeLayout room3 = ViewBindings.findChildViewById(rootView, id);
      if (room3 == null) {
        break missingId;
      }

      id = R.id.room4;
      RelativeLayout room4 = ViewBindings.findChildViewById(rootView, id);
      if (room4 == null) {
        break missingId;
      }

      id = R.id.room5;
      RelativeLayout room5 = ViewBindings.findChildViewById(rootView, id);
      if (room5 == null) {
        break missingId;
      }

      id = R.id.room6;
      RelativeLayout room6 = ViewBindings.findChildViewById(rootView, id);
      if (room6 == null) {
        break missingId;
      }

      id = R.id.sel;
      TextView sel = ViewBindings.findChildViewById(rootView, id);
      if (sel == null) {
        break missingId;
      }

      id = R.id.select;
      LinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.sixx;
      TextView sixx = ViewBindings.findChildViewById(rootView, id);
      if (sixx == null) {
        break missingId;
      }

      id = R.id.sixxx;
      ImageView sixxx = ViewBindings.findChildViewById(rootView, id);
      if (sixxx == null) {
        break missingId;
      }

      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.thre;
      TextView thre = ViewBindings.findChildViewById(rootView, id);
      if (thre == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.threee;
      ImageView threee = ViewBindings.findChildViewById(rootView, id);
      if (threee == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txte;
      TextView txte = ViewBindings.findChildViewById(rootView, id);
      if (txte == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      id = R.id.xyz;
      TextView xyz = ViewBindings.findChildViewById(rootView, id);
      if (xyz == null) {
        break missingId;
      }

      id = R.id.xyzx;
      ImageView xyzx = ViewBindings.findChildViewById(rootView, id);
      if (xyzx == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded. Casting rootView throws
      // ClassCastException if the layout's root is anything other than a RelativeLayout.
      return new ActivityRoomBinding((RelativeLayout) rootView, asd, back, bannerView, contaner,
          five, fivee, fiveee, four, fourr, fourrr, khan, online1, online2, online3, online4,
          online5, online6, room1, room2, room3, room4, room5, room6, sel, select, six, sixx, sixxx,
          tab, thre, three, threee, txt, txte, xy, xyz, xyzx);
    }
    // getResourceName converts the failing integer id back into its full resource name. For
    // example, a missing xyzx is reported by a name ending in id/xyzx.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the message names the
    // view that the layout has to provide again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
