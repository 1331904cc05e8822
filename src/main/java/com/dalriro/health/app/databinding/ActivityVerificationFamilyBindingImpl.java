/*
 * Drives the family verification screen's views from four LiveData values on
 * VerificationFamilyViewModel, recomputing only what changed. A long bit set records what is
 * dirty: 0x1 to 0x8 stand for enableVerify, fromType, displayMobile and patientCode, 0x10 for a
 * new view model and 0x20 for a full invalidation. Setters and LiveData callbacks only set bits
 * and request a rebind. executeBindings later takes and clears the bits in one locked step,
 * re-reads the view model, re-registers each LiveData observer and writes text, visibility and the
 * enabled state to the views.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.verfiction_family.VerificationFamilyViewModel;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.widget.VerificationCodeEditText;
import com.dalriro.health.app.widget.header.CommonHeader;

public class ActivityVerificationFamilyBindingImpl extends ActivityVerificationFamilyBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps the ids of views that have no binding expression to their slots in the array that
        // mapBindings fills. Slots 0 to 5 are the views whose tags the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ch_header, 6);
        viewIdMap.put(R.id.fl_family_content, 7);
        viewIdMap.put(R.id.am_family_et, 8);
    }

    /**
     * Starts with every bit set, so a check made before the constructor's invalidateAll still
     * reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final AppCompatTextView mboundView1;

    @NonNull
    private final AppCompatTextView mboundView2;

    @NonNull
    private final AppCompatTextView mboundView3;

    @NonNull
    private final AppCompatTextView mboundView4;

    public ActivityVerificationFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8: the root, four expression-bound text views, the confirm
        // button and the three views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private ActivityVerificationFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots (0 to 3) that onFieldChange and
        // updateLiveDataRegistration use. Array slot 0 is the root LinearLayout.
        super(bindingComponent, root, 4
                , (VerificationCodeEditText) bindings[8]
                , (CommonHeader) bindings[6]
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[7]
                , (AppCompatTextView) bindings[5]
        );
        // Clears the markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.confirmButton.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view can find it.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them. 0x20 on its own is enough, because
            // every mask tested in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x20 full-invalidation bit, means the views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 42 is accepted, and the same id is passed to notifyPropertyChanged in
        // setViewModel. Any other id leaves the binding unchanged and returns false.
        if (42 == variableId) {
            setViewModel((VerificationFamilyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VerificationFamilyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 forces every LiveData group to be re-read, because each group mask includes
            // it. A null view model is allowed, and every read then falls back to null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings:
        // 0 is enableVerify, 1 is fromType, 2 is displayMobile and 3 is patientCode. An unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onStepChanged((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onValueChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true, which asks the base class for a
            // rebind. Any other fieldId returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onStepChanged(MutableLiveData<Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is bound to displayMobile in executeBindings and uses bit 0x4. Slot 3 below is bound
     * to patientCode and uses 0x8.
     */
    private boolean onValueChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags inside one lock means a change that arrives later in
            // this method sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPatientCodeJoinToResStringValue = null;
        String viewModelDisplayMobileValueString = null;
        boolean fromTypeIsOne = false;
        boolean fromTypeIsNotOne = false;
        Boolean viewModelEnableVerifyValue = null;
        boolean enableVerify = false;
        LiveData<Boolean> viewModelEnableVerify = null;
        java.lang.String viewModelDisplayMobileValue = null;
        Integer viewModelFromTypeValue = null;
        java.lang.String viewModelPatientCodeValue = null;
        LiveData<Integer> viewModelFromType = null;
        LiveData<String> viewModelPatientCode = null;
        LiveData<String> viewModelDisplayMobile = null;

        VerificationFamilyViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the enableVerify bit with the view-model and full-invalidation bits,
            // so a new view model refreshes this group even if its LiveData never fired. The other
            // groups use 0x32, 0x34 and 0x38 in the same way.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enableVerify
                    viewModelEnableVerify = viewModel.getEnableVerify();
                }
                // Registers the slot on every pass, so slot 0 observes whichever LiveData the
                // current view model returns. A null argument leaves the slot with no source.
                updateLiveDataRegistration(0, viewModelEnableVerify);


                if (viewModelEnableVerify != null) {
                    // read viewModel.enableVerify.getValue()
                    viewModelEnableVerifyValue = viewModelEnableVerify.getValue();
                }

                // read safeUnbox(viewModel.enableVerify.getValue())
                enableVerify = ViewDataBinding.safeUnbox(viewModelEnableVerifyValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fromType
                    viewModelFromType = viewModel.getFromType();
                }
                updateLiveDataRegistration(1, viewModelFromType);


                if (viewModelFromType != null) {
                    // read viewModel.fromType.getValue()
                    viewModelFromTypeValue = viewModelFromType.getValue();
                }

                // A null fromType unboxes to 0. For example, 0 or 2 gives fromTypeIsNotOne true
                // and fromTypeIsOne false, and only 1 flips both flags.
                int fromType = ViewDataBinding.safeUnbox(viewModelFromTypeValue);
                // read safeUnbox(viewModel.fromType.getValue()) == 1
                fromTypeIsOne = (fromType) == (1);
                // read safeUnbox(viewModel.fromType.getValue()) != 1
                fromTypeIsNotOne = (fromType) != (1);
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.displayMobile
                    viewModelDisplayMobile = viewModel.getDisplayMobile();
                }
                updateLiveDataRegistration(2, viewModelDisplayMobile);


                if (viewModelDisplayMobile != null) {
                    // read viewModel.displayMobile.getValue()
                    viewModelDisplayMobileValue = viewModelDisplayMobile.getValue();
                }

                // read String.valueOf(viewModel.displayMobile.getValue())
                viewModelDisplayMobileValueString = String.valueOf(viewModelDisplayMobileValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.patientCode
                    viewModelPatientCode = viewModel.getPatientCode();
                }
                updateLiveDataRegistration(3, viewModelPatientCode);


                if (viewModelPatientCode != null) {
                    // read viewModel.patientCode.getValue()
                    viewModelPatientCodeValue = viewModelPatientCode.getValue();
                }

                // read StringUtils.joinStrings(@string/i18n_mrn_02, "\uff1a", viewModel.patientCode.getValue())
                viewModelPatientCodeJoinToResStringValue = StringUtils.joinStrings(mboundView1.getResources().getString(R.string.i18n_mrn_02), "\uff1a", viewModelPatientCodeValue);
            }
        }
        // Each view is written only when its group's mask is dirty. These masks match the compute
        // masks above, so a value still at its default is never written.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelPatientCodeJoinToResStringValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // mboundView1 and mboundView2 follow fromTypeIsNotOne while mboundView3 follows
            // fromTypeIsOne, so the two groups always receive opposite flags.
            BindingAdaptersKt.setGoneVisible(this.mboundView1, fromTypeIsNotOne);
            BindingAdaptersKt.setGoneVisible(this.mboundView2, fromTypeIsNotOne);
            BindingAdaptersKt.setGoneVisible(this.mboundView3, fromTypeIsOne);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelDisplayMobileValueString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // This is refreshed with the 0x31 group, so the enabled state also follows
            // enableVerify after every view-model swap.
            this.confirmButton.setEnabled(enableVerify);
        }
    }
}
