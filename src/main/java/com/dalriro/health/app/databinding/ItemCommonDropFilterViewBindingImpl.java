/*
 * Binds the name of a FilterModel into tvFilterName. setItem stores the model, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2 for a full rebind. executeBindings copies and
 * clears the flags under the lock, then rewrites the text if either bit was set. setVariable
 * accepts no id, so the model reaches the binding only through setItem.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * The layout binds no expressions: its views are found by id, and its variables are only stored.
 */
public class ItemCommonDropFilterViewBindingImpl extends ItemCommonDropFilterViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view sits in slot 1 of the bindings array; the root takes slot 0.
        sViewsWithIds.put(R.id.tv_filter_name, 1);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ItemCommonDropFilterViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the id'd text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCommonDropFilterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        // Only the root carried a binding tag; clearing it frees the tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, one above item's bit 0x1.
                mDirtyFlags = 0x2L;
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
        // Every id is rejected, including the one for item, so setItem is the only way to store
        // the model.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalriro.health.app.widget.filter.FilterModel item) {
        this.mItem = item;
        synchronized(this) {
            // Sets item's bit on top of any bits already pending, so a full rebind that is still
            // queued is not lost.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags before clearing them lets this pass test which bits were set,
            // while setter calls made meanwhile start a fresh set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriro.health.app.widget.filter.FilterModel item = mItem;
        // Mask 0x3 covers item (0x1) and a full rebind (0x2). Right after construction the flags
        // are 0x2, so the text is written even though item is still null. After setItem alone the
        // flags are 0x1, which gives the same result. With flags at 0 the text is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item gives null text rather than a call on a null reference.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterName, item != null ? item.getName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
