/*
 * Keeps the modify-reservation screen's views in step with a ModifyReservationModel. The
 * constructor maps 25 view slots, keeps the views it drives, and calls invalidateAll so the first
 * pass binds everything. Six LiveData values from the model each own an observer slot and a dirty
 * bit. A change sets its bit, and executeBindings snapshots and clears the bits, re-reads only the
 * sources whose bit is set, re-registers their observers, and pushes mostly trimmed strings, an
 * image URL, a visibility flag and a card color into the views. Clicking the card mboundView13
 * calls commitModify on the current model.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ModifyApptInfo;
import com.dalriro.health.app.bean.Patient;
import com.dalriro.health.app.bean.ViewTime;
import com.dalriro.health.app.binding.callback.BindingClickAdapter;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.mine.appt.ModifyReservationModel;
import com.dalriro.health.app.utils.DateUtils;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Also serves as the click handler for its own BindingClickAdapter, so clicks on the card come
 * back to this class through _internalCallbackOnClick.
 */
public class ActivityModifyReservationBindingImpl extends ActivityModifyReservationBinding implements BindingClickAdapter.ClickHandler {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Only slots 14 to 24 are located by id;
     * slots 0 to 13 are the tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 14);
        sViewsWithIds.put(R.id.common_header, 15);
        sViewsWithIds.put(R.id.view_doctor_bg, 16);
        sViewsWithIds.put(R.id.fl_top, 17);
        sViewsWithIds.put(R.id.view_doctor_bottom, 18);
        sViewsWithIds.put(R.id.tv_appt_remind, 19);
        sViewsWithIds.put(R.id.ll_hospital, 20);
        sViewsWithIds.put(R.id.ll_time, 21);
        sViewsWithIds.put(R.id.ll_select_date, 22);
        sViewsWithIds.put(R.id.ll_appointment_time, 23);
        sViewsWithIds.put(R.id.bottom, 24);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView7 to mboundView12 receive text, and mboundView13 is the card that gets the submit
     * color and the click listener; the digit in each name is its slot in the bindings array.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final CardView mboundView13;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * The single click listener, created once in the constructor and attached to mboundView13 on
     * each full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback11;

    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 25 slots, indices 0 to 24; 24 is the
     * highest index in sViewsWithIds.
     */
    public ActivityModifyReservationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view at that slot, or construction fails with a ClassCastException.
     * The 6 passed to super is the number of observer slots, one for each case handled in
     * onFieldChange.
     */
    private ActivityModifyReservationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[24]
                , (CommonHeader) bindings[15]
                , (FrameLayout) bindings[17]
                , (ShapeableImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (LinearLayoutCompat) bindings[23]
                , (LinearLayoutCompat) bindings[20]
                , (LinearLayoutCompat) bindings[22]
                , (LinearLayoutCompat) bindings[21]
                , (AppCompatTextView) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[16]
                , (View) bindings[18]
                , (View) bindings[14]);
        // Clears the tag on each mapped view that carried one, so those tags are free once mapping
        // is done.
        this.doctorAvatar.setTag(null);
        this.doctorNationalityIcon.setTag(null);
        this.tipsLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (CardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.langText.setTag(null);
        this.doctorTitleText.setTag(null);
        this.tipsText.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback11 = new BindingClickAdapter(this, 1);
        // Must follow the creation of mCallback11, because the first pass attaches that listener
        // to the card.
        invalidateAll();
    }

    /**
     * Returns true while any dirty bit is set, including right after construction, before the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the observers and setters use to set bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all flags, including the initial -1, with bit 0x80 alone. Every read mask below
     * includes 0x80, so this one bit reloads every section. It is also the only bit that
     * re-applies the tips background and the card click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Routes an observer callback to the handler for its slot. Slots 0 to 5 match the
     * updateLiveDataRegistration calls in executeBindings. Any other slot returns false, so no
     * rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onApptNameChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onScheduleTimeChanged((MutableLiveData<ViewTime.ScheduleTime>) object, fieldId);
            case 2:
                return onApptInfoChanged((MutableLiveData<ModifyApptInfo>) object, fieldId);
            case 3:
                return onStatusTextChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onNoteChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onThemeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings registers for Model.getClinicName(). fieldId 0 means
     * the value itself changed; any other id is ignored. Bit 0x1 reruns only the mboundView7
     * section.
     */
    private boolean onApptNameChanged(MutableLiveData<String> ModelClinicName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, registered for getSelectedScheduleTime(); bit 0x2 reruns only the
     * schedule-time text in mboundView12.
     */
    private boolean onScheduleTimeChanged(MutableLiveData<ViewTime.ScheduleTime> ModelSelectedScheduleTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered for getAppointmentInfoLiveData(); bit 0x4 reruns the whole
     * doctor, patient and appointment-name section.
     */
    private boolean onApptInfoChanged(MutableLiveData<ModifyApptInfo> ModelAppointmentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, registered for getVisitDateFormatted(); bit 0x8 refreshes mboundView11.
     */
    private boolean onStatusTextChanged(MutableLiveData<String> ModelVisitDateFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, registered for getDeptDoctorTips(); bit 0x10 refreshes the tips text and the
     * tipsLayout visibility.
     */
    private boolean onNoteChanged(MutableLiveData<String> ModelDeptDoctorTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, registered for getSubmitEnabled(); bit 0x20 recomputes the card color.
     */
    private boolean onThemeChanged(MutableLiveData<Boolean> ModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 22, so the caller can tell this layout has no such
     * variable. A value of the wrong type passed with id 22 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the generated id of the model variable
        if (22 == variableId) {
            setViewModel((ModifyReservationModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x40, which is in every read mask, so all six sources are fetched again from the
     * new model and their observers are moved to them. Passing null runs the same path: the text
     * views get null, the tips are hidden, and the card gets the color_ffE6E9ED color.
     */
    public void setViewModel(@Nullable ModifyReservationModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 clinicName, 0x2 selectedScheduleTime, 0x4 appointmentInfo, 0x8 visitDateFormatted,
     * 0x10 deptDoctorTips, 0x20 submitEnabled, 0x40 new model, 0x80 full rebind. Each section
     * reads only when its mask hits and writes to views under the same mask. Locals left null by
     * skipped sections therefore never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock. A change that arrives while views are
        // being set sets its bit again and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelSubmitEnabledViewDoctorCardColorEEE6E9EDViewDoctorCardColorTheme = 0;
        boolean StringUtilsIsEmptyModelDeptDoctorTips = false;
        String ModelVisitDateFormattedToString = null;
        String DateUtilsFormatScheduleTime = null;
        Patient apptInfoPatient = null;
        String apptInfoApptNameTrim = null;
        ModifyApptInfo.Doctor apptInfoDoctor = null;
        String apptInfoDoctorImageUrl = null;
        String apptInfoDoctorCmsDepartmentNameTrim = null;
        String apptInfoDoctorNationalityTrim = null;
        LiveData<String> ModelVisitDateFormatted = null;
        String apptInfoPatientPatientName = null;
        String apptInfoDoctorCmsDoctorName = null;
        String apptInfoDoctorLangNameTrim = null;
        String ModelClinicNameTrim = null;
        String apptInfoDoctorLangName = null;
        String apptInfoDoctorCmsDepartmentName = null;
        String apptInfoDoctorTitleTrim = null;
        String apptInfoDoctorTitle = null;
        String apptInfoDoctorNationality = null;
        boolean ModelSubmitEnabled = false;
        Boolean ModelSubmitEnabledValue = null;
        ModifyApptInfo ModelAppointmentInfoValue = null;
        String ModelDeptDoctorTips = null;
        LiveData<String> ModelClinicName = null;
        LiveData<Boolean> ModelSubmitEnabled1 = null;
        LiveData<String> ModelDeptDoctorTips1 = null;
        LiveData<ViewTime.ScheduleTime> ModelSelectedScheduleTime = null;
        LiveData<ModifyApptInfo> ModelAppointmentInfo = null;
        ViewTime.ScheduleTime ModelSelectedScheduleTimeValue = null;
        // Reads the model field once, so the whole pass works against one model even if
        // setViewModel runs meanwhile.
        ModifyReservationModel Model = model;
        String ModelClinicNameValue = null;
        String apptInfoApptName = null;

        // 0xff covers bits 0x1 through 0x80, so any pending change enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x1: a full rebind, a new model, or a clinicName change.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read Model.clinicName
                    ModelClinicName = null;
                if (Model != null) {
                    // read Model.clinicName
                    ModelClinicName = Model.getClinicName();
                }
                // Moves the slot-0 observer to the current LiveData and drops any earlier one. A
                // null LiveData leaves the slot unobserved.
                updateLiveDataRegistration(0, ModelClinicName);


                if (ModelClinicName != null) {
                    // read Model.clinicName.getValue()
                    ModelClinicNameValue = ModelClinicName.getValue();
                }

                // A null value stays null rather than being trimmed. For example, "  A  " becomes
                // "A", while null reaches mboundView7 as null.
                if (ModelClinicNameValue != null) {
                    // read Model.clinicName.getValue().trim()
                    ModelClinicNameTrim = ModelClinicNameValue.trim();
                }
            }
            // 0xc8: a full rebind, a new model, or a visitDateFormatted change.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read Model.visitDateFormatted
                    ModelVisitDateFormatted = null;
                if (Model != null) {
                    // read Model.visitDateFormatted
                    ModelVisitDateFormatted = Model.getVisitDateFormatted();
                }
                updateLiveDataRegistration(3, ModelVisitDateFormatted);


                // The value goes to mboundView11 as it is, with no trimming.
                if (ModelVisitDateFormatted != null) {
                    // read Model.visitDateFormatted.getValue()
                    ModelVisitDateFormattedToString = ModelVisitDateFormatted.getValue();
                }
            }
            // 0xc4 covers a change to appointmentInfo, which re-reads all of its nested fields,
            // since the LiveData holds the whole ModifyApptInfo object.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read Model.appointmentInfo
                    ModelAppointmentInfo = null;
                if (Model != null) {
                    // read Model.appointmentInfo
                    ModelAppointmentInfo = Model.getAppointmentInfoLiveData();
                }
                updateLiveDataRegistration(2, ModelAppointmentInfo);


                if (ModelAppointmentInfo != null) {
                    // read Model.appointmentInfo.getValue()
                    ModelAppointmentInfoValue = ModelAppointmentInfo.getValue();
                }


                // Each nested read is guarded, so a null info, patient or doctor leaves the
                // strings that depend on it null instead of throwing.
                if (ModelAppointmentInfoValue != null) {
                    // read Model.appointmentInfo.getValue().apptName
                    apptInfoApptName = ModelAppointmentInfoValue.apptName();
                }
                if (ModelAppointmentInfoValue != null) {
                    // read Model.appointmentInfo.getValue().patient
                    apptInfoPatient = ModelAppointmentInfoValue.getPatient();
                    // read Model.appointmentInfo.getValue().doctor
                    apptInfoDoctor = ModelAppointmentInfoValue.getDoctor();
                }


                if (apptInfoApptName != null) {
                    // read Model.appointmentInfo.getValue().apptName.trim()
                    apptInfoApptNameTrim = apptInfoApptName.trim();
                }

                // The patient name is not trimmed, unlike most of the other appointment strings.
                if (apptInfoPatient != null) {
                    // read Model.appointmentInfo.getValue().patient.patientName
                    apptInfoPatientPatientName = apptInfoPatient.getPatientName();
                }

                // The doctor's name and image URL are used untrimmed; department, title,
                // nationality and language are trimmed below.
                if (apptInfoDoctor != null) {
                    // read Model.appointmentInfo.getValue().doctor.cmsDepartmentName
                    apptInfoDoctorCmsDepartmentName = apptInfoDoctor.getCmsDepartmentName();
                    // read Model.appointmentInfo.getValue().doctor.title
                    apptInfoDoctorTitle = apptInfoDoctor.getTitle();
                    // read Model.appointmentInfo.getValue().doctor.doctorImageUrl
                    apptInfoDoctorImageUrl = apptInfoDoctor.getDoctorImageUrl();
                    // read Model.appointmentInfo.getValue().doctor.cmsDoctorName
                    apptInfoDoctorCmsDoctorName = apptInfoDoctor.getCmsDoctorName();
                    // read Model.appointmentInfo.getValue().doctor.nationality
                    apptInfoDoctorNationality = apptInfoDoctor.getNationality();
                    // read Model.appointmentInfo.getValue().doctor.langName
                    apptInfoDoctorLangName = apptInfoDoctor.getLangName();
                }


                if (apptInfoDoctorCmsDepartmentName != null) {
                    // read Model.appointmentInfo.getValue().doctor.cmsDepartmentName.trim()
                    apptInfoDoctorCmsDepartmentNameTrim = apptInfoDoctorCmsDepartmentName.trim();
                }
                if (apptInfoDoctorTitle != null) {
                    // read Model.appointmentInfo.getValue().doctor.title.trim()
                    apptInfoDoctorTitleTrim = apptInfoDoctorTitle.trim();
                }

                if (apptInfoDoctorNationality != null) {
                    // read Model.appointmentInfo.getValue().doctor.nationality.trim()
                    apptInfoDoctorNationalityTrim = apptInfoDoctorNationality.trim();
                }

                if (apptInfoDoctorLangName != null) {
                    // read Model.appointmentInfo.getValue().doctor.langName.trim()
                    apptInfoDoctorLangNameTrim = apptInfoDoctorLangName.trim();
                }
            }
            // 0xd0: a full rebind, a new model, or a deptDoctorTips change.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read Model.deptDoctorTips
                    ModelDeptDoctorTips1 = null;
                if (Model != null) {
                    // read Model.deptDoctorTips
                    ModelDeptDoctorTips1 = Model.getDeptDoctorTips();
                }
                updateLiveDataRegistration(4, ModelDeptDoctorTips1);


                // Visibility comes from TextUtils.isEmpty. Null or "" hides tipsLayout, while a
                // single space still counts as non-empty and shows it.
                if (ModelDeptDoctorTips1 != null) {
                    // read Model.deptDoctorTips.getValue()
                    ModelDeptDoctorTips = ModelDeptDoctorTips1.getValue();
                }


                // read !TextUtils.isEmpty(Model.deptDoctorTips.getValue())
                StringUtilsIsEmptyModelDeptDoctorTips = !TextUtils.isEmpty(ModelDeptDoctorTips);
            }
            // 0xe0: a full rebind, a new model, or a submitEnabled change.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read Model.submitEnabled
                    ModelSubmitEnabled1 = null;
                if (Model != null) {
                    // read Model.submitEnabled
                    ModelSubmitEnabled1 = Model.getSubmitEnabled();
                }
                updateLiveDataRegistration(5, ModelSubmitEnabled1);


                // safeUnbox turns a null Boolean into false. A missing value therefore picks the
                // color_ffE6E9ED color, and only true picks theme_color.
                if (ModelSubmitEnabled1 != null) {
                    // read Model.submitEnabled.getValue()
                    ModelSubmitEnabledValue = ModelSubmitEnabled1.getValue();
                }


                // read ViewDataBinding.safeUnbox(Model.submitEnabled.getValue())
                ModelSubmitEnabled = ViewDataBinding.safeUnbox(ModelSubmitEnabledValue);
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (ModelSubmitEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The color is resolved through mboundView13's context each time this section
                // runs.
                if (ModelSubmitEnabled) {
                    // read ViewDataBinding.getColorFromResource(mboundView13, R.color.theme_color)
                    ModelSubmitEnabledViewDoctorCardColorEEE6E9EDViewDoctorCardColorTheme = ViewDataBinding.getColorFromResource(mboundView13, R.color.theme_color);
                } else {
                    // read ViewDataBinding.getColorFromResource(mboundView13, R.color.color_ffE6E9ED)
                    ModelSubmitEnabledViewDoctorCardColorEEE6E9EDViewDoctorCardColorTheme = ViewDataBinding.getColorFromResource(mboundView13, R.color.color_ffE6E9ED);
                }
            }
            // 0xc2: a full rebind, a new model, or a selectedScheduleTime change.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read Model.selectedScheduleTime
                    ModelSelectedScheduleTime = null;
                if (Model != null) {
                    // read Model.selectedScheduleTime
                    ModelSelectedScheduleTime = Model.getSelectedScheduleTime();
                }
                updateLiveDataRegistration(1, ModelSelectedScheduleTime);


                // A null schedule time is passed to formatScheduleTime as null instead of having
                // toAppointScheduleTime called on it.
                if (ModelSelectedScheduleTime != null) {
                    // read Model.selectedScheduleTime.getValue()
                    ModelSelectedScheduleTimeValue = ModelSelectedScheduleTime.getValue();
                }


                // read DateUtils.formatScheduleTime(Model.selectedScheduleTime.getValue().toAppointScheduleTime())
                DateUtilsFormatScheduleTime = DateUtils.formatScheduleTime(ModelSelectedScheduleTimeValue != null ? ModelSelectedScheduleTimeValue.toAppointScheduleTime() : null);
            }
        }
        // The view writes reuse the read masks. An appointmentInfo change alone touches only these
        // seven views.
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdaptersKt.loadImage(this.doctorAvatar, apptInfoDoctorImageUrl, null, null, 0);
            BindingAdaptersKt.setNationality(this.doctorNationalityIcon, apptInfoDoctorNationalityTrim);
            TextViewBindingAdapter.setText(this.mboundView10, apptInfoApptNameTrim);
            TextViewBindingAdapter.setText(this.mboundView8, apptInfoDoctorCmsDepartmentNameTrim);
            TextViewBindingAdapter.setText(this.mboundView9, apptInfoPatientPatientName);
            TextViewBindingAdapter.setText(this.langText, apptInfoDoctorLangNameTrim);
            // The name is passed untrimmed and the title trimmed; the remaining arguments are
            // fixed literals.
            BindingAdaptersKt.setDoctorNameTitle(this.doctorTitleText, apptInfoDoctorCmsDoctorName, apptInfoDoctorTitleTrim, 17, 12, null, null, false, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdaptersKt.setVisible(this.tipsLayout, StringUtilsIsEmptyModelDeptDoctorTips);
            TextViewBindingAdapter.setText(this.tipsText, ModelDeptDoctorTips);
        }
        // Runs only on a full rebind, bit 0x80, which is set by invalidateAll, including from the
        // constructor. Setting a new model does not re-apply the background or the listener.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdaptersKt.setShapeBackground(this.tipsLayout, 9.0f, "#12F05B5B", null, null);
            // Clicks on the card go through mCallback11. _internalCallbackOnClick does not check
            // submitEnabled, which only changes the card color.
            BindingAdaptersKt.setOnClick(this.mboundView13, mCallback11);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, ModelVisitDateFormattedToString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, DateUtilsFormatScheduleTime);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Applies the color picked from submitEnabled in the read phase.
            BindingAdaptersKt.setCardColor(this.mboundView13, ModelSubmitEnabledViewDoctorCardColorEEE6E9EDViewDoctorCardColorTheme);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, ModelClinicNameTrim);
        }
    }

    /**
     * callbackId is not read. With the single callback created with id 1, every click reaches the
     * same commitModify call.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View viewClickCallback2) {
        // localize variables for thread safety
        ModifyReservationModel viewModel = model;
        boolean viewModelJavaLangObjectNull = false;



        // Tests the local copy, so a model reset to null after the read cannot null out the call
        // below. With no model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.commitModify();
        }
    }
}
