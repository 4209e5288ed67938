/*
 * Declares the data-binding base type for the live stream screen layout, exposing seventeen typed
 * view references that a concrete subclass supplies through the public constructor. The static
 * bind and inflate methods never construct that subclass themselves. They go through
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_start_stream, which resolve the
 * binding for that layout id through the data-binding library, and they cast the result to this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * overloads that take an explicit component are marked deprecated.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because rebinding state and executeBindings live in the subclass. The public fields
 * here are what callers use.
 */
public abstract class ActivityStartStreamBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout abc;
    @NonNull
    public final ImageView endcall;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final ImageView imgcountry;
    @NonNull
    public final CircleImageView imgprofile;
    @NonNull
    public final RelativeLayout lytbottom;
    @NonNull
    public final RelativeLayout lytcommetnt;
    @NonNull
    public final RelativeLayout lytdetails;
    @NonNull
    public final LinearLayout lytname;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final RelativeLayout remoteVideo;
    @NonNull
    public final ImageView send;
    @NonNull
    public final TextView timer;
    @NonNull
    public final TextView tvGirlName;
    @NonNull
    public final TextView tvcountryName;
    @NonNull
    public final ImageView video;
    @NonNull
    public final VideoView videoView;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track, and
     * ActivityStartStreamBindingImpl passes 0. The subclass passes the views positionally from its
     * bindings array, so their order here must stay in step with that call.
     */
    public ActivityStartStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout abc, ImageView endcall, EditText etComment, ImageView imgcountry,
            CircleImageView imgprofile, RelativeLayout lytbottom, RelativeLayout lytcommetnt,
            RelativeLayout lytdetails, LinearLayout lytname, RecyclerView recyclerview,
            RelativeLayout remoteVideo, ImageView send, TextView timer, TextView tvGirlName,
            TextView tvcountryName, ImageView video, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.endcall = endcall;
        this.etComment = etComment;
        this.imgcountry = imgcountry;
        this.imgprofile = imgprofile;
        this.lytbottom = lytbottom;
        this.lytcommetnt = lytcommetnt;
        this.lytdetails = lytdetails;
        this.lytname = lytname;
        this.recyclerview = recyclerview;
        this.remoteVideo = remoteVideo;
        this.send = send;
        this.timer = timer;
        this.tvGirlName = tvGirlName;
        this.tvcountryName = tvcountryName;
        this.video = video;
        this.videoView = videoView;
    }

    /**
     * Binds a view that has already been inflated. The view must come from
     * R.layout.activity_start_stream, because the lookup is keyed on that layout id.
     */
    public static ActivityStartStreamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStartStreamBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the library resolving this layout id to a subclass of this type.
        return (ActivityStartStreamBinding)ViewDataBinding.bind(component, view, R.layout.activity_start_stream);
    }

    @NonNull
    public static ActivityStartStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStartStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step. It attaches the result to
        // root only when attachToRoot is true.
        return (ActivityStartStreamBinding)inflateInternal(inflater, R.layout.activity_start_stream, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityStartStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return (ActivityStartStreamBinding)inflateInternal(inflater, R.layout.activity_start_stream, null, false, component);
    }
}
