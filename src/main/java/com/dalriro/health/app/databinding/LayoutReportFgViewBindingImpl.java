/*
 * Connects the layout_report_fg_view tree to a ReportFgViewModel and switches three containers on
 * the integer held in its pageState LiveData. setViewModel and LiveData changes reported to
 * onFieldChange each set a bit in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock, re-registers the observer on the current view model's
 * LiveData and sets the visibilities. The recycler view and spacer are found by id only and are
 * not touched in this class.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.report.viewModel.ReportFgViewModel;

/**
 * Shows the report list while the view model's pageState is 1 (success), the empty view at 2 and
 * the second empty view (the patient's reports are not open yet) at 3.
 */
public class LayoutReportFgViewBindingImpl extends LayoutReportFgViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 4 and 5 of the bindings array are the id-only views; indices 0 to 3 are the root
        // and the three bound views, which is why mapBindings is told 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.spacer, 5);
    }
    @NonNull
    private final View mboundView0;

    public LayoutReportFgViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutReportFgViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the pageState LiveData registered in executeBindings. The
        // array positions must match the base constructor's parameter order or the casts fail with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.legacy.widget.Space) bindings[5]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[2]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[3]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.emptyFamilySecondary.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; invalidateAll narrows that to 0x4 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh, 0x2 is set by setViewModel and 0x1 by a pageState
                // change; executeBindings reacts to any of the three through its 0x7 mask.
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
        // 43 is viewModel in the BR table.
        if (43 == variableId) {
            setViewModel((ReportFgViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportFgViewModel viewModel) {
        // The field is written before the dirty bit, so the rebind triggered below reads the new
        // model; passing null makes the next pass unregister the LiveData and hide all three
        // containers.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0, the id a LiveData change is reported with, marks 0x1;
        // returning true tells the base class to schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportFgViewModel viewModel = mViewModel;
        // Example: pageState holds 3, so only emptyFamilySecondary is shown; if the model or its
        // value is null, safeUnbox yields 0 and all three containers are GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Integer> state = viewModel != null ? viewModel.getPageState() : null;
            updateLiveDataRegistration(0, state);
            int value = ViewDataBinding.safeUnbox(state != null ? state.getValue() : null);
            this.refreshLayout.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
            this.emptyFamilyView.setVisibility(value == 2 ? View.VISIBLE : View.GONE);
            this.emptyFamilySecondary.setVisibility(value == 3 ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
