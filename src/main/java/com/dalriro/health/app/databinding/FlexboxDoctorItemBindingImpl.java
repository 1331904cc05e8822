/*
 * Concrete binding for flexbox_doctor_item with no variables and no expressions, so rebinding only
 * clears dirty state. The public constructor maps the views under root into an array. The private
 * constructor casts slot 0 to the TextView, tags the root and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings later zeroes the flags, after which
 * hasPendingBindings returns false.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FlexboxDoctorItemBindingImpl extends FlexboxDoctorItemBinding {

        /**
         * Null tables tell mapBindings that there are no included layouts and no extra id-mapped
         * views.
         */
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }

        /**
         * -1 sets every bit until invalidateAll in the constructor narrows the flags to 0x1.
         */
        private long mDirtyFlags = -1L;
        public FlexboxDoctorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // The 1 sizes the bindings array to one slot, which mapBindings fills with the tagged
            // TextView.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        }
        private FlexboxDoctorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (TextView) bindings[0]
                );
                    // Clears the tag mapBindings used to locate this view.
                    this.textDepartment.setTag(null);
        setRootTag(root);
            invalidateAll();
        }

    @Override
    public void invalidateAll() {
        // Locking on this keeps writes to mDirtyFlags consistent with hasPendingBindings and
        // executeBindings.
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
        // There are no variables, so this reports success for any variableId and ignores variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so clearing the flags is the whole rebind and ends the pending
            // state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
