/*
 * Binds the activity_vip layout to typed fields, so callers can reach its 29 named child views
 * without looking them up. An instance comes from either inflate overload, which inflates the
 * layout and passes the result to bind, or from calling bind directly on a view that already holds
 * this layout. bind resolves each child id in a fixed order and stops at the first one that is
 * absent, so a binding that is returned always has every field set. getRoot returns the
 * LinearLayout that all of these views sit under.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synnapps.carouselview.CarouselView;
import com.evdenia.videocall.videochat.livevideocall.R;

/**
 * Every reference is fixed in the private constructor, and only bind calls that constructor, so an
 * instance never holds a null view.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; it stays private and is reached through
   * getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final AppCompatButton activate;

  @NonNull
  public final TextView activity;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView c;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mo;

  @NonNull
  public final RelativeLayout monthly;

  @NonNull
  public final TextView policy;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Filled from R.id.rol_ta; each field name is the camel-case form of its layout id, as
   * relativeLayout is of R.id.relative_layout.
   */
  @NonNull
  public final RelativeLayout rolTa;

  @NonNull
  public final TextView sav;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subDesc;

  @NonNull
  public final TextView subPrice;

  @NonNull
  public final TextView subPriceMonthly;

  @NonNull
  public final TextView subPriceThree;

  @NonNull
  public final TextView subType;

  /**
   * This is the only field of a class outside the platform and AndroidX. Its id, R.id.subView, is
   * already camel case, so the field name matches it exactly.
   */
  @NonNull
  public final CarouselView subView;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView texts;

  @NonNull
  public final RelativeLayout threeMonth;

  @NonNull
  public final AppCompatButton unsub;

  @NonNull
  public final TextView week;

  @NonNull
  public final RelativeLayout weekly;

  @NonNull
  public final TextView ye;

  /**
   * The parameters come in the same order that bind resolves them, and none is checked here,
   * because the non-null guarantee comes from bind's lookups.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull AppCompatButton activate, @NonNull TextView activity, @NonNull TextView b,
      @NonNull ImageView back, @NonNull TextView c, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout layout, @NonNull TextView mo, @NonNull RelativeLayout monthly,
      @NonNull TextView policy, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rolTa, @NonNull TextView sav, @NonNull TextView save,
      @NonNull TextView status, @NonNull TextView subDesc, @NonNull TextView subPrice,
      @NonNull TextView subPriceMonthly, @NonNull TextView subPriceThree,
      @NonNull TextView subType, @NonNull CarouselView subView, @NonNull TextView terms,
      @NonNull TextView texts, @NonNull RelativeLayout threeMonth,
      @NonNull AppCompatButton unsub, @NonNull TextView week, @NonNull RelativeLayout weekly,
      @NonNull TextView ye) {
    this.rootView = rootView;
    this.a = a;
    this.activate = activate;
    this.activity = activity;
    this.b = b;
    this.back = back;
    this.c = c;
    this.constraintLayout = constraintLayout;
    this.layout = layout;
    this.mo = mo;
    this.monthly = monthly;
    this.policy = policy;
    this.relativeLayout = relativeLayout;
    this.rolTa = rolTa;
    this.sav = sav;
    this.save = save;
    this.status = status;
    this.subDesc = subDesc;
    this.subPrice = subPrice;
    this.subPriceMonthly = subPriceMonthly;
    this.subPriceThree = subPriceThree;
    this.subType = subType;
    this.subView = subView;
    this.terms = terms;
    this.texts = texts;
    this.threeMonth = threeMonth;
    this.unsub = unsub;
    this.week = week;
    this.weekly = weekly;
    this.ye = ye;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not resolved against a container, so
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for that parent's type.
    // attachToRoot is false, so the returned View is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // addView is called on parent here, so a caller that passes true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached above.
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps out of this labeled block to the shared error path. Control only
    // leaves the block through a break, because its last statement returns.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if every view up to status exists but R.id.sub_desc does not, the message
      // ends in the name for id/sub_desc.
      id = R.id.a;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // assigned to a typed local, so a view of another class under this id throws
      // ClassCastException here instead of giving null.
      TextView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.activate;
      AppCompatButton activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mo;
      TextView mo = ViewBindings.findChildViewById(rootView, id);
      if (mo == null) {
        break missingId;
      }

      id = R.id.monthly;
      RelativeLayout monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rol_ta;
      RelativeLayout rolTa = ViewBindings.findChildViewById(rootView, id);
      if (rolTa == null) {
        break missingId;
      }

      id = R.id.sav;
      TextView sav = ViewBindings.findChildViewById(rootView, id);
      if (sav == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sub_desc;
      TextView subDesc = ViewBindings.findChildViewById(rootView, id);
      if (subDesc == null) {
        break missingId;
      }

      id = R.id.sub_price;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.sub_price_monthly;
      TextView subPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (subPriceMonthly == null) {
        break missingId;
      }

      id = R.id.sub_price_three;
      TextView subPriceThree = ViewBindings.findChildViewById(rootView, id);
      if (subPriceThree == null) {
        break missingId;
      }

      id = R.id.sub_type;
      TextView subType = ViewBindings.findChildViewById(rootView, id);
      if (subType == null) {
        break missingId;
      }

      id = R.id.subView;
      CarouselView subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.texts;
      TextView texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = R.id.three_month;
      RelativeLayout threeMonth = ViewBindings.findChildViewById(rootView, id);
      if (threeMonth == null) {
        break missingId;
      }

      id = R.id.unsub;
      AppCompatButton unsub = ViewBindings.findChildViewById(rootView, id);
      if (unsub == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.weekly;
      RelativeLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.ye;
      TextView ye = ViewBindings.findChildViewById(rootView, id);
      if (ye == null) {
        break missingId;
      }

      // This line is reached only after all 29 children were found. The root itself must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, a, activate, activity, b, back, c,
          constraintLayout, layout, mo, monthly, policy, relativeLayout, rolTa, sav, save, status,
          subDesc, subPrice, subPriceMonthly, subPriceThree, subType, subView, terms, texts,
          threeMonth, unsub, week, weekly, ye);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
