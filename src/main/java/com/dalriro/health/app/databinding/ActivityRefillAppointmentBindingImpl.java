/*
 * Binds the refill-appointment screen to a RefillApptActivityViewModel, observing its cardMode and
 * topDividerVisible LiveData and passing visibility flags derived from them to setGoneVisible. A
 * new view model, a LiveData change or invalidateAll only sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates just the
 * views the bits touch. Bit 0x1 marks a cardMode change, 0x2 a topDividerVisible change, 0x4 a new
 * view model and 0x8 a full rebind.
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
import com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptActivityViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public class ActivityRefillAppointmentBindingImpl extends ActivityRefillAppointmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // commonHeader has no binding expression, so it is found by id and placed at slot 7 of the
        // eight-slot array. Slot 0 is the root and slots 1 to 6 hold the views with expressions.
        sViewsWithIds.put(R.id.common_header, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityRefillAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRefillAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for cardMode, 1 for topDividerVisible.
        super(bindingComponent, root, 2
            , (CommonHeader) bindings[7]
            , (EmptyFamilyView) bindings[1]
            , (PatientSelectRecyclerView) bindings[3]
            , (ZYTabLayout) bindings[4]
            , (View) bindings[5]
            , (ViewPager2) bindings[6]
            , (View) bindings[2]
            );
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.patientRecycler.setTag(null);
        this.tabLayout.setTag(null);
        this.topDivider.setTag(null);
        this.viewPagerRefill.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // This also replaces the all-ones start value of mDirtyFlags with the single full-rebind
        // bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 28 is accepted, as the view model; other ids return false and store nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((RefillApptActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model makes the next pass treat both LiveData values as absent, so card mode unboxes
     * to 0.
     */
    public void setViewModel(@Nullable RefillApptActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to bit 0x1 and slot 1 to 0x2; only fieldId 0 marks a bit and returns true, and
     * any other slot or field id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIntegerChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onBooleanChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onIntegerChanged(MutableLiveData<Integer> viewModelCardMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanChanged(MutableLiveData<Boolean> viewModelTopDividerVisible, int fieldId) {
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
        // Copying then zeroing the flags under the lock lets changes made during this pass set
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefillApptActivityViewModel viewModel = mViewModel;
        // Any of the four outer bits makes cardMode be re-read, because even a topDividerVisible
        // change must know whether the mode is 2.
        long cardModeDirty = dirtyFlags & 0xfL;
        boolean notCardMode2;
        boolean isCardMode1;
        boolean isCardMode2;

        if (cardModeDirty != 0) {
                LiveData cardMode;
                if (viewModel != null) {
                    // read viewModel.cardMode
                    cardMode = viewModel.getCardMode();
                } else {
                    cardMode = null;
                }
                // Re-registering slot 0 keeps later cardMode changes flowing to onIntegerChanged;
                // with no view model the value is null and safeUnbox gives 0.
                updateLiveDataRegistration(0, cardMode);
                int cardModeValue = ViewDataBinding.safeUnbox(cardMode != null ? (Integer) cardMode.getValue() : null);
                // Outside mask 0xd only a topDividerVisible change is pending, so the visibility
                // block below is skipped and both mode flags stay false.
                if ((dirtyFlags & 0xdL) != 0) {
                    isCardMode1 = cardModeValue == 1;
                    isCardMode2 = cardModeValue == 2;
                } else {
                    isCardMode1 = false;
                    isCardMode2 = false;
                }
                notCardMode2 = cardModeValue != 2;
                if (cardModeDirty != 0) {
                    // Mode not 2 sets 0x20, which lets topDividerVisible be read below; mode 2
                    // sets 0x10 and skips it. A null value unboxes to 0, giving 0x20.
                    if (notCardMode2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        } else {
                isCardMode1 = false;
                notCardMode2 = false;
                isCardMode2 = false;
        }

        boolean topDividerVisible;
        // topDividerVisible is only read while the card mode is not 2
        if ((dirtyFlags & 0x20L) != 0) {
                LiveData viewModelTopDividerVisible;
                if (viewModel != null) {
                    // read viewModel.topDividerVisible
                    viewModelTopDividerVisible = viewModel.getTopDividerVisible();
                } else {
                    viewModelTopDividerVisible = null;
                }
                // Slot 1 is registered only on this path, so in mode 2 topDividerVisible is
                // neither read nor re-registered.
                updateLiveDataRegistration(1, viewModelTopDividerVisible);
                topDividerVisible = ViewDataBinding.safeUnbox(viewModelTopDividerVisible != null ? (Boolean) viewModelTopDividerVisible.getValue() : null);
        } else {
                topDividerVisible = false;
        }
        long topDividerDirty = dirtyFlags & 0xfL;
        // In mode 2 the top divider gets false whatever topDividerVisible holds.
        if (topDividerDirty == 0 || !notCardMode2) {
                topDividerVisible = false;
        }

        // Trace for mode 1: emptyView gets false; the patient list, pager, bottom divider and tab
        // layout get true. Mode 2 flips every one, and mode 0 matches mode 1 except that the tab
        // layout gets false.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdaptersKt.setGoneVisible(this.emptyView, isCardMode2);
            BindingAdaptersKt.setGoneVisible(this.patientRecycler, notCardMode2);
            BindingAdaptersKt.setGoneVisible(this.tabLayout, isCardMode1);
            BindingAdaptersKt.setGoneVisible(this.viewPagerRefill, notCardMode2);
            BindingAdaptersKt.setGoneVisible(this.bottomDivider, notCardMode2);
        }
        if (topDividerDirty != 0) {
            BindingAdaptersKt.setGoneVisible(this.topDivider, topDividerVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
