/*
 * Wraps the report-or-block layout, a RelativeLayout root holding three TextViews, so callers get
 * typed references instead of looking views up themselves. Either inflate builds the view tree and
 * passes it to bind, or a caller hands an existing root to bind directly. bind finds all three
 * children and fails with a NullPointerException naming the first ID it cannot find.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

public final class ReporOrBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goBlock;

  @NonNull
  public final TextView goCancel;

  @NonNull
  public final TextView goReport;

  private ReporOrBlockBinding(@NonNull RelativeLayout rootView, @NonNull TextView goBlock,
      @NonNull TextView goCancel, @NonNull TextView goReport) {
    this.rootView = rootView;
    this.goBlock = goBlock;
    this.goCancel = goCancel;
    this.goReport = goReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReporOrBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReporOrBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the view is added afterwards only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.repor_or_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReporOrBlockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it holding the missing view's ID.
    // Lookups run in the order block, cancel, report, so if both go_cancel and go_report are
    // absent the message names go_cancel.
    missingId: {
      id = R.id.go_block;
      TextView goBlock = ViewBindings.findChildViewById(rootView, id);
      if (goBlock == null) {
        break missingId;
      }

      id = R.id.go_cancel;
      TextView goCancel = ViewBindings.findChildViewById(rootView, id);
      if (goCancel == null) {
        break missingId;
      }

      id = R.id.go_report;
      TextView goReport = ViewBindings.findChildViewById(rootView, id);
      if (goReport == null) {
        break missingId;
      }

      return new ReporOrBlockBinding((RelativeLayout) rootView, goBlock, goCancel, goReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
