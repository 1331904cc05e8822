/*
 * Supplies the concrete binding for the date-picker select layout and applies one expression, a
 * call to BindingAdaptersKt.setFakeBold on the title with the boolean resource enableFakeBold.
 * mapBindings fills a five-slot array, with the root in slot 0, the title in slot 1, and the icons
 * and calendar from the id table in slots 2 to 4. invalidateAll sets bit 0 of mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears the flags under the lock and applies
 * the call when bit 0 was set.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class LayoutDatePickerSelectViewBindingImpl extends LayoutDatePickerSelectViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ig_last, 2);
        sViewsWithIds.put(R.id.ig_next, 3);
        // Slot 1 is absent from this table, so titleText is not located by id; slots 2, 3 and 4
        // feed prevIcon, nextIcon and calendarView in the super call.
        sViewsWithIds.put(R.id.cal_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutDatePickerSelectViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutDatePickerSelectViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText's tag is reset just as the root's is, since it is the one view that
        // executeBindings touches.
        this.titleText.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and then zeroed under the lock, a request made while
            // the bindings run sets a fresh bit and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The boolean is read from resources on each such pass rather than cached.
            BindingAdaptersKt.setFakeBold(this.titleText, this.titleText.getResources().getBoolean(R.bool.enableFakeBold));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
