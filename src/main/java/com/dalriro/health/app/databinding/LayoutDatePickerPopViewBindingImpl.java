/*
 * Supplies the concrete binding for the date-picker pop layout, finding its three views and
 * tracking rebind state. mapBindings fills a three-slot array: slot 0 is the root FrameLayout,
 * used as container, and slots 1 and 2 come from the id table below. No expressions are bound, so
 * executeBindings only clears the dirty bit that invalidateAll sets.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class LayoutDatePickerPopViewBindingImpl extends LayoutDatePickerPopViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array slots: view_bg lands in bindings[1] and date_picker in
        // bindings[2], which is why the super call passes index 2 before index 1.
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.date_picker, 2);
    }

    public LayoutDatePickerPopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDatePickerPopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.dalriro.health.app.widget.calendar.DatePickerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Resets the root's tag before setRootTag stores this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the next executeBindings, because invalidateAll sets
     * bit 0.
     */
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
