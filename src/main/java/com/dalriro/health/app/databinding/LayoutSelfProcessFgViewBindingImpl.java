/*
 * Keeps the empty view and the recycler in step with the list state LiveData of the view model, so
 * at most one of them is shown. Three dirty bits say why a rebind is due: 0x1 when the observed
 * LiveData changes, 0x2 when a view model is set, and 0x4 on invalidateAll. Each pass takes and
 * clears the bits under the lock, moves the slot 0 observer to the current LiveData and sets both
 * visibilities from its value.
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
import com.dalriro.health.app.ui.sign.viewModel.SelfProcessFgViewModel;

/**
 * Shows the list while the view model's listState is 1 (records) and the empty view at state 2.
 */
public class LayoutSelfProcessFgViewBindingImpl extends LayoutSelfProcessFgViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the refresh container is found by id; the empty view and the recycler carry binding
        // tags and land in slots 1 and 3 that way.
        sViewsWithIds.put(R.id.refresh_layout, 2);
    }
    @NonNull
    private final View mboundView0;

    public LayoutSelfProcessFgViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the empty view, the refresh container and the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSelfProcessFgViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyFamilyViewTwo.setTag(null);
        this.recAppointment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than adding one; 0x4 lies inside the 0x7 mask, so the
                // next pass still reruns the visibility bindings.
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
            setViewModel((SelfProcessFgViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelfProcessFgViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks the model dirty so the next pass reads the new model's LiveData, or clears
            // slot 0 when the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 with field 0 is the only observed pair; anything else returns false and causes no
        // rebind.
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
        SelfProcessFgViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Integer> state = viewModel != null ? viewModel.getListState() : null;
            // Swapping the model moves the observer, so the old LiveData stops triggering rebinds;
            // LiveData is only observed once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, state);
            // A null model, LiveData or value unboxes to 0 and hides both views. For example,
            // value 2 makes the empty view VISIBLE and the recycler GONE, while 1 does the
            // reverse.
            int value = ViewDataBinding.safeUnbox(state != null ? state.getValue() : null);
            this.emptyFamilyViewTwo.setVisibility(value == 2 ? View.VISIBLE : View.GONE);
            this.recAppointment.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
