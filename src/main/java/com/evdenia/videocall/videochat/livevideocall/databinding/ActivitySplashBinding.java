/*
 * Binds the splash screen layout, whose root is a RelativeLayout. It exposes a text view, a
 * circular logo from the CircleImageView library and a Lottie animation view. inflate creates the
 * tree from R.layout.activity_splash, and bind resolves the three children, throwing with the
 * first missing id rather than returning a partial binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evdenia.videocall.videochat.livevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final TextView abcd;
    @NonNull
    public final CircleImageView logo;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    /**
     * The parameters take logo before loadingAnimation, while bind looks them up in the opposite
     * order. The call at the end of bind follows this signature.
     */
    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView abcd,
            @NonNull CircleImageView logo, @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.abcd = abcd;
        this.logo = logo;
        this.loadingAnimation = loadingAnimation;
    }

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. The root is added to parent only when attachToParent is true, and
     * in that case parent must be non-null.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up abcd, loading_animation and logo, in that order, among rootView's descendants.
     * Success also requires rootView itself to be a RelativeLayout for the cast.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.abcd;
            TextView abcd = ViewBindings.findChildViewById(rootView, id);
            if (abcd == null) {
                break missingId;
            }

            id = R.id.loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.logo;
            CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            return new ActivitySplashBinding((RelativeLayout) rootView, abcd, logo, loadingAnimation
                    );
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
