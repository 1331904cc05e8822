/*
 * Binds an ItemInfo's name and a click listener onto the one text view of a menu row. setItemInfo
 * and setLn store their value, raise bits 0x1 and 0x2 respectively, and request a rebind.
 * executeBindings takes and clears the bits under the lock, then updates the text, the listener or
 * both. invalidateAll in the constructor makes the first pass do both.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMenuUiBindingImpl extends ItemMenuUiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * There are no lookup tables, so both views are found through layout tags: the root
     * RelativeLayout in slot 0 and nameText in slot 1.
     */
    public ItemMenuUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMenuUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 is included in both masks of executeBindings, so both the text and the listener
        // are refreshed.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids other than 9 and 21 return false and change nothing.
        boolean variableSet = true;
        // 9 and 21 are the generated variable ids of the bean and the click listener
        if (9 == variableId) {
            setItemInfo((com.dalriro.health.app.bean.ItemInfo) variable);
        }
        else if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemInfo(@Nullable com.dalriro.health.app.bean.ItemInfo ItemInfo) {
        // Raises bit 0x1, so the next pass rereads the name.
        this.itemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener clickListener) {
        // Raises bit 0x2, so the next pass resets the listener on nameText.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock lets a setter racing with the pass raise a new bit for a later
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriro.health.app.bean.ItemInfo itemInfo = this.itemInfo;
        java.lang.String itemInfoName = null;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 0x5 means the item changed or invalidateAll ran. A null item leaves the name null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (itemInfo != null) {
                    // read itemInfo.name
                    itemInfoName = itemInfo.getName();
                }
        }
        // Mask 0x6 means the listener changed or invalidateAll ran. Passing null removes any
        // listener from nameText.
        if ((dirtyFlags & 0x6L) != 0) {
            this.nameText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemInfo
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
