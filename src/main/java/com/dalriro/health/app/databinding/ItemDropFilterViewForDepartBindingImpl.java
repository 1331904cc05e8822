/*
 * Concrete binding that fills the department filter row from a FilterModel and a showExtra flag.
 * Each setter records its change as a dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock, then updates only the views tied to those bits. A filter change
 * sets the three texts and the subtitle's visibility, a showExtra change sets the selected state
 * of subtitle and remark, and invalidateAll redoes everything.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.filter.FilterModel;

public class ItemDropFilterViewForDepartBindingImpl extends ItemDropFilterViewForDepartBinding {
    private static final @Nullable
    ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views are found by id and placed in slots 4 and 5 of the six-slot array; slots
        // 0 to 3 come from binding tags in the layout.
        sViewsWithIds.put(R.id.extra1_wrapper, 4);
        sViewsWithIds.put(R.id.view_line, 5);
    }

    /**
     * Bits are 0x1 for filter, 0x2 for showExtra and 0x4 for a full invalidate. Starting at -1
     * keeps hasPendingBindings true until the constructor resets the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDropFilterViewForDepartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFilter(@Nullable FilterModel filter) {
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 15 matches the setVariable branch that calls this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setShowExtra(boolean showExtra) {
        this.mShowExtra = showExtra;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 36 matches the setVariable branch that calls this setter.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterModel filter = mFilter;
        boolean showExtra = mShowExtra;

        String filterExtra1 = null;
        boolean showSubTitle = false;
        String filterExtra2 = null;
        String filterName = null;
        // Mask 0x5 means the filter changed or everything was invalidated; a showExtra change
        // alone (0x2) skips these reads. A null filter leaves all three strings null, so
        // showSubTitle comes out false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (filter != null) {
                // read filter.extra1
                filterExtra1 = filter.getExtra1();
                // read filter.extra2
                filterExtra2 = filter.getExtra2();
                // read filter.name
                filterName = filter.getName();
            }

            // read !(TextUtils.isEmpty(filter.extra2))
            showSubTitle = !TextUtils.isEmpty(filterExtra2);
        }
        // Title shows extra1, remark shows name, and subtitle shows extra2. The subtitle is gone
        // when extra2 is null or empty, while the title can still show extra1.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, filterExtra2);
            TextViewBindingAdapter.setText(this.titleText, filterExtra1);
            BindingAdaptersKt.setGoneVisible(this.subtitleText, showSubTitle);
            TextViewBindingAdapter.setText(this.remarkText, filterName);
        }
        // Mask 0x6 reapplies the selected state after a new showExtra or a full invalidate,
        // whether or not a filter is set.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setViewSelect(this.subtitleText, showExtra);
            BindingAdaptersKt.setViewSelect(this.remarkText, showExtra);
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
            // Overwrites any pending bits with 0x4. That one bit satisfies both the 0x5 and 0x6
            // masks, so the next pass rewrites every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setFilter((FilterModel) variable);
        } else if (36 == variableId) {
            // The cast to boolean unboxes the Object, so a null variable throws
            // NullPointerException here instead of returning false.
            setShowExtra((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemDropFilterViewForDepartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (View) bindings[5]
        );
        // Slot 0 is the root layout and slots 1 to 3 are the bound TextViews. Their binding tags
        // are cleared, while the two id-located views keep theirs, and then the first full bind is
        // scheduled.
        this.rootLayout.setTag(null);
        this.remarkText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
