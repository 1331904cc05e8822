/*
 * Concrete binding for the drop-down filter row; it copies FilterModel.getName into tvFilterName.
 * setFilter and invalidateAll record dirty bits and request a rebind. executeBindings later takes
 * those bits under the same lock and writes the text, so views change on the library's rebind pass
 * and not inside the setter.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.filter.FilterModel;

public class ItemDropFilterViewBindingImpl extends ItemDropFilterViewBinding {
    private static final @Nullable
    ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_line is located by id rather than by a binding tag. It lands in slot 2 of the
        // three-slot array that mapBindings fills; slots 0 and 1 are the tagged container and name
        // view.
        sViewsWithIds.put(R.id.view_line, 2);
    }

    /**
     * Bit 0x1 marks a new filter and 0x2 a full invalidate. Starting at -1 makes
     * hasPendingBindings report true until the constructor's invalidateAll narrows the value to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDropFilterViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFilter(@Nullable FilterModel filter) {
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 15, the same id setVariable routes to this setter, so property observers are
        // told before the rebind runs.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass sets its bit
            // again, and the next rebind picks it up.
            mDirtyFlags = 0;
        }
        FilterModel filter = mFilter;

        String filterName = null;
        // Mask 0x3 reruns the read for either a new filter or a full invalidate. A null filter
        // leaves filterName null, and that null is what the adapter applies to the TextView.
        if ((dirtyFlags & 0x3L) != 0) {
            if (filter != null) {
                // read filter.name
                filterName = filter.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvFilterName, filterName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 15 returns false, which tells the caller the variable does not belong
        // to this layout.
        if (15 == variableId) {
            setFilter((FilterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemDropFilterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[0]
            , (TextView) bindings[1]
            , (View) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views. It then registers the binding
        // on the root so bind(View) can find it, and schedules the first full bind.
        this.container.setTag(null);
        this.tvFilterName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
