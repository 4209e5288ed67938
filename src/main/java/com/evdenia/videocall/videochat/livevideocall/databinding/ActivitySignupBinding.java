package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

/**
 * All five references are final, set once by bind, and never null.
 */
public final class ActivitySignupBinding implements ViewBinding {
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TextView titleTextView;
    /**
     * top is found among the root's descendants, so it is a separate ConstraintLayout nested
     * inside rootView, not rootView itself.
     */
    @NonNull
    public final ConstraintLayout top;
    private ActivitySignupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
            @NonNull FrameLayout fragmentContainer, @NonNull TextView titleTextView,
            @NonNull ConstraintLayout top) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.fragmentContainer = fragmentContainer;
        this.titleTextView = titleTextView;
        this.top = top;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches manually only when attachToParent is true, so bind
     * receives the layout's own root. parent must be non-null in that case.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks backImg, fragmentContainer, titleTextView and top in that order, and the first
     * missing one breaks out to the throw. On success, rootView must be a ConstraintLayout for the
     * cast to succeed.
     */
    @NonNull
    public static ActivitySignupBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.backImg;
            ImageView backImg = ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.top;
            ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            return new ActivitySignupBinding((ConstraintLayout) rootView, backImg, fragmentContainer,
                    titleTextView, top);
        }
        // Example: a layout without titleTextView passes the first two checks and leaves id at
        // R.id.titleTextView, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
