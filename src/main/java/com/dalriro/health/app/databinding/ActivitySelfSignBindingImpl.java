/*
 * Sets the visibility of five views from two LiveData values of SelfSignViewModel: an Integer from
 * getViewState and a Boolean from getLoading. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits, registers the
 * Integer LiveData in slot 0 and the Boolean one in slot 1, then applies the derived flags. Later
 * LiveData changes return through onFieldChange, which maps slot 0 to bit 0x1 and slot 1 to bit
 * 0x2, so the next pass recomputes only what those bits select.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class ActivitySelfSignBindingImpl extends ActivitySelfSignBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only common_header is found by id, in slot 6 of the 7-entry bindings array; mapBindings
        // places the other slots.
        sViewsWithIds.put(R.id.common_header, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelfSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelfSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers slot 0 for the state LiveData and slot 1 for the
        // loading LiveData.
        super(bindingComponent, root, 2
            , (com.dalriro.health.app.widget.FloatingDragView) bindings[5]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[6]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.draggableImage.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.contentFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientSelectList.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Forces a first pass, so visibility is applied before a view model is attached; with
        // none, the state unboxes to 0 and loading to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it lies inside both masks 0xf and 0xd, so both state
                // and loading are recomputed.
                mDirtyFlags = 0x8L;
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
        // Only variable id 40 is accepted; any other id returns false.
        if (40 == variableId) {
            setViewModel((com.dalriro.health.app.ui.sign.viewModel.SelfSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalriro.health.app.ui.sign.viewModel.SelfSignViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies in mask 0xd as well as 0xf, so a new view model re-reads both the state
            // and the loading values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> StateObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagObj, int fieldId) {
        // As in onStateChanged, only fieldId 0 counts; here it sets the loading bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives during the pass
            // schedule another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer stateGetValue = null;
        boolean loadingGetValueBoolean = false;
        boolean castStmtToDrawable11 = false;
        boolean stateError = false;
        int viewModelState20 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelState = null;
        boolean stateLoading = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelState2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean loadingGetValue = null;
        com.dalriro.health.app.ui.sign.viewModel.SelfSignViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xd leaves out the loading bit 0x2, so a change of loading alone skips this
                // state read, and the state-driven views below keep their last flags.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getViewState();
                    }
                    updateLiveDataRegistration(0, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        stateGetValue = viewModelState.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.getValue())
                    int stateValue = androidx.databinding.ViewDataBinding.safeUnbox(stateGetValue);
                    stateLoading = stateValue == 2;
                    // Both flags come from one comparison with 2: stateLoading is true only for 2,
                    // and stateError is true for every other value, including 0 from a null state.
                    stateError = stateValue != 2;
                }

                    // Loading is read on every pass that has any bit set, because the
                    // draggableImage flag depends on it and all four bits fall within 0xf.
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        loadingGetValue = viewModelLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    loadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loadingGetValue);
                // 0x20 or 0x10 records the loading outcome in the local copy only; 0x20 selects
                // the extra state read below, since the draggableImage flag needs the state only
                // when loading is true.
                if((dirtyFlags & 0xfL) != 0) {
                    if(loadingGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState2 = viewModel.getViewState();
                }
                // Slot 0 is registered again here, so the state LiveData stays observed even on a
                // pass where only the loading bit was set and the 0xd branch was skipped.
                updateLiveDataRegistration(0, viewModelState2);

                    if (viewModelState2 != null) {
                        // read viewModel.state.getValue()
                        stateGetValue = viewModelState2.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.getValue())
                    viewModelState20 = androidx.databinding.ViewDataBinding.safeUnbox(stateGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.getValue()) == 1
                    castStmtToDrawable11 = (viewModelState20) == (1);
        }

        // Loading true with state 1 gives draggableImage true. Loading true with state 2 gives
        // false, and so does loading false or null with any state.
        if ((dirtyFlags & 0xfL) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.draggableImage, loadingGetValueBoolean && castStmtToDrawable11);
        }
        // Applied only under mask 0xd. With state 2, emptyFamilyView gets true and contentFrame,
        // patientSelectList and divider get false; any other value reverses all four flags.
        if ((dirtyFlags & 0xdL) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, stateLoading);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.contentFrame, stateError);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.patientSelectList, stateError);
                com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.divider, stateError);
        }
    }
    // dirty bits: 0x1 state changed, 0x2 loading changed, 0x4 view model set, 0x8 full rebind,
    // 0x10 / 0x20 loading is false / true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
