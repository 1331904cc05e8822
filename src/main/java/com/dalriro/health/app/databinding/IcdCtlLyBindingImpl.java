/*
 * Concrete binding for icd_ctl_ly that applies one click listener to all three image views. setLn
 * stores the listener and sets bit 0x1, invalidateAll sets the full-rebind bit 0x2, and both
 * request a rebind. executeBindings later takes and clears the bits under the object lock and, if
 * either bit was set, assigns the listener. The DraggableView never receives it.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IcdCtlLyBindingImpl extends IcdCtlLyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public IcdCtlLyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the layout's views; no included layouts or
        // id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IcdCtlLyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 becomes imageFirst, slot 1 imageSecond,
        // slot 3 imageThird and slot 0 the DraggableView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.dalriro.health.app.widget.DraggableView) bindings[0]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.dragView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass applies the current
        // listener, which may still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 21 returns false so the caller knows the variable is not part of this
        // layout; a non-listener value for id 21 fails the cast.
        boolean variableSet = true;
        // variable id 21 is ln
        if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLn(@Nullable View.OnClickListener Ln) {
        this.clickListener = Ln;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ln = clickListener;
        // Example: after setLn the flags are 0x1, and 0x1 & 0x3 is non-zero, so all three images
        // get the listener; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageFirst.setOnClickListener(ln);
            this.imageSecond.setOnClickListener(ln);
            this.imageThird.setOnClickListener(ln);
        }
    }

    // dirty flags: 0x1 ln changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
