/*
 * Binds the bottom_report_sheet layout. inflate builds the tree, and bind resolves sixteen child
 * views by id and stores them with the RelativeLayout root in public final fields. The views are a
 * LinearLayout, six RelativeLayouts, seven ImageViews, one AppCompatButton and one TextView. They
 * are looked up in alphabetical order of their field names, and the first absent one aborts
 * binding with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class BottomReportSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout abc;

  @NonNull
  public final RelativeLayout ads;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final RelativeLayout copycat;

  @NonNull
  public final RelativeLayout criminal;

  @NonNull
  public final ImageView five;

  @NonNull
  public final ImageView four;

  @NonNull
  public final TextView goReport;

  @NonNull
  public final RelativeLayout harass;

  @NonNull
  public final ImageView one;

  @NonNull
  public final RelativeLayout other;

  @NonNull
  public final RelativeLayout sexual;

  @NonNull
  public final ImageView six;

  @NonNull
  public final ImageView three;

  @NonNull
  public final ImageView two;

  /**
   * Receives the views in the same alphabetical order that bind resolves them; arguments of equal
   * type, such as the ImageViews, must not be swapped, since the compiler cannot catch that.
   */
  private BottomReportSheetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout abc,
      @NonNull RelativeLayout ads, @NonNull ImageView close, @NonNull AppCompatButton confirm,
      @NonNull RelativeLayout copycat, @NonNull RelativeLayout criminal, @NonNull ImageView five,
      @NonNull ImageView four, @NonNull TextView goReport, @NonNull RelativeLayout harass,
      @NonNull ImageView one, @NonNull RelativeLayout other, @NonNull RelativeLayout sexual,
      @NonNull ImageView six, @NonNull ImageView three, @NonNull ImageView two) {
    this.rootView = rootView;
    this.abc = abc;
    this.ads = ads;
    this.close = close;
    this.confirm = confirm;
    this.copycat = copycat;
    this.criminal = criminal;
    this.five = five;
    this.four = four;
    this.goReport = goReport;
    this.harass = harass;
    this.one = one;
    this.other = other;
    this.sexual = sexual;
    this.six = six;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomReportSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent attaches nothing and gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomReportSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment follows below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_report_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomReportSheetBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one names the error.
    int id;
    // Each failed lookup breaks out with id already set. For a layout missing both confirm and
    // two, id is R.id.confirm, the later lookups never run, and the message names only confirm.
    missingId: {
      id = R.id.abc;
      // findChildViewById searches the root's descendants, so a view must sit below the root to be
      // found; the root's own id does not count.
      LinearLayout abc = ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.ads;
      RelativeLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.copycat;
      RelativeLayout copycat = ViewBindings.findChildViewById(rootView, id);
      if (copycat == null) {
        break missingId;
      }

      id = R.id.criminal;
      RelativeLayout criminal = ViewBindings.findChildViewById(rootView, id);
      if (criminal == null) {
        break missingId;
      }

      id = R.id.five;
      ImageView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      ImageView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.goReport;
      TextView goReport = ViewBindings.findChildViewById(rootView, id);
      if (goReport == null) {
        break missingId;
      }

      id = R.id.harass;
      RelativeLayout harass = ViewBindings.findChildViewById(rootView, id);
      if (harass == null) {
        break missingId;
      }

      id = R.id.one;
      ImageView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.other;
      RelativeLayout other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.sexual;
      RelativeLayout sexual = ViewBindings.findChildViewById(rootView, id);
      if (sexual == null) {
        break missingId;
      }

      id = R.id.six;
      ImageView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      ImageView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      ImageView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new BottomReportSheetBinding((RelativeLayout) rootView, abc, ads, close, confirm,
          copycat, criminal, five, four, goReport, harass, one, other, sexual, six, three, two);
    }
    // getResourceName returns the form package:type/entry, so a missing goReport yields a message
    // ending in ":id/goReport".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
