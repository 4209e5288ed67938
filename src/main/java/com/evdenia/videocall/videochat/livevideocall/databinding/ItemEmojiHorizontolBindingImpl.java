/*
 * Concrete binding for item_emoji_horizontol, whose root is a RelativeLayout. The public
 * constructor maps the tree into four slots, and the private one hands slots 1 to 3 to
 * ItemEmojiHorizontolBinding while keeping slot 0 as the root. A dirty-flag word guarded by the
 * object's lock records whether a rebind is pending. invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it. No variables or observed fields exist, so rebinding
 * changes no views.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.evdenia.videocall.videochat.livevideocall.R;

public class ItemEmojiHorizontolBindingImpl extends ItemEmojiHorizontolBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // itememoji, imgEmoji and tvCoin map to slots 1, 2 and 3. Slot 0 is always the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itememoji, 1);
        sViewsWithIds.put(R.id.imgEmoji, 2);
        sViewsWithIds.put(R.id.tvCoin, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemEmojiHorizontolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEmojiHorizontolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor argument order differs from the slot order: the image at slot 2 comes
        // first and the container at slot 1 second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root once it has been mapped into slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and requests a rebind, so the new binding starts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Under the lock, a nonzero flag means executeBindings has not yet run since the last
            // invalidation.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is applied; resetting to 0 is the whole effect of a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
