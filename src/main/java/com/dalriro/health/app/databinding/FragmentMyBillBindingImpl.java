/*
 * Binds the bill page views to a BillViewModel. An integer page state picks which of the empty
 * view and the loading view is visible, and a boolean LiveData shows or hides the list. Setter and
 * LiveData callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * takes and clears those bits, re-reads only the inputs behind the dirty bits, and calls the
 * visibility adapter for the affected views.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.bill.BillViewModel;
import com.dalriro.health.app.widget.filter.LoadingView;

public class FragmentMyBillBindingImpl extends FragmentMyBillBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the space is found by id, into slot 4; slots 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.space, 4);
    }
    // views
    @NonNull
    private final LoadingView loadingView;
    /**
     * Bits: 0x1 is the page state, 0x2 the list LiveData, 0x4 the view model and 0x8 a full
     * rebind; 0x10 and 0x20 are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: refresh layout 0, list 1, empty view 2, loading view 3 and space 4, with the
        // refresh layout as the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: 0 for the page state and 1 for the list flag.
        super(bindingComponent, root, 2
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.legacy.widget.Space) bindings[4]
            );
        this.emptyView.setTag(null);
        this.loadingView = (LoadingView) bindings[3];
        this.loadingView.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvBill.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so all three views are rebound.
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
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setViewModel((BillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BillViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model refreshes every view and moves both
            // observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onRefreshingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelState, int fieldId) {
        // A new state value sets 0x1, which only the empty view and loading view depend on.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing, int fieldId) {
        // Sets 0x2, which only the list visibility depends on.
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
            // Takes and clears the bits in one locked step, so changes made during binding trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriro.health.app.ui.bill.BillViewModel viewModel = mViewModel;
        boolean viewModelStateInt4 = false;
        java.lang.Integer viewModelStateJavaLangInteger2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelState = 0;
        boolean viewModelStateInt31 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshing = false;
        java.lang.Boolean viewModelRefreshingJavaLangBooleanFalse = false;
        boolean viewModelStateInt2 = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers the state, the view model and a full rebind.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getPageState();
                        }
                        // Registers the state LiveData in slot 0, or clears the slot when there is
                        // no view model.
                        updateLiveDataRegistration(0, viewModelState);


                        // read viewModel.state.getValue()
                        viewModelStateJavaLangInteger2 = viewModelState != null ? viewModelState.getValue() : null;


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateJavaLangInteger2);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.getValue()) == 4
                        viewModelStateInt31 = androidxDatabindingViewDataBindingSafeUnboxViewModelState == 4;


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.getValue()) == 3
                        viewModelStateInt2 = androidxDatabindingViewDataBindingSafeUnboxViewModelState == 3;
                    // 0x20 records state 3, so the empty view step below can skip the second
                    // comparison.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelStateInt2) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
                // 0xe covers the list flag, the view model and a full rebind.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.getHasData();
                        }
                        updateLiveDataRegistration(1, viewModelRefreshing);


                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingJavaLangBooleanFalse = viewModelRefreshing != null ? viewModelRefreshing.getValue() : null;


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingJavaLangBooleanFalse);
                }
        }

        // The empty view shows for state 3 or 2. For example, state 2 shows the empty view and
        // hides the loading view, state 4 shows only the loading view, and a null state unboxes to
        // 0 and hides both.
        if ((dirtyFlags & 0xdL) != 0) {

            if(viewModelStateInt2) {
                    viewModelStateInt4 = true;
            }
            else {
                    viewModelStateInt4 = androidxDatabindingViewDataBindingSafeUnboxViewModelState == 2;
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.emptyView, viewModelStateInt4);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.loadingView, viewModelStateInt31);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // rvBill is visible exactly when the getHasData value is true; null counts as false.
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.rvBill, androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshing);
        }
    }

}
