/*
 * Binds an ApptConfirmViewModel to the appointment confirmation layout by observing four LiveData
 * sources of the view model and copying their values into text, images and visibility. Each
 * LiveData change, view model swap or full invalidate sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits and reruns only the blocks whose mask
 * overlaps them. The confirm info feeds the hospital, department, date, language and doctor texts,
 * and the loading state toggles payText, cancelText, divider1 and the insurance list. The refresh
 * state toggles discountAmountText and divider3, and fixed styling is applied only on a full
 * invalidate.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dalriro.health.app.bean.appointment.InsuranceInfo;
import com.dalriro.health.app.bean.request.AppointConfirmBean;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.appointment.ApptConfirmViewModel;

import java.util.List;

/**
 * Concrete binding for the confirmation screen: the superclass holds the typed view fields and
 * mViewModel, while this class holds the dirty flags and the root layout.
 */
public class ActivityAppointmentConfirmBindingImpl extends ActivityAppointmentConfirmBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no bound expression to its fixed slot in the bindings array.
        // Slots 19 to 61 come from here, slot 0 is the root, and slots 1 to 18 are the views with
        // bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalriro.health.app.R.id.common_header, 19);
        sViewsWithIds.put(com.dalriro.health.app.R.id.layout_content, 20);
        sViewsWithIds.put(com.dalriro.health.app.R.id.layout_doctor_info, 21);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_doctor_header, 22);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_appt_remind, 23);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_remind_detail, 24);
        sViewsWithIds.put(com.dalriro.health.app.R.id.layout_appt_info, 25);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_hospital_label, 26);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_hospital_label, 27);
        sViewsWithIds.put(com.dalriro.health.app.R.id.v_first_divider, 28);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_department_label, 29);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_department_label, 30);
        sViewsWithIds.put(com.dalriro.health.app.R.id.v_second_divider, 31);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_date_label, 32);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_date_label, 33);
        sViewsWithIds.put(com.dalriro.health.app.R.id.v_third_divider, 34);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_appt_type_label, 35);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_appt_type_label, 36);
        sViewsWithIds.put(com.dalriro.health.app.R.id.layout_appt_detail, 37);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_patient_label, 38);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_patient_label, 39);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_patient_arrow, 40);
        sViewsWithIds.put(com.dalriro.health.app.R.id.v2_first_divider, 41);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_visit_label, 42);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_visit_label, 43);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_visit_remind, 44);
        sViewsWithIds.put(com.dalriro.health.app.R.id.layout_visit, 45);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_first_visit, 46);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_return_visit, 47);
        sViewsWithIds.put(com.dalriro.health.app.R.id.v2_second_divider, 48);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_appt_time_label, 49);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_appt_time_label, 50);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_appt_time_arrow, 51);
        sViewsWithIds.put(com.dalriro.health.app.R.id.v2_third_divider, 52);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_appt_desc_label, 53);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_appt_desc_label, 54);
        sViewsWithIds.put(com.dalriro.health.app.R.id.et_chief_complaint, 55);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_text_count, 56);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_max_length, 57);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_appt_settlement_label, 58);
        sViewsWithIds.put(com.dalriro.health.app.R.id.rv_pay_type, 59);
        sViewsWithIds.put(com.dalriro.health.app.R.id.iv_insurance_label, 60);
        sViewsWithIds.put(com.dalriro.health.app.R.id.layout_bottom, 61);
    }
    /**
     * Slot 0 of the bindings array, kept here because the superclass constructor does not receive
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAppointmentConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is the size of the bindings array, one slot for each index 0 to 61 used below;
        // mapBindings walks the view tree once to fill it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching local field ids 0
        // to 3 in onFieldChange. Each cast must match the view type in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.TextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            );
        // mapBindings needed the tags on bound views only to find them, so they are cleared once
        // the super call has stored the views.
        this.cancelText.setTag(null);
        this.titleText.setTag(null);
        this.discountAmountText.setTag(null);
        this.nameArrow.setTag(null);
        this.hospitalLogo.setTag(null);
        this.layoutApptRemind.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvInsurance.setTag(null);
        this.payText.setTag(null);
        this.tvApptType.setTag(null);
        this.tvPatient.setTag(null);
        this.serviceText.setTag(null);
        this.noticeText.setTag(null);
        this.submitText.setTag(null);
        this.langText.setTag(null);
        this.refundAmountText.setTag(null);
        this.tvApptTime.setTag(null);
        this.divider1.setTag(null);
        this.divider3.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves only 0x20 set, and every mask in executeBindings includes it, so the first pass
        // fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x20 alone already selects every block: each
                // mask (0x3f, 0x31, 0x3a, 0x34, 0x32) contains it.
                mDirtyFlags = 0x20L;
        }
        // Only schedules the pass; views change when executeBindings later runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the flags are read under the same lock that
            // executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one accepted and is the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
        if (5 == variableId) {
            setViewModel((com.dalriro.health.app.ui.appointment.ApptConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.ApptConfirmViewModel ViewModel) {
        // A null view model is allowed: every read in executeBindings checks for it, and the views
        // then get null text and false flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every data mask, so swapping the view model rereads all four sources
            // and moves the observers onto the new LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is confirm info, 1 is
        // loading state, 2 is refresh state and 3 is the insurance list. Any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onAppointConfirmChanged((androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.request.AppointConfirmBean>) object, fieldId);
            case 1 :
                return onSwitchOneChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSwitchTwoChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onInsuranceListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.dalriro.health.app.bean.appointment.InsuranceInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onAppointConfirmChanged(androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.request.AppointConfirmBean> AppointConfirm, int fieldId) {
        // fieldId 0 is how a LiveData value change arrives; the bit is set under the lock, and
        // returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchOneChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SwitchOne, int fieldId) {
        // 0x2 selects the loading-state block and, through the 0x3a and 0x32 masks, every view
        // that depends on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchTwoChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SwitchTwo, int fieldId) {
        // 0x4 is read only through the 0x34 masks, which cover the refresh state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onInsuranceListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.dalriro.health.app.bean.appointment.InsuranceInfo>> InsuranceList, int fieldId) {
        // 0x8 rereads the loading state, but the list itself is reread only when that state is
        // true, because only then is 0x80 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a snapshot: the flags are copied and cleared under the lock, so a change
        // arriving during the pass sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
        ApptConfirmViewModel viewModel = mViewModel;
        // These defaults stand for a missing view model or value. A view is written only when the
        // block computing its value also ran, because each view mask is a subset of its source
        // mask, so defaults from a skipped block never reach a view.
        String viewModelAppoint0VisitDateWeek = null;
        String viewModelAppoint0VisitDate = null;
        boolean appoint0VisitDateWeekIsEmpty = false;
        boolean appoint0VisitDateIsEmpty = false;
        boolean appoint0ApptTypeListBoolean = false;
        boolean viewModelSwitch1MEmptyApptTime = false;
        boolean viewModelSwitch2MEmptyApptTime = false;
        String appoint0LangName = null;
        String appoint0CmsDoctorName = null;
        String appoint0Nationality = null;
        String appoint0CmsDepartmentName = null;
        String appoint0CmsHospitalName = null;
        String appoint0Title = null;

        // 0x3f covers bits 0x1 through 0x20, so any change enters here; the sub-masks below pick
        // which sources to reread.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is confirm info (0x1), view model (0x10) and invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<AppointConfirmBean> viewModelAppoint = null;
                if (viewModel != null) {
                    viewModelAppoint = viewModel.getConfirmInfo();
                }
                // Moves the slot 0 observer to the current LiveData; with a null view model the
                // slot is cleared, so an old LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelAppoint);

                AppointConfirmBean appoint0 = null;
                if (viewModelAppoint != null) {
                    // getValue is null until the LiveData is first set, and every field below then
                    // stays null.
                    appoint0 = viewModelAppoint.getValue();
                }

                List<AppointConfirmBean.AppType> appoint0ApptTypeList = null;
                if (appoint0 != null) {
                    viewModelAppoint0VisitDateWeek = appoint0.getVisitDateWeek();
                    appoint0LangName = appoint0.getLangName();
                    appoint0CmsDoctorName = appoint0.getCmsDoctorName();
                    appoint0Nationality = appoint0.getNationality();
                    appoint0ApptTypeList = appoint0.getApptTypeList();
                    appoint0CmsDepartmentName = appoint0.getCmsDepartmentName();
                    appoint0CmsHospitalName = appoint0.getCmsHospitalName();
                    appoint0Title = appoint0.getTitle();
                    viewModelAppoint0VisitDate = appoint0.getVisitDate();
                }

                // TextUtils.isEmpty is true for both null and an empty string, so both get the
                // same placeholder below.
                appoint0VisitDateWeekIsEmpty = TextUtils.isEmpty(viewModelAppoint0VisitDateWeek);
                appoint0VisitDateIsEmpty = TextUtils.isEmpty(viewModelAppoint0VisitDate);
                if (appoint0VisitDateWeekIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (appoint0VisitDateIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // nameArrow shows only for two or more appointment types: a list of size 2 gives
                // true, while size 1, an empty list or null gives false.
                appoint0ApptTypeListBoolean = (appoint0ApptTypeList != null ? appoint0ApptTypeList.size() : 0) > 1;
            }
            // 0x3a is switchOne (0x2), insurance list (0x8), view model and invalidate. 0x8 is
            // included so that an insurance list change rereads the loading state that gates it.
            if ((dirtyFlags & 0x3aL) != 0) {
                LiveData<Boolean> viewModelSwitchOne = null;
                if (viewModel != null) {
                    viewModelSwitchOne = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelSwitchOne);
                // safeUnbox turns a null value into false, so an unset loading state counts as
                // off.
                viewModelSwitch1MEmptyApptTime = ViewDataBinding.safeUnbox(viewModelSwitchOne != null ? viewModelSwitchOne.getValue() : null);
                // 0x80 marks that the insurance list has to be read below
                if (viewModelSwitch1MEmptyApptTime) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x34 is the refresh state (0x4), view model and invalidate.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelSwitchTwo = null;
                if (viewModel != null) {
                    viewModelSwitchTwo = viewModel.getRefreshState();
                }
                updateLiveDataRegistration(2, viewModelSwitchTwo);
                viewModelSwitch2MEmptyApptTime = ViewDataBinding.safeUnbox(viewModelSwitchTwo != null ? viewModelSwitchTwo.getValue() : null);
            }
        }

        String appoint0VisitDateAndWeek = null;
        // Builds the date line from the visit date and its weekday, each replaced by one space
        // when empty. Date D and weekday W give "D W", while both empty give three spaces.
        if ((dirtyFlags & 0x31L) != 0) {
            String visitDateWeekText = appoint0VisitDateWeekIsEmpty ? String.valueOf(' ') : viewModelAppoint0VisitDateWeek;
            String visitDateText = (appoint0VisitDateIsEmpty ? String.valueOf(' ') : viewModelAppoint0VisitDate) + String.valueOf(' ');
            appoint0VisitDateAndWeek = visitDateText + visitDateWeekText;
        }

        boolean viewModelInsuranceListBoolean = false;
        // 0x80 exists only in this local copy, so the insurance list is read, and its observer
        // moved, only in a pass where the loading state was true.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<List<InsuranceInfo>> viewModelInsuranceList = null;
            if (viewModel != null) {
                viewModelInsuranceList = viewModel.getInsuranceList();
            }
            updateLiveDataRegistration(3, viewModelInsuranceList);
            List<InsuranceInfo> insuranceList = null;
            if (viewModelInsuranceList != null) {
                insuranceList = viewModelInsuranceList.getValue();
            }
            // Any non-empty list counts; null or size 0 gives false.
            viewModelInsuranceListBoolean = (insuranceList != null ? insuranceList.size() : 0) > 0;
        }
        // the insurance list is only shown while switchOne is set
        if ((dirtyFlags & 0x3aL) == 0 || !viewModelSwitch1MEmptyApptTime) {
            viewModelInsuranceListBoolean = false;
        }

        // 0x20 comes only from invalidateAll, so the bold styling and the pay label are set on the
        // first pass and after full invalidations, not on ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdaptersKt.setFakeBold(this.titleText, true);
            // layoutApptRemind is always hidden by this binding; no input ever makes it visible.
            BindingAdaptersKt.setGoneVisible(this.layoutApptRemind, false);
            // The label is '+', a space, and then the i18n_add string from the view's current
            // resources.
            TextViewBindingAdapter.setText(this.payText, String.valueOf('+') + String.valueOf(' ')
                    + this.payText.getResources().getString(com.dalriro.health.app.R.string.i18n_add));
            BindingAdaptersKt.setFakeBold(this.tvApptType, true);
            BindingAdaptersKt.setFakeBold(this.tvPatient, true);
            BindingAdaptersKt.setFakeBold(this.serviceText, true);
            BindingAdaptersKt.setFakeBold(this.noticeText, true);
            BindingAdaptersKt.setFakeBold(this.submitText, true);
            BindingAdaptersKt.setFakeBold(this.tvApptTime, true);
        }
        // discountAmountText and divider3 follow the refresh state alone.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.discountAmountText, viewModelSwitch2MEmptyApptTime);
            BindingAdaptersKt.setGoneVisible(this.divider3, viewModelSwitch2MEmptyApptTime);
        }
        // These views are fed from the confirm info; when no value is loaded they receive null
        // text and a false arrow flag.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.nameArrow, appoint0ApptTypeListBoolean);
            // hospitalLogo is loaded from the nationality string, not from a hospital field.
            BindingAdaptersKt.loadImage(this.hospitalLogo, appoint0Nationality, null, null, 0);
            // serviceText gets the combined date and weekday string built above.
            TextViewBindingAdapter.setText(this.serviceText, appoint0VisitDateAndWeek);
            TextViewBindingAdapter.setText(this.noticeText, appoint0CmsDepartmentName);
            TextViewBindingAdapter.setText(this.submitText, appoint0CmsHospitalName);
            TextViewBindingAdapter.setText(this.langText, appoint0LangName);
            BindingAdaptersKt.setNameTitleSpans(this.refundAmountText, appoint0CmsDoctorName, appoint0Title, 17, 12, null, null, false, false);
        }
        // A loading state of true with a list of 3 items gives true; true with an empty list, or
        // false with any list, gives false.
        if ((dirtyFlags & 0x3aL) != 0) {
            BindingAdaptersKt.setGoneVisible(this.rvInsurance, viewModelInsuranceListBoolean);
        }
        // 0x32 is the loading state, view model and invalidate. payText, cancelText and divider1
        // share the loading-state flag, but divider1 goes through setHideVisible instead of
        // setGoneVisible.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.payText, viewModelSwitch1MEmptyApptTime);
            BindingAdaptersKt.setGoneVisible(this.cancelText, viewModelSwitch1MEmptyApptTime);
            BindingAdaptersKt.setHideVisible(this.divider1, viewModelSwitch1MEmptyApptTime);
        }
    }
    /*
     * dirty flags:
     * 0x1 appoint, 0x2 switchOne, 0x4 switchTwo, 0x8 insuranceList,
     * 0x10 viewModel, 0x20 invalidate all
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
