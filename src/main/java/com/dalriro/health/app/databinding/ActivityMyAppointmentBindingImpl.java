/*
 * Shows or hides parts of the my-appointment screen based on one integer LiveData, the view
 * model's tab state. getTabState() is observed in slot 0. A change sets dirty bit 0x1, a new view
 * model sets 0x2 and invalidateAll sets 0x4, and any of them makes executeBindings re-read the
 * state and set visibility on five views. A state of 2 shows only emptyFamilyView among them; 1
 * shows all but emptyFamilyView; any other value, null included, shows all but emptyFamilyView and
 * tabLayout.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public class ActivityMyAppointmentBindingImpl extends ActivityMyAppointmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only common_header, at slot 6, is located by id. Slots 0 to 5 come from tagged views,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 7 slots, indices 0 to 6.
     */
    public ActivityMyAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMyAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the single observer slot, used for tabState. commonHeader is
        // stored but no value is ever bound to it here.
        super(bindingComponent, root, 1
                , (CommonHeader) bindings[6]
                , (EmptyFamilyView) bindings[1]
                , (PatientSelectRecyclerView) bindings[3]
                , (ZYTabLayout) bindings[4]
                , (ViewPager2) bindings[5]
                , (View) bindings[2]);
        this.emptyFamilyView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientRecycler.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPagerReport.setTag(null);
        this.viewTop.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass applies visibility even before a view model is set. In
        // that case the state reads as 0.
        invalidateAll();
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
            // Replaces all flags, including the initial -1, with 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only one in use; any other slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStatusChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles tabState; fieldId 0 means its value changed, which marks bit 0x1.
     */
    private boolean onStatusChanged(MutableLiveData<Integer> ViewModelTabState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any id other than 23 returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the generated id of the view model variable
        if (23 == variableId) {
            setViewModel((MyAppointmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch tabState from the new view model and move the slot-0
     * observer to it.
     */
    public void setViewModel(@Nullable MyAppointmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change that arrives during binding is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelTabState3 = false;
        boolean ViewModelTabState33 = false;
        boolean ViewModelTabState23 = false;
        int ViewModelTabState2 = 0;
        LiveData<Integer> ViewModelTabState = null;
        MyAppointmentViewModel ViewModel = viewModel;

        // 0x7 covers all three bits. With a single source, every pass recomputes every flag.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read ViewModel.tabState
                    ViewModelTabState = null;
                if (ViewModel != null) {
                    // read ViewModel.tabState
                    ViewModelTabState = ViewModel.getTabState();
                }
                // Moves the observer to the current LiveData. A null view model leaves slot 0
                // unobserved, and safeUnbox then maps the missing Integer to 0, which matches
                // neither 1 nor 2.
                updateLiveDataRegistration(0, ViewModelTabState);


                // read ViewDataBinding.safeUnbox(ViewModel.tabState.getValue())
                ViewModelTabState2 = ViewDataBinding.safeUnbox(ViewModelTabState != null ? ViewModelTabState.getValue() : null);


                // read ViewModel.tabState.getValue() == 2
                ViewModelTabState3 = (ViewModelTabState2) == (2);
                // read ViewModel.tabState.getValue() == 1
                ViewModelTabState33 = (ViewModelTabState2) == (1);
                // read ViewModel.tabState.getValue() != 2
                ViewModelTabState23 = (ViewModelTabState2) != (2);
        }
        // patientRecycler, viewPagerReport and viewTop share one flag, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.setVisible(this.emptyFamilyView, ViewModelTabState3);
            BindingAdaptersKt.setVisible(this.patientRecycler, ViewModelTabState23);
            BindingAdaptersKt.setVisible(this.tabLayout, ViewModelTabState33);
            BindingAdaptersKt.setVisible(this.viewPagerReport, ViewModelTabState23);
            BindingAdaptersKt.setVisible(this.viewTop, ViewModelTabState23);
        }
    }
}
