/*
 * Binds the views of the activity_age_room layout: each view the layout marks with an ID is held
 * in a final public field, so callers can use it without their own findViewById calls. Both
 * inflate methods build the tree from that layout and pass its root to bind, which also accepts a
 * tree inflated elsewhere. bind looks up the 27 IDs one at a time in a fixed order and calls the
 * private constructor only when all of them are found. The first missing ID stops the search and
 * is named in a NullPointerException.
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
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

public final class ActivityAgeRoomBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; every public field below is set once by the
   * constructor and is never null, because bind throws instead of passing a null view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout age1;

  @NonNull
  public final RelativeLayout age2;

  @NonNull
  public final RelativeLayout age3;

  @NonNull
  public final RelativeLayout age4;

  @NonNull
  public final LinearLayout ageC;

  @NonNull
  public final ImageView asd;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView fourr;

  @NonNull
  public final ImageView fourrr;

  /**
   * The view under this ID must be a CASNativeAdView or a subclass; a view of another type with
   * the same ID fails in bind with ClassCastException, not the NullPointerException used for a
   * missing ID.
   */
  @NonNull
  public final CASNativeAdView nativeAdView;

  @NonNull
  public final RelativeLayout nativeParent;

  @NonNull
  public final TextView online1;

  @NonNull
  public final TextView online2;

  @NonNull
  public final TextView online3;

  @NonNull
  public final TextView online4;

  @NonNull
  public final LinearLayout selectC;

  @NonNull
  public final TextView sell;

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
   * Private, so bind is the only way to build an instance. The argument order must match the order
   * bind passes the views in its return statement.
   */
  private ActivityAgeRoomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout age1,
      @NonNull RelativeLayout age2, @NonNull RelativeLayout age3, @NonNull RelativeLayout age4,
      @NonNull LinearLayout ageC, @NonNull ImageView asd, @NonNull ImageView back,
      @NonNull TextView four, @NonNull TextView fourr, @NonNull ImageView fourrr,
      @NonNull CASNativeAdView nativeAdView, @NonNull RelativeLayout nativeParent,
      @NonNull TextView online1, @NonNull TextView online2, @NonNull TextView online3,
      @NonNull TextView online4, @NonNull LinearLayout selectC, @NonNull TextView sell,
      @NonNull RelativeLayout tab, @NonNull TextView thre, @NonNull TextView three,
      @NonNull ImageView threee, @NonNull TextView txt, @NonNull TextView txte,
      @NonNull TextView xy, @NonNull TextView xyz, @NonNull ImageView xyzx) {
    this.rootView = rootView;
    this.age1 = age1;
    this.age2 = age2;
    this.age3 = age3;
    this.age4 = age4;
    this.ageC = ageC;
    this.asd = asd;
    this.back = back;
    this.four = four;
    this.fourr = fourr;
    this.fourrr = fourrr;
    this.nativeAdView = nativeAdView;
    this.nativeParent = nativeParent;
    this.online1 = online1;
    this.online2 = online2;
    this.online3 = online3;
    this.online4 = online4;
    this.selectC = selectC;
    this.sell = sell;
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
    // Returns the object bind received as rootView, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAgeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false so it returns the layout's own root for bind. The
    // parent is still passed so the root's layout params can be generated from it.
    View root = inflater.inflate(R.layout.activity_age_room, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException despite the Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeRoomBinding bind(@NonNull View rootView) {
    // Each step writes the ID it is about to search for into this variable, so after a break it
    // still holds the ID that was not found.
    int id;
    // A labeled block used as a forward jump: any break skips the constructor and lands on the
    // error path, while a full run returns from inside the block.
    missingId: {
      id = R.id.age1;
      // Returns null when no view beneath rootView has this ID; the result is cast to the local's
      // declared type on assignment.
      RelativeLayout age1 = ViewBindings.findChildViewById(rootView, id);
      if (age1 == null) {
        break missingId;
      }

      id = R.id.age2;
      RelativeLayout age2 = ViewBindings.findChildViewById(rootView, id);
      if (age2 == null) {
        break missingId;
      }

      id = R.id.age3;
      RelativeLayout age3 = ViewBindings.findChildViewById(rootView, id);
      if (age3 == null) {
        break missingId;
      }

      id = R.id.age4;
      RelativeLayout age4 = ViewBindings.findChildViewById(rootView, id);
      if (age4 == null) {
        break missingId;
      }

      id = R.id.ageC;
      LinearLayout ageC = ViewBindings.findChildViewById(rootView, id);
      if (ageC == null) {
        break missingId;
      }

      id = R.id.asd;
      ImageView asd = ViewBindings.findChildViewById(rootView, id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.nativeAdView;
      CASNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeParent;
      RelativeLayout nativeParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeParent == null) {
        break missingId;
      }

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

      id = R.id.selectC;
      LinearLayout selectC = ViewBindings.findChildViewById(rootView, id);
      if (selectC == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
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

      // Reached only after all 27 lookups succeed; the cast here is the only check on the root's
      // own type.
      return new ActivityAgeRoomBinding((RelativeLayout) rootView, age1, age2, age3, age4, ageC,
          asd, back, four, fourr, fourrr, nativeAdView, nativeParent, online1, online2, online3,
          online4, selectC, sell, tab, thre, three, threee, txt, txte, xy, xyz, xyzx);
    }
    // If age1 and age2 are found but age3 is not, id still holds R.id.age3, and getResourceName
    // turns it into its package:id/age3 form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
