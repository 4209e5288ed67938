// Stand-in for Material's DateSelector: the interface as the Material version in the build declares
// it, plus the keyboard helper of newer versions (a), which focuses the field and shows the keyboard.
package com.google.android.material.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.core.util.Pair;
import java.util.Collection;

public interface DateSelector<S> extends Parcelable {
    S getSelection();

    boolean isSelectionComplete();

    void setSelection(S selection);

    void select(long selection);

    Collection<Long> getSelectedDays();

    Collection<Pair<Long, Long>> getSelectedRanges();

    String getSelectionDisplayString(Context context);

    int getDefaultTitleResId();

    int getDefaultThemeResId(Context context);

    View onCreateTextInputView(LayoutInflater inflater, ViewGroup container, Bundle state,
            CalendarConstraints constraints, OnSelectionChangedListener<S> listener);

    static void a(EditText field) {
        field.requestFocus();
        InputMethodManager manager = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(field, 1);
    }
}
