/*
 * Binds the edit-profile layout's root view to typed fields for its four child views. Both inflate
 * overloads inflate R.layout.activity_edit_profile and hand the root to bind. bind looks each id
 * up in turn and either builds the binding or throws, naming the first id it could not find. The
 * private constructor is reached only from bind, so every field of a built binding is set and
 * non-null.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;

/**
 * Typed view references for the edit-profile layout: imgProfile, lblAge, rolEditProfile and
 * txtUserName are all required.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView lblAge;

    @NonNull
    public final RelativeLayout rolEditProfile;

    @NonNull
    public final EditText txtUserName;

    private ActivityEditProfileBinding(@NonNull View rootView, @NonNull ImageView imgProfile,
            @NonNull TextView lblAge, @NonNull RelativeLayout rolEditProfile,
            @NonNull EditText txtUserName) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.lblAge = lblAge;
        this.rolEditProfile = rolEditProfile;
        this.txtUserName = txtUserName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still gives the root the parent's layout params.
        // Adding it by hand below means bind always receives the inflated root, never the parent.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            // parent is nullable, so passing true for attachToParent with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be named.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so control reaches the
        // throw with id still holding the failed lookup. For example, a layout that lacks lblAge
        // throws naming R.id.lblAge, even though imgProfile was found.
        missingId: {
            id = R.id.imgProfile;
            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.lblAge;
            TextView lblAge = ViewBindings.findChildViewById(rootView, id);
            if (lblAge == null) {
                break missingId;
            }

            id = R.id.rolEditProfile;
            RelativeLayout rolEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (rolEditProfile == null) {
                break missingId;
            }

            id = R.id.txtUserName;
            EditText txtUserName = ViewBindings.findChildViewById(rootView, id);
            if (txtUserName == null) {
                break missingId;
            }

            return new ActivityEditProfileBinding(rootView, imgProfile, lblAge, rolEditProfile,
                    txtUserName);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // message names the missing view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
