/*
 * Holds no logic of its own: both constructors end in FrameLayout's two-argument form, so
 * inflating from XML and creating in code behave alike.
 */
package com.velvovik.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Asset view of a {@link CASNativeView}. */
public class CASChoicesView extends FrameLayout {
    public CASChoicesView(Context context) {
        this(context, null);
    }

    public CASChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
