/*
 * Sets the visibility of five views from an Integer LiveData exposed by SelfProcessModel.getState.
 * setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * reads and clears those bits, registers the state LiveData in local slot 0 and derives one
 * visibility flag per view from its value. When that LiveData changes later, onFieldChange routes
 * slot 0 to onStateChanged, whose bit 0x1 makes the next pass re-read the value. Every access to
 * mDirtyFlags happens inside synchronized(this).
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class ActivitySelfProcessBindingImpl extends ActivitySelfProcessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 6 of the bindings array is reserved for the view with id common_header;
        // mapBindings places the other six entries, giving the array size of 7 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelfProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves the root into a 7-slot array before the private constructor runs,
        // so the superclass receives views that are already cast and in place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelfProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local slots; it must cover slot 0, which
        // executeBindings uses for the state LiveData.
        super(bindingComponent, root, 1
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[6]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.dalriro.health.app.widget.FloatingDragView) bindings[5]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Tags are cleared only after mapBindings has placed the views in the bindings array.
        this.emptyFamilyView.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientRecyclerView.setTag(null);
        this.bottomView.setTag(null);
        setRootTag(root);
        // Forces a first pass, so visibility is applied before any model is set; with a null model
        // the state unboxes to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing replaces any earlier bits; since executeBindings
                // tests the combined mask 0x7, any single bit leads to the same full
                // recomputation.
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
        // Only variable id 37 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (37 == variableId) {
            setModel((com.dalriro.health.app.ui.sign.viewModel.SelfProcessModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dalriro.health.app.ui.sign.viewModel.SelfProcessModel Model) {
        this.selfProcessModel = Model;
        synchronized(this) {
            // Bit 0x2 is set before notifyPropertyChanged and requestRebind, so the pending pass
            // sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> StateObj, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value; other ids leave the flags alone
        // and return false.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer stateGetValue = null;
        boolean stateErrorViewVisibility = false;
        boolean stateGetValueJavaLangObjectNull = false;
        int stateGetValueJavaLangObjectNull1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> selfProcessModelState = null;
        boolean stateGetValueInt1 = false;
        com.dalriro.health.app.ui.sign.viewModel.SelfProcessModel selfProcessModel = this.selfProcessModel;

        // Any of the three bits leads to a full read. A null state or 0 gives emptyFamilyView
        // false, imageView false, and true for the other three views. A state of 1 gives the same
        // except that imageView is true. A state of 2 gives emptyFamilyView true and false for the
        // other four.
        if ((dirtyFlags & 0x7L) != 0) {

                if (selfProcessModel != null) {
                    // read selfProcessModel.state
                    selfProcessModelState = selfProcessModel.getState();
                }
            // Registering on every pass, even with null, keeps slot 0 tied to the current model's
            // LiveData, or to nothing when the model or its state is null.
            updateLiveDataRegistration(0, selfProcessModelState);

                    if (selfProcessModelState != null) {
                        // read selfProcessModel.state.getValue()
                        stateGetValue = selfProcessModelState.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(selfProcessModel.state.getValue())
                    stateGetValueJavaLangObjectNull1 = androidx.databinding.ViewDataBinding.safeUnbox(stateGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(selfProcessModel.state.getValue()) == 1
                    stateGetValueInt1 = (stateGetValueJavaLangObjectNull1) == (1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(selfProcessModel.state.getValue()) == 2
                    stateErrorViewVisibility = (stateGetValueJavaLangObjectNull1) == (2);
                    // read !(androidx.databinding.ViewDataBinding.safeUnbox(selfProcessModel.state.getValue()) == 2)
                    stateGetValueJavaLangObjectNull = !(stateGetValueJavaLangObjectNull1 == 2);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // emptyFamilyView gets true only for state 2 and imageView only for state 1;
                // container, patientRecyclerView and bottomView get true for every value except 2.
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, stateErrorViewVisibility);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.container, stateGetValueJavaLangObjectNull);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.imageView, stateGetValueInt1);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.patientRecyclerView, stateGetValueJavaLangObjectNull);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.bottomView, stateGetValueJavaLangObjectNull);
        }
    }
    // dirty bits: 0x1 model state changed, 0x2 model set, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
