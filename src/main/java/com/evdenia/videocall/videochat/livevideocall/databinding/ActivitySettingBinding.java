/*
 * Binds the settings screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_setting, adds it to a parent if asked, and hands the root to bind. bind looks
 * up each required child by id and passes them all to the private constructor. The result holds
 * only final references, so it reflects the tree as it was when bound and never looks it up again.
 * If any required view is missing, bind throws instead of returning a partial binding, and the
 * message names the first absent id in its lookup order.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;

/**
 * Callers read the public fields directly after construction. None of them can be null, because
 * bind rejects any layout that lacks one of them.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Each field is the view with the matching id in the layout. For example, ab is R.id.ab and
     * childPolicy is R.id.child_policy, so camel-case names stand for snake-case ids where the two
     * differ.
     */
    @NonNull
    public final ImageView ab;
    @NonNull
    public final LinearLayout name;
    @NonNull
    public final TextView activity;
    @NonNull
    public final ImageView bl;
    @NonNull
    public final RelativeLayout blocklist;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView child;
    @NonNull
    public final RelativeLayout childPolicy;
    @NonNull
    public final RelativeLayout delete;
    @NonNull
    public final ImageView edit;
    @NonNull
    public final RelativeLayout editProfile;
    @NonNull
    public final ImageView feed;
    @NonNull
    public final RelativeLayout feedback;
    @NonNull
    public final RelativeLayout nativeParent;
    @NonNull
    public final ImageView priv;
    @NonNull
    public final RelativeLayout privacy;
    @NonNull
    public final ImageView rateIcon;
    @NonNull
    public final RelativeLayout rolTab;
    @NonNull
    public final ImageView ter;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CASNativeAdView nativeAdView;
    @NonNull
    public final RelativeLayout share;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final RelativeLayout term;
    @NonNull
    public final RelativeLayout terms;
    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order differs from the field order (back comes before bl here), so any
     * call must follow this signature rather than the field list.
     */
    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ab,
            @NonNull LinearLayout name, @NonNull TextView activity, @NonNull ImageView back,
            @NonNull ImageView bl, @NonNull RelativeLayout blocklist, @NonNull ImageView child,
            @NonNull RelativeLayout childPolicy, @NonNull RelativeLayout delete, @NonNull ImageView edit,
            @NonNull RelativeLayout editProfile, @NonNull ImageView feed, @NonNull RelativeLayout feedback,
            @NonNull RelativeLayout nativeParent, @NonNull ImageView priv, @NonNull RelativeLayout privacy,
            @NonNull ImageView rateIcon, @NonNull RelativeLayout rolTab, @NonNull ImageView ter,
            @NonNull ScrollView scrollView, @NonNull CASNativeAdView nativeAdView,
            @NonNull RelativeLayout share, @NonNull ImageView shareIcon,
            @NonNull RelativeLayout term, @NonNull RelativeLayout terms) {
        this.rootView = rootView;
        this.ab = ab;
        this.name = name;
        this.activity = activity;
        this.bl = bl;
        this.blocklist = blocklist;
        this.back = back;
        this.child = child;
        this.childPolicy = childPolicy;
        this.delete = delete;
        this.edit = edit;
        this.editProfile = editProfile;
        this.feed = feed;
        this.feedback = feedback;
        this.nativeParent = nativeParent;
        this.priv = priv;
        this.privacy = privacy;
        this.rateIcon = rateIcon;
        this.rolTab = rolTab;
        this.ter = ter;
        this.scrollView = scrollView;
        this.nativeAdView = nativeAdView;
        this.share = share;
        this.shareIcon = shareIcon;
        this.term = term;
        this.terms = terms;
    }

    /**
     * Root of the inflated tree. It is typed as ConstraintLayout because bind casts the passed
     * view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Returns the same view that was passed to bind, on every call.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent.
     * Use the three-argument overload when a parent's params are needed.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself when asked. That way
     * the view handed to bind is the layout's own root, not the parent, which the cast and child
     * lookups need. parent, when given, still supplies the LayoutParams used during inflation.
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each of the 25 required views among rootView's descendants, in a fixed order sorted
     * by id name rather than by field order. On success the root is cast to ConstraintLayout, so a
     * root of any other type fails with ClassCastException even when all children exist.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labelled block gives every lookup one shared failure path: break skips the return
        // and falls through to the throw, with id still set to the view that was not found.
        // Example: if R.id.delete is absent, the lookups from ab through child_policy succeed, id
        // is left at R.id.delete, and the exception names that id.
        missingId: {
            id = R.id.ab;
            ImageView ab = ViewBindings.findChildViewById(rootView, id);
            if (ab == null) {
                break missingId;
            }

            id = R.id.activity;
            TextView activity = ViewBindings.findChildViewById(rootView, id);
            if (activity == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bl;
            ImageView bl = ViewBindings.findChildViewById(rootView, id);
            if (bl == null) {
                break missingId;
            }

            id = R.id.blocklist;
            RelativeLayout blocklist = ViewBindings.findChildViewById(rootView, id);
            if (blocklist == null) {
                break missingId;
            }

            id = R.id.child;
            ImageView child = ViewBindings.findChildViewById(rootView, id);
            if (child == null) {
                break missingId;
            }

            id = R.id.child_policy;
            RelativeLayout childPolicy = ViewBindings.findChildViewById(rootView, id);
            if (childPolicy == null) {
                break missingId;
            }

            id = R.id.delete;
            RelativeLayout delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.edit_profile;
            RelativeLayout editProfile = ViewBindings.findChildViewById(rootView, id);
            if (editProfile == null) {
                break missingId;
            }

            id = R.id.feed;
            ImageView feed = ViewBindings.findChildViewById(rootView, id);
            if (feed == null) {
                break missingId;
            }

            id = R.id.feedback;
            RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.name;
            LinearLayout name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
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

            id = R.id.priv;
            ImageView priv = ViewBindings.findChildViewById(rootView, id);
            if (priv == null) {
                break missingId;
            }

            id = R.id.privacy;
            RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.rate_icon;
            ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
            if (rateIcon == null) {
                break missingId;
            }

            id = R.id.rol_tab;
            RelativeLayout rolTab = ViewBindings.findChildViewById(rootView, id);
            if (rolTab == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.share;
            RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.ter;
            ImageView ter = ViewBindings.findChildViewById(rootView, id);
            if (ter == null) {
                break missingId;
            }

            id = R.id.term;
            RelativeLayout term = ViewBindings.findChildViewById(rootView, id);
            if (term == null) {
                break missingId;
            }

            id = R.id.terms;
            RelativeLayout terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }

            // Reached only when all 25 lookups returned non-null. The arguments follow the
            // constructor signature, not the lookup order.
            return new ActivitySettingBinding((ConstraintLayout) rootView, ab, name, activity, back,
                    bl, blocklist, child, childPolicy, delete, edit, editProfile, feed, feedback,
                    nativeParent, priv, privacy, rateIcon, rolTab, ter, scrollView, nativeAdView,
                    share, shareIcon, term, terms);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:type/entry, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
