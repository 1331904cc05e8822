/*
 * Shows either the family content or an empty placeholder, driven by the model's hasFamily
 * LiveData. Setting the model or a LiveData change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-registers the observer on the
 * current LiveData, reads its Boolean and pushes it, or its inverse, into four views through
 * setGoneVisible. mDirtyFlags is only read or written inside synchronized(this) blocks.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class ActivityMyKnowinfoBindingImpl extends ActivityMyKnowinfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to fixed slots 5 to 8; slots 0 to
        // 4 hold the root and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyKnowinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 9-element array, one slot per view
        // referenced below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMyKnowinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which holds the hasFamily LiveData.
        super(bindingComponent, root, 1
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[4]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[2]
            , (com.dalriro.health.app.widget.ZYTabLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clears the tags that mapBindings used to find the expression-bound views, the root at
        // slot 0 included.
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.patientSelectView.setTag(null);
        this.listLayout.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views reflect the current state even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind, apart from 0x1 for the LiveData value and 0x2 for
                // the model; any of the three passes the 0x7 test.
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
        boolean variableSet = true;
        // 43 is the id for viewModel here and in the notification sent by setViewModel; any other
        // id returns false, so callers learn the variable is not part of this layout.
        if (43 == variableId) {
            setViewModel((com.dalriro.health.app.core.BaseStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.core.BaseStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps bits already pending, so a new model does not wipe out a LiveData
            // change still waiting for its rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasFamily, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which asks the base class for a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock, so changes arriving during this pass set
        // fresh bits and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasFamily = null;
        boolean viewModelHasFamilyGetValue = false;
        boolean viewModelHasFamilyGetValueBooleanFalseViewModelHasFamilyGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasFamilyGetValue = false;
        com.dalriro.health.app.core.BaseStateViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasFamily
                    viewModelHasFamily = viewModel.getHasFamily();
                }
                // Registering on every pass moves observation to the new LiveData when the model
                // changes; a null model passes null, so slot 0 observes nothing.
                updateLiveDataRegistration(0, viewModelHasFamily);


                if (viewModelHasFamily != null) {
                    // read viewModel.hasFamily.getValue()
                    viewModelHasFamilyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFamily.getValue());
                }


                // read viewModel.hasFamily.getValue() ? false : true
                viewModelHasFamilyGetValueBooleanFalseViewModelHasFamilyGetValue = ((viewModelHasFamilyGetValue) ? (false) : (true));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasFamily.getValue() ? false : true)
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasFamilyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFamilyGetValueBooleanFalseViewModelHasFamilyGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with no model or a null value, hasFamily reads false, so contentLayout,
            // patientSelectView and listLayout get false and emptyFamilyView gets true; a value of
            // true reverses all four.
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.contentLayout, viewModelHasFamilyGetValue);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, androidxDatabindingViewDataBindingSafeUnboxViewModelHasFamilyGetValue);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.patientSelectView, viewModelHasFamilyGetValue);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.listLayout, viewModelHasFamilyGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
