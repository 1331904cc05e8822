/*
 * Binds an appointment confirmation layout to an ApptConfirmViewModel. The constructor resolves 62
 * views into typed fields. Every later change marks bits in mDirtyFlags, and the next
 * executeBindings pass reads those bits to decide which views to refresh. Changes arrive through
 * setViewModel (bit 0x10), through invalidateAll (bit 0x20), or through onFieldChange when one of
 * four observed LiveData values fires (bits 0x1 to 0x8). executeBindings snapshots and clears the
 * flags under a lock, then reads the confirmation bean, loading state, refresh state and insurance
 * list. It re-registers each LiveData in its observer slot so later updates come back through
 * onFieldChange.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

/**
 * Passes 4 to the superclass as the number of observable slots, matching slots 0 to 3 that
 * executeBindings registers and onFieldChange dispatches on.
 */
public class ActivityAppointmentConfirmBindingEnRUSImpl extends ActivityAppointmentConfirmBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array; these views carry no expression,
     * so they are located and handed to the superclass but never updated by executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_header, 19);
        sViewsWithIds.put(R.id.layout_content, 20);
        sViewsWithIds.put(R.id.layout_doctor_info, 21);
        sViewsWithIds.put(R.id.iv_doctor_header, 22);
        sViewsWithIds.put(R.id.tv_appt_remind, 23);
        sViewsWithIds.put(R.id.tv_remind_detail, 24);
        sViewsWithIds.put(R.id.layout_appt_info, 25);
        sViewsWithIds.put(R.id.iv_hospital_label, 26);
        sViewsWithIds.put(R.id.tv_hospital_label, 27);
        sViewsWithIds.put(R.id.v_first_divider, 28);
        sViewsWithIds.put(R.id.iv_department_label, 29);
        sViewsWithIds.put(R.id.tv_department_label, 30);
        sViewsWithIds.put(R.id.v_second_divider, 31);
        sViewsWithIds.put(R.id.iv_date_label, 32);
        sViewsWithIds.put(R.id.tv_date_label, 33);
        sViewsWithIds.put(R.id.v_third_divider, 34);
        sViewsWithIds.put(R.id.iv_appt_type_label, 35);
        sViewsWithIds.put(R.id.tv_appt_type_label, 36);
        sViewsWithIds.put(R.id.layout_appt_detail, 37);
        sViewsWithIds.put(R.id.iv_patient_label, 38);
        sViewsWithIds.put(R.id.tv_patient_label, 39);
        sViewsWithIds.put(R.id.iv_patient_arrow, 40);
        sViewsWithIds.put(R.id.v2_first_divider, 41);
        sViewsWithIds.put(R.id.iv_visit_label, 42);
        sViewsWithIds.put(R.id.tv_visit_label, 43);
        sViewsWithIds.put(R.id.tv_visit_remind, 44);
        sViewsWithIds.put(R.id.layout_visit, 45);
        sViewsWithIds.put(R.id.tv_first_visit, 46);
        sViewsWithIds.put(R.id.tv_return_visit, 47);
        sViewsWithIds.put(R.id.v2_second_divider, 48);
        sViewsWithIds.put(R.id.iv_appt_time_label, 49);
        sViewsWithIds.put(R.id.tv_appt_time_label, 50);
        sViewsWithIds.put(R.id.iv_appt_time_arrow, 51);
        sViewsWithIds.put(R.id.v2_third_divider, 52);
        sViewsWithIds.put(R.id.iv_appt_desc_label, 53);
        sViewsWithIds.put(R.id.tv_appt_desc_label, 54);
        sViewsWithIds.put(R.id.et_chief_complaint, 55);
        sViewsWithIds.put(R.id.tv_text_count, 56);
        sViewsWithIds.put(R.id.tv_max_length, 57);
        sViewsWithIds.put(R.id.tv_appt_settlement_label, 58);
        sViewsWithIds.put(R.id.rv_pay_type, 59);
        sViewsWithIds.put(R.id.iv_insurance_label, 60);
        // The highest index here, 61, is the last slot of the 62 passed to mapBindings; a view
        // added with a higher index would fall outside the array.
        sViewsWithIds.put(R.id.layout_bottom, 61);
    }
    /**
     * Root ConstraintLayout taken from slot 0 of the bindings array; it is one of the
     * expression-bound views whose tag the constructor clears.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppointmentConfirmBindingEnRUSImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all views in one pass: ids listed in sViewsWithIds land at their mapped slots,
        // tagged views fill slots 0 to 18, and the resulting array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentConfirmBindingEnRUSImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each array slot to the view type the superclass constructor expects, in its
        // parameter order; a slot holding a different view type fails with ClassCastException at
        // inflation.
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
        // Clears the tag on each expression-bound view in slots 0 to 18 so the layout's binding
        // tags do not stay on the views after mapping.
        this.divider1.setTag(null);
        this.divider3.setTag(null);
        this.hospitalLogo.setTag(null);
        this.langText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameArrow.setTag(null);
        this.noticeText.setTag(null);
        this.payText.setTag(null);
        this.refundAmountText.setTag(null);
        this.rvInsurance.setTag(null);
        this.serviceText.setTag(null);
        this.submitText.setTag(null);
        this.layoutApptRemind.setTag(null);
        this.discountAmountText.setTag(null);
        this.cancelText.setTag(null);
        this.tvApptTime.setTag(null);
        this.tvPatient.setTag(null);
        this.titleText.setTag(null);
        this.tvApptType.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would show model data or the static
        // styling until some later change.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x20 alone; every guard in executeBindings includes 0x20
     * except the 0x80 branch, so a full invalidation reruns almost every step, including the
     * styling that only 0x20 reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards the all-ones initial value of mDirtyFlags,
                // so the first pass starts from 0x20 only.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, whether it came from setViewModel, invalidateAll or a
     * LiveData change.
     */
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
     * Only variable id 5, the view model, is accepted; a value of another type fails the cast with
     * ClassCastException, and any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.dalriro.health.app.ui.appointment.ApptConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x10, which every executeBindings guard except 0x80 includes. A null model is
     * accepted: the next pass binds null to the plain text views, three spaces to serviceText and
     * false to every visibility.
     */
    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.ApptConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of property 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by the slot it was registered in: 0 confirmInfo, 1
     * loadingState, 2 refreshState, 3 insuranceList, as assigned by the updateLiveDataRegistration
     * calls in executeBindings. Returning true signals that a rebind is needed; an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppointConfirm((androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.request.AppointConfirmBean>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInsuranceList((androidx.lifecycle.MutableLiveData<java.util.List<com.dalriro.health.app.bean.appointment.InsuranceInfo>>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which reaches the 0x31 steps that reread the bean and refresh the date, name,
     * hospital, department, language, arrow and logo views. Only fieldId 0 counts; other ids
     * return false.
     */
    private boolean onChangeViewModelAppointConfirm(androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.request.AppointConfirmBean> ViewModelAppointConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds loadingState; bit 0x2 reaches the 0x3a and 0x32 steps that toggle rvInsurance,
     * payText, cancelText and divider1.
     */
    private boolean onChangeViewModelFirstFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds refreshState; bit 0x4 reaches only the 0x34 steps for discountAmountText and
     * divider3.
     */
    private boolean onChangeViewModelSecondFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds insuranceList; bit 0x8 lies inside the 0x3a mask, so the loading step reruns
     * and, only when loading is true, rereads the list through the 0x80 branch.
     */
    private boolean onChangeViewModelInsuranceList(androidx.lifecycle.MutableLiveData<java.util.List<com.dalriro.health.app.bean.appointment.InsuranceInfo>> ViewModelInsuranceList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass from a snapshot of the dirty bits: inputs are computed first in
     * dependency order, then each view group updates only if its mask matches. Each view group's
     * mask is covered by the mask of the step that computes its inputs, so no view is set from an
     * uncomputed default.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmInfoVisitDateWeek = null;
        boolean viewModelRefreshStateGetValueInt1 = false;
        boolean viewModelConfirmInfoConfirmInfoApptTypeListSizeInt1 = false;
        java.lang.Boolean viewModelLoadingStateGetValue = null;
        java.lang.Boolean viewModelRefreshStateGetValue = null;
        java.lang.String viewModelConfirmInfoNationality = null;
        java.lang.String viewModelConfirmInfoVisitDate = null;
        boolean viewModelConfirmInfoVisitDateWeekEmpty = false;
        boolean viewModelConfirmInfoVisitDateEmpty = false;
        androidx.lifecycle.LiveData<java.util.List<com.dalriro.health.app.bean.appointment.InsuranceInfo>> viewModelInsuranceList = null;
        java.lang.String viewModelConfirmInfoLangName = null;
        java.lang.String viewModelConfirmInfoCmsDoctorName = null;
        java.lang.String viewModelConfirmInfoTitle = null;
        java.lang.String viewModelConfirmInfoVisitDateWeekText = null;
        java.lang.String viewModelConfirmInfoVisitDateText = null;
        boolean viewModelLoadingStateGetValueInt1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshState = null;
        java.lang.String viewModelConfirmInfoVisitDateViewModelConfirmInfoVisitDateWeek = null;
        androidx.lifecycle.LiveData<com.dalriro.health.app.bean.request.AppointConfirmBean> viewModelAppointConfirm = null;
        com.dalriro.health.app.bean.request.AppointConfirmBean viewModelConfirmInfo = null;
        java.util.List<com.dalriro.health.app.bean.request.AppointConfirmBean.AppType> viewModelConfirmInfoConfirmInfoApptTypeList = null;
        int viewModelConfirmInfoConfirmInfoApptTypeListSize = 0;
        java.lang.String viewModelConfirmInfoCmsHospitalName = null;
        java.util.List<com.dalriro.health.app.bean.appointment.InsuranceInfo> viewModelInsuranceListGetValue = null;
        int viewModelInsuranceListGetValueSize = 0;
        boolean viewModelInsuranceListGetValueSizeInt1 = false;
        boolean viewModelLoadingStateGetValueInt1ViewModelInsuranceListGetValueSizeInt1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingState = null;
        java.lang.String viewModelConfirmInfoCmsDepartmentName = null;
        // Read once into a local so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.dalriro.health.app.ui.appointment.ApptConfirmViewModel viewModel = mViewModel;

        // 0x3f covers bits 0 to 5, every outside change source; the derived bits 0x40 and above
        // are only set inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Confirmation bean step, run on bit 0x1 (bean changed), 0x10 (new model) or 0x20
            // (full invalidation).
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmInfo
                    viewModelAppointConfirm = viewModel.getConfirmInfo();
                }
                // Registers the current confirmInfo LiveData in slot 0 so its later updates reach
                // onFieldChange; with a null model null is passed.
                updateLiveDataRegistration(0, viewModelAppointConfirm);


                if (viewModelAppointConfirm != null) {
                    // read viewModel.confirmInfo.value
                    viewModelConfirmInfo = viewModelAppointConfirm.getValue();
                }


                // With a null bean every text stays null and apptTypeList stays null, so the empty
                // checks below pass and the type count stays 0.
                if (viewModelConfirmInfo != null) {
                    // read viewModel.confirmInfo.value.visitDateWeek
                    viewModelConfirmInfoVisitDateWeek = viewModelConfirmInfo.getVisitDateWeek();
                    // read viewModel.confirmInfo.value.langName
                    viewModelConfirmInfoLangName = viewModelConfirmInfo.getLangName();
                    // read viewModel.confirmInfo.value.cmsDoctorName
                    viewModelConfirmInfoCmsDoctorName = viewModelConfirmInfo.getCmsDoctorName();
                    // read viewModel.confirmInfo.value.nationality
                    viewModelConfirmInfoNationality = viewModelConfirmInfo.getNationality();
                    // read viewModel.confirmInfo.value.apptTypeList
                    viewModelConfirmInfoConfirmInfoApptTypeList = viewModelConfirmInfo.getApptTypeList();
                    // read viewModel.confirmInfo.value.cmsDepartmentName
                    viewModelConfirmInfoCmsDepartmentName = viewModelConfirmInfo.getCmsDepartmentName();
                    // read viewModel.confirmInfo.value.cmsHospitalName
                    viewModelConfirmInfoCmsHospitalName = viewModelConfirmInfo.getCmsHospitalName();
                    // read viewModel.confirmInfo.value.title
                    viewModelConfirmInfoTitle = viewModelConfirmInfo.getTitle();
                    // read viewModel.confirmInfo.value.visitDate
                    viewModelConfirmInfoVisitDate = viewModelConfirmInfo.getVisitDate();
                }


                // read TextUtils.isEmpty(viewModel.confirmInfo.value.visitDateWeek)
                viewModelConfirmInfoVisitDateWeekEmpty = android.text.TextUtils.isEmpty(viewModelConfirmInfoVisitDateWeek);
                // read TextUtils.isEmpty(viewModel.confirmInfo.value.visitDate)
                viewModelConfirmInfoVisitDateEmpty = android.text.TextUtils.isEmpty(viewModelConfirmInfoVisitDate);
            // Records in the local copy which side of the visitDateWeek test was taken, 0x200 for
            // empty and 0x100 otherwise, matching flags 8 and 9 of the mapping; 0x800 and 0x400 do
            // the same for visitDate.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelConfirmInfoVisitDateWeekEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelConfirmInfoVisitDateEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // A null list counts as size 0; the arrow shows only for two or more types, e.g.
                // size 1 gives false, size 3 gives true.
                if (viewModelConfirmInfoConfirmInfoApptTypeList != null) {
                    // read viewModel.confirmInfo.value.apptTypeList.size()
                    viewModelConfirmInfoConfirmInfoApptTypeListSize = viewModelConfirmInfoConfirmInfoApptTypeList.size();
                }


                // read viewModel.confirmInfo.value.apptTypeList.size() > 1
                viewModelConfirmInfoConfirmInfoApptTypeListSizeInt1 = (viewModelConfirmInfoConfirmInfoApptTypeListSize) > (1);
            }

            // Loading step, run on bits 0x2, 0x8, 0x10 or 0x20; an insuranceList change also lands
            // here because the list is only read when loading is true.
            if ((dirtyFlags & 0x3aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);


                // safeUnbox below turns a null value into false, so a missing or unset
                // loadingState counts as not loading.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.value
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }


                // read viewModel.loadingState.value.booleanValue()
                viewModelLoadingStateGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);
            // 0x80 when loading is true enables the insuranceList read further down; 0x40 marks
            // the false side, where the list is neither read nor re-registered.
            if((dirtyFlags & 0x3aL) != 0) {
                if(viewModelLoadingStateGetValueInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }

            // Refresh step, run on bits 0x4, 0x10 or 0x20; registers refreshState in slot 2 and
            // unboxes it, with null becoming false.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshState
                    viewModelRefreshState = viewModel.getRefreshState();
                }
                updateLiveDataRegistration(2, viewModelRefreshState);


                if (viewModelRefreshState != null) {
                    // read viewModel.refreshState.value
                    viewModelRefreshStateGetValue = viewModelRefreshState.getValue();
                }


                // read viewModel.refreshState.value.booleanValue()
                viewModelRefreshStateGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshStateGetValue);
            }
        }

        // Builds the serviceText string as visitDate, a space, then visitDateWeek, with each empty
        // or null part replaced by one space. Example: "A" and "B" give "A B"; "A" with an empty
        // visitDateWeek gives "A" plus two spaces; both empty give three spaces.
        if ((dirtyFlags & 0x31L) != 0) {

                // read TextUtils.isEmpty(viewModel.confirmInfo.value.visitDateWeek) ? ' ' : viewModel.confirmInfo.value.visitDateWeek
                viewModelConfirmInfoVisitDateWeekText = (viewModelConfirmInfoVisitDateWeekEmpty) ? (String.valueOf(' ')) : (viewModelConfirmInfoVisitDateWeek);
                // read (TextUtils.isEmpty(viewModel.confirmInfo.value.visitDate) ? ' ' : viewModel.confirmInfo.value.visitDate) + (' ')
                viewModelConfirmInfoVisitDateText = ((viewModelConfirmInfoVisitDateEmpty) ? (String.valueOf(' ')) : (viewModelConfirmInfoVisitDate)) + (String.valueOf(' '));
                viewModelConfirmInfoVisitDateViewModelConfirmInfoVisitDateWeek = (viewModelConfirmInfoVisitDateText) + (viewModelConfirmInfoVisitDateWeekText);
        }

        // Runs only when loading is true: reads insuranceList, registers it in slot 3 and tests
        // for at least one entry; a null LiveData or null list counts as size 0.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.insuranceList
                    viewModelInsuranceList = viewModel.getInsuranceList();
                }
                updateLiveDataRegistration(3, viewModelInsuranceList);


                if (viewModelInsuranceList != null) {
                    // read viewModel.insuranceList.value
                    viewModelInsuranceListGetValue = viewModelInsuranceList.getValue();
                }


                if (viewModelInsuranceListGetValue != null) {
                    // read viewModel.insuranceList.value.size()
                    viewModelInsuranceListGetValueSize = viewModelInsuranceListGetValue.size();
                }


                // read viewModel.insuranceList.value.size() > 0
                viewModelInsuranceListGetValueSizeInt1 = (viewModelInsuranceListGetValueSize) > (0);
        }

        // rvInsurance shows only when loading is true and the list has an entry, e.g. true with 2
        // entries shows it, while true with 0 or false with 5 hides it.
        if ((dirtyFlags & 0x3aL) != 0) {

                // read viewModel.loadingState.value ? viewModel.insuranceList.value.size() > 0 : false
                viewModelLoadingStateGetValueInt1ViewModelInsuranceListGetValueSizeInt1 = (viewModelLoadingStateGetValueInt1) ? (viewModelInsuranceListGetValueSizeInt1) : (false);
        }

        // Bit 0x20 is set only by invalidateAll, so these views are styled once per full
        // invalidation and not on model or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.titleText, true);
                // layoutApptRemind is always hidden, and no later block changes it.
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.layoutApptRemind, false);
                // payText reads "+", a space, then the i18n_add string from resources; its
                // visibility is set separately from loadingState below.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payText, (("+") + (" ")) + (this.payText.getResources().getString(R.string.i18n_add)));
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.tvApptType, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.tvPatient, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.serviceText, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.noticeText, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.submitText, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.tvApptTime, true);
        }

        if ((dirtyFlags & 0x34L) != 0) {

                // A null refreshState hides discountAmountText and divider3.
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.discountAmountText, viewModelRefreshStateGetValueInt1);
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.divider3, viewModelRefreshStateGetValueInt1);
        }

        // Applies the bean fields: nameArrow by type count, hospitalLogo through loadImage with
        // the nationality value and null, null, 0 for its other arguments, and each text view from
        // its bean field.
        if ((dirtyFlags & 0x31L) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.nameArrow, viewModelConfirmInfoConfirmInfoApptTypeListSizeInt1);
                com.dalriro.health.app.di.BindingAdaptersKt.loadImage(this.hospitalLogo, viewModelConfirmInfoNationality, null, null, 0);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceText, viewModelConfirmInfoVisitDateViewModelConfirmInfoVisitDateWeek);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, viewModelConfirmInfoCmsDepartmentName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, viewModelConfirmInfoCmsHospitalName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.langText, viewModelConfirmInfoLangName);
                // refundAmountText gets the doctor name and title combined by setNameTitleSpans
                // with the fixed arguments 17 and 12; both strings are null when the bean is
                // missing.
                com.dalriro.health.app.di.BindingAdaptersKt.setNameTitleSpans(this.refundAmountText, viewModelConfirmInfoCmsDoctorName, viewModelConfirmInfoTitle, 17, 12, null, null, false, false);
        }

        if ((dirtyFlags & 0x3aL) != 0) {

                // Mask 0x3a includes the insuranceList bit, so adding the first entry while
                // loading is true shows the list without any other change.
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.rvInsurance, viewModelLoadingStateGetValueInt1ViewModelInsuranceListGetValueSizeInt1);
        }

        // 0x32 leaves out the insuranceList bit, so these three views follow loadingState alone;
        // divider1 gets the same boolean through setHideVisible instead of setVisible.
        if ((dirtyFlags & 0x32L) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.payText, viewModelLoadingStateGetValueInt1);
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.cancelText, viewModelLoadingStateGetValueInt1);
                com.dalriro.health.app.di.BindingAdaptersKt.setHideVisible(this.divider1, viewModelLoadingStateGetValueInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmInfo
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel.refreshState
        flag 3 (0x8L): viewModel.insuranceList
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.loadingState.value ? viewModel.insuranceList.value.size() > 0 : false
        flag 7 (0x80L): viewModel.loadingState.value ? viewModel.insuranceList.value.size() > 0 : false
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.confirmInfo.value.visitDateWeek) ? ' ' : viewModel.confirmInfo.value.visitDateWeek
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.confirmInfo.value.visitDateWeek) ? ' ' : viewModel.confirmInfo.value.visitDateWeek
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.confirmInfo.value.visitDate) ? ' ' : viewModel.confirmInfo.value.visitDate
        flag 11 (0x800L): TextUtils.isEmpty(viewModel.confirmInfo.value.visitDate) ? ' ' : viewModel.confirmInfo.value.visitDate
    flag mapping end*/
}
