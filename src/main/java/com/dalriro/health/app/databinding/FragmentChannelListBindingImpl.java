/*
 * Concrete binding for fragment_channel_list with no variables or expressions, so its rebind only
 * resets dirty flags. The public constructor collects the views under root. The private
 * constructor casts slot 0 to the RecyclerView, tags the root and calls invalidateAll to mark the
 * binding dirty and request a rebind. Once executeBindings runs, mDirtyFlags is 0 and
 * hasPendingBindings returns false.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentChannelListBindingImpl extends FragmentChannelListBinding {

        /**
         * Null tables mean mapBindings handles no included layouts and no additional id-mapped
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
         * -1 marks all bits dirty; the constructor's invalidateAll then sets the flags to 0x1.
         */
        private long mDirtyFlags = -1L;
        public FragmentChannelListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // 1 is the bindings array size, so bindings[0] receives the RecyclerView.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        }
        private FragmentChannelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
                );
                    // Drops the tag mapBindings matched on to find this view.
                    this.channelList.setTag(null);
        setRootTag(root);
            invalidateAll();
        }

    @Override
    public void invalidateAll() {
        // The lock on this orders writes to mDirtyFlags with the reads in hasPendingBindings and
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
        // With no variables declared, any variableId is accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all that a rebind does here, ending the pending state that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
