/*
 * Binds the refill appointment fragment layout to a RefillApptFragmentViewModel and shows or hides
 * five views from one integer status LiveData. Setting the view model, or a change in that
 * LiveData, raises a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the flags under the object lock, reads the status once, and passes one boolean per view
 * to setGoneVisible. The LiveData is observed as local field 0, so its updates come back through
 * onFieldChange. A null view model or a null status reads as 0, which matches none of the cases 1
 * to 4.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class FragmentRefillAppointmentBindingImpl extends FragmentRefillAppointmentBinding {

    /**
     * No included layouts are mapped. Only the recycler list needs an extra id lookup, and it
     * lands at bindings index 6; mapBindings fills the other slots itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rec_refill, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final com.dalriro.health.app.widget.filter.LoadingView mboundView5;

    /**
     * Maps the inflated tree into a 7-slot array: index 0 is the root ConstraintLayout, 1 to 5 are
     * the bound views, and 6 is the recycler found through sViewsWithIds.
     */
    public FragmentRefillAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRefillAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field (the status LiveData) and the four views the base class exposes,
        // each taken from its fixed array slot.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[4]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is reset to null once it is mapped, so the tags used for lookup do
        // not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.dalriro.health.app.widget.filter.LoadingView) bindings[5];
        this.mboundView5.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlEmptyContainer.setTag(null);
        this.includeRefillOverview.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies visibility even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-invalid bit. It lies inside the 0x7 mask that executeBindings
                // tests, so every visibility is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any dirty bit is still set, that is, until
            // executeBindings consumes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts. Any other id returns false, so callers
        // can tell it was ignored.
        if (27 == variableId) {
            setViewModel((com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model reference as changed, which forces the status LiveData to
            // be read and registered again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field: the LiveData registered in executeBindings.
        // Any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 records a new status value; only fieldId 0 counts as a change.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits raised by another thread
            // during binding are kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLiveDataValue = null;
        boolean viewModelLoadingStatus = false;
        boolean viewModelLoadingStatusNoData = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLiveDataValue = 0;
        boolean viewModelLoadingStatusLoading = false;
        boolean viewModelLoadingStatusLoadingInt1 = false;
        boolean loadingOrStatus2 = false;
        boolean refreshLayoutVisible = false;
        com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLiveDataValue = viewModel.getState();
                }
                // Registering under id 0 moves the observer to the current LiveData, or drops it
                // when the view model is null, so onFieldChange fires for later values.
                updateLiveDataRegistration(0, viewModelLiveDataValue);

                if ((dirtyFlags & 0x7L) != 0) {
                    // read safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveDataValue != null ? viewModelLiveDataValue.getValue() : null);
                    // read safeUnbox(viewModel.loading.getValue()) == 4
                    viewModelLoadingStatus = (androidxDatabindingViewDataBindingSafeUnboxViewModelLiveDataValue) == (4);
                    // read safeUnbox(viewModel.loading.getValue()) == 3
                    viewModelLoadingStatusNoData = (androidxDatabindingViewDataBindingSafeUnboxViewModelLiveDataValue) == (3);
                    // read safeUnbox(viewModel.loading.getValue()) == 1
                    viewModelLoadingStatusLoading = (androidxDatabindingViewDataBindingSafeUnboxViewModelLiveDataValue) == (1);
                    // read safeUnbox(viewModel.loading.getValue()) == 2
                    viewModelLoadingStatusLoadingInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelLiveDataValue) == (2);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelLoadingStatusLoading) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // status is 1 or 2
                loadingOrStatus2 = viewModelLoadingStatusLoading ? true : viewModelLoadingStatusLoadingInt1;
                if((dirtyFlags & 0x7L) != 0) {
                    if(loadingOrStatus2) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // status is 1, 2 or 3
                refreshLayoutVisible = loadingOrStatus2 ? true : viewModelLoadingStatusNoData;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Status 1 drives the FrameLayout, 4 the LoadingView, 1 to 3 the refresh layout, 2 the
            // empty container and 3 the overview view. For example, status 3 passes true only for
            // the refresh layout and the overview.
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.mboundView2, viewModelLoadingStatusLoading);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.mboundView5, viewModelLoadingStatus);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.refreshLayout, refreshLayoutVisible);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.rlEmptyContainer, viewModelLoadingStatusLoadingInt1);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.includeRefillOverview, viewModelLoadingStatusNoData);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
