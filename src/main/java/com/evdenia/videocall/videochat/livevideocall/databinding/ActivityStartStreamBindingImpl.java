/*
 * Concrete binding for the live stream layout, with no bound variables or expressions. The
 * constructor has the library map the inflated tree into an 18-slot array, where sViewsWithIds
 * places each view with an id at a fixed index and the root sits at index 0. It then passes those
 * slots to the base class in that class's parameter order. Dirty tracking uses one flag word:
 * construction marks it dirty and requests a rebind, and executeBindings only clears it.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityStartStreamBindingImpl extends ActivityStartStreamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Index 0 is kept for the root, so
        // the 17 entries take slots 1 through 17. Example: R.id.et_comment maps to 16, which the
        // constructor casts to EditText and passes as etComment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.remote_video, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.lytdetails, 4);
        sViewsWithIds.put(R.id.imgprofile, 5);
        sViewsWithIds.put(R.id.lytname, 6);
        sViewsWithIds.put(R.id.tvGirlName, 7);
        sViewsWithIds.put(R.id.imgcountry, 8);
        sViewsWithIds.put(R.id.tvcountryName, 9);
        sViewsWithIds.put(R.id.abc, 10);
        sViewsWithIds.put(R.id.timer, 11);
        sViewsWithIds.put(R.id.endcall, 12);
        sViewsWithIds.put(R.id.lytbottom, 13);
        sViewsWithIds.put(R.id.recyclerview, 14);
        sViewsWithIds.put(R.id.lytcommetnt, 15);
        sViewsWithIds.put(R.id.et_comment, 16);
        sViewsWithIds.put(R.id.send, 17);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityStartStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the 17 indexed views. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityStartStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are registered. Each cast must match the
        // view's real type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[12]
            , (EditText) bindings[16]
            , (ImageView) bindings[8]
            , (CircleImageView) bindings[5]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[14]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[1]
            , (VideoView) bindings[3]
            );
        // mboundView0 is the root taken from slot 0. Clearing its tag removes the marker the
        // layout placed there for the library, and setRootTag then stores this binding on root so
        // it can be found from the view later.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // synchronized(this) guards mDirtyFlags, which invalidateAll, hasPendingBindings and
        // executeBindings each read or write, possibly from different threads.
        synchronized(this) {
                // 0x1 is the only flag bit used. The value is assigned, not ORed in, so any
                // earlier bits are dropped.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever calls for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, running the bindings only clears the pending state.
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work as soon as the field is
     * initialised. The constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
