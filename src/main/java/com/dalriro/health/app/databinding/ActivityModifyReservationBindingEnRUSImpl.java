/*
 * Binds a ModifyReservationModel to one layout variant of the appointment-change screen and keeps
 * its views in step with six LiveData values the model exposes. A change to one of those LiveData
 * values, a new model passed to setModel, or a call to invalidateAll each set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock,
 * recomputes only the values whose bits are set, and writes them into views. During that pass each
 * LiveData is registered under its own local field id, which is how onFieldChange later maps a
 * change back to a single bit. A click on the bound card goes through BindingClickAdapter to
 * _internalCallbackOnClick, which asks the model to commit the change.
 */
package com.dalriro.health.app.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.mine.appt.ModifyReservationModel;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.binding.callback.BindingClickAdapter;

/**
 * Implementing ClickHandler lets the BindingClickAdapter built in the constructor call back into
 * this binding with the numeric source id it was given.
 */
public class ActivityModifyReservationBindingEnRUSImpl extends ActivityModifyReservationBinding implements BindingClickAdapter.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are found by id to their slots in the bindings array, slots 14
     * through 24; slots 0 to 13 are views located by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views have no public field and are reached only through their array slot;
     * executeBindings writes text into the TextViews and the background color and click listener
     * onto the card.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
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
    // 回调监听
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers continue after the fourteen tagged views numbered 0 to 13, which is why
        // mapBindings is asked for 25 slots.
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

    public ActivityModifyReservationBindingEnRUSImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array, indices 0 to 24, from the view tags and
        // sViewsWithIds, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityModifyReservationBindingEnRUSImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData fields this binding observes, matching local field ids 0 to
        // 5 in onFieldChange; the remaining arguments must follow the superclass parameter order,
        // for example slot 24 becomes bottomContainer and slot 14 becomes topView.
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
        // The tags on these views only served to locate them during mapBindings, so each one is
        // cleared once the view is held in a field.
        this.doctorAvatar.setTag(null);
        this.doctorNationalityIcon.setTag(null);
        this.langText.setTag(null);
        this.doctorTitleText.setTag(null);
        this.tipsLayout.setTag(null);
        this.tipsText.setTag(null);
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
        // setRootTag stores this binding on the root view, so a later bind on the same view can
        // return this instance instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickAdapter(this, 1);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first
        // executeBindings fills every view, including the one-time background and click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ModifyReservationModel model1 = model;
        boolean model2Null = (model1) != null;
        if (model2Null) {
            model1.commitModify();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x80 full-rebind bit alone, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags; 0x80 alone is enough because every section mask
            // in executeBindings includes it, for example 0xc1 = 0x80 | 0x40 | 0x1.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so the
        // casts rely on that slot order; for example, a change to the LiveData in slot 3 reaches
        // onChangeModelVisitDateFormatted and sets 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeModelClinicName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelSelectedScheduleTime((androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.ViewTime.ScheduleTime>) object, fieldId);
            case 2:
                return onChangeModelAppointmentInfo((androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.ModifyApptInfo>) object, fieldId);
            case 3:
                return onChangeModelVisitDateFormatted((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelDeptDoctorTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelSubmitEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelClinicName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelClinicName, int fieldId) {
        // Only fieldId 0 marks the clinic-name bit; the boolean result tells the base class
        // whether the change needs a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelectedScheduleTime(androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.ViewTime.ScheduleTime> ModelSelectedScheduleTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAppointmentInfo(androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.ModifyApptInfo> ModelAppointmentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVisitDateFormatted(androidx.lifecycle.MutableLiveData<java.lang.String> ModelVisitDateFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDeptDoctorTips(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDeptDoctorTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting 0x20 makes the next pass recompute both the card color and its submit state, since
     * those depend on the 0xe0 section.
     */
    private boolean onChangeModelSubmitEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the variable id this binding accepts for the model, the same id setModel passes to
        // notifyPropertyChanged; any other id is refused by returning false.
        if (22 == variableId) {
            setModel((com.dalriro.health.app.ui.mine.appt.ModifyReservationModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ModifyReservationModel Model) {
        // The 0x40 bit is part of every section mask, so a new model makes the next pass re-read
        // and re-register all six LiveData values, and unregister those of the old model.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells observers of this binding that the model property changed;
        // requestRebind then schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost or cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorMainLine = 0;
        java.lang.String doctorTitle = null;
        java.lang.String doctorAvatar = null;
        java.lang.String doctorNationality = null;
        java.lang.String langName = null;
        java.lang.String doctorName = null;
        // Reading the field once keeps the whole pass on a single model even if setModel runs
        // meanwhile.
        com.dalriro.health.app.ui.mine.appt.ModifyReservationModel model = this.model;
        boolean doctorTitleModelDeptDoctorTipsIsNotEmpty = false;
        java.lang.String selectedScheduleTimeText = null;
        java.lang.Boolean modelSubmitEnabledGetValue = null;
        com.dalriro.health.app.bean.ModifyApptInfo modelAppointmentInfoGetValue = null;
        java.lang.String modelAppointmentInfoGetValueApptName = null;
        java.lang.String modelAppointmentInfoGetValueApptNameTrim = null;
        com.dalriro.health.app.bean.ViewTime.ScheduleTime modelSelectedScheduleTimeGetValue = null;
        java.lang.String modelClinicNameGetValueTrim = null;
        com.dalriro.health.app.bean.ModifyApptInfo.Doctor modelAppointmentInfoGetValueDoctor = null;
        java.lang.String modelDeptDoctorTipsGetValue = null;
        java.lang.String doctorTitleTrim = null;
        androidx.lifecycle.LiveData<java.lang.String> modelClinicName = null;
        androidx.lifecycle.LiveData<com.dalriro.health.app.bean.ViewTime.ScheduleTime> modelSelectedScheduleTime = null;
        androidx.lifecycle.LiveData<com.dalriro.health.app.bean.ModifyApptInfo> modelAppointmentInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> modelVisitDateFormatted = null;
        java.lang.String modelVisitDateFormattedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDeptDoctorTips = null;
        java.lang.String doctorLangNameTrim = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSubmitEnabled = null;
        com.dalriro.health.app.bean.Patient modelAppointmentInfoGetValuePatient = null;
        java.lang.String modelAppointmentInfoGetValuePatientPatientName = null;
        java.lang.String doctorNationalityTrim = null;
        java.lang.String doctorDeptName = null;
        java.lang.String doctorDeptNameTrim = null;

        // 0xff covers bits 0 to 7; the 0x100 and 0x200 bits are only ever set on the local copy
        // later in this pass, so they can never start one.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs when clinicName changed, the model changed, or a full rebind was requested:
            // 0xc1 = 0x80 | 0x40 | 0x1.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.clinicName
                        modelClinicName = model.getClinicName();
                    }
                    // Registration runs even when the LiveData is null, which drops any observer
                    // still attached in slot 0 to a previous model's LiveData.
                    updateLiveDataRegistration(0, modelClinicName);


                    if (modelClinicName != null) {
                        // read model.clinicName.getValue()
                        modelClinicNameGetValueTrim = modelClinicName.getValue();
                    }

                // A null clinic name skips the trim and reaches setText as null, so the view is
                // cleared rather than throwing.
                if ((modelClinicNameGetValueTrim) != null) {
                    // read model.clinicName.getValue().trim()
                    modelClinicNameGetValueTrim = modelClinicNameGetValueTrim.trim();
                }
            }
            // A missing schedule time is still passed to formatScheduleTime, as null rather than
            // skipped, so that method decides what an unselected time shows.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.selectedScheduleTime
                        modelSelectedScheduleTime = model.getSelectedScheduleTime();
                    }
                    updateLiveDataRegistration(1, modelSelectedScheduleTime);


                    if (modelSelectedScheduleTime != null) {
                        // read model.selectedScheduleTime.getValue()
                        modelSelectedScheduleTimeGetValue = modelSelectedScheduleTime.getValue();
                    }

                // read DateUtils.formatScheduleTime(model.selectedScheduleTime.getValue().toAppointScheduleTime())
                selectedScheduleTimeText = com.dalriro.health.app.utils.DateUtils.formatScheduleTime(modelSelectedScheduleTimeGetValue != null ? modelSelectedScheduleTimeGetValue.toAppointScheduleTime() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.appointmentInfo
                        modelAppointmentInfo = model.getAppointmentInfoLiveData();
                    }
                    updateLiveDataRegistration(2, modelAppointmentInfo);


                    if (modelAppointmentInfo != null) {
                        // read model.appointmentInfo.getValue()
                        modelAppointmentInfoGetValue = modelAppointmentInfo.getValue();
                    }


                    // Name, patient and doctor are read only when appointmentInfo holds a value;
                    // otherwise they and every string derived from them stay null, and the 0xc4
                    // writes below clear those views.
                    if (modelAppointmentInfoGetValue != null) {
                        // read model.appointmentInfo.getValue().apptName()
                        modelAppointmentInfoGetValueApptName = modelAppointmentInfoGetValue.apptName();
                        // read model.appointmentInfo.getValue().getPatient()
                        modelAppointmentInfoGetValuePatient = modelAppointmentInfoGetValue.getPatient();
                        // read model.appointmentInfo.getValue().getDoctor()
                        modelAppointmentInfoGetValueDoctor = modelAppointmentInfoGetValue.getDoctor();
                    }


                if ((modelAppointmentInfoGetValueApptName) != null) {
                    // read model.appointmentInfo.getValue().apptName().trim()
                    modelAppointmentInfoGetValueApptNameTrim = modelAppointmentInfoGetValueApptName.trim();
                }

                if (modelAppointmentInfoGetValuePatient != null) {
                    // read model.appointmentInfo.getValue().getPatient().getPatientName()
                    modelAppointmentInfoGetValuePatientPatientName = modelAppointmentInfoGetValuePatient.getPatientName();
                }

                // One doctor object feeds six outputs, so any appointmentInfo change recomputes
                // all of them together and the 0xc4 write section updates avatar, flag,
                // department, language and name-title at once.
                if (modelAppointmentInfoGetValueDoctor != null) {
                    // read model.appointmentInfo.getValue().getDoctor().getCmsDepartmentName()
                    doctorDeptName = modelAppointmentInfoGetValueDoctor.getCmsDepartmentName();
                    // read model.appointmentInfo.getValue().getDoctor().getTitle()
                    doctorTitle = modelAppointmentInfoGetValueDoctor.getTitle();
                    // read model.appointmentInfo.getValue().getDoctor().getDoctorImageUrl()
                    doctorAvatar = modelAppointmentInfoGetValueDoctor.getDoctorImageUrl();
                    // read model.appointmentInfo.getValue().getDoctor().getCmsDoctorName()
                    doctorName = modelAppointmentInfoGetValueDoctor.getCmsDoctorName();
                    // read model.appointmentInfo.getValue().getDoctor().getNationality()
                    doctorNationality = modelAppointmentInfoGetValueDoctor.getNationality();
                    // read model.appointmentInfo.getValue().getDoctor().getLangName()
                    langName = modelAppointmentInfoGetValueDoctor.getLangName();
                }

                if ((doctorDeptName) != null) {
                    // read model.appointmentInfo.getValue().getDoctor().getCmsDepartmentName().trim()
                    doctorDeptNameTrim = doctorDeptName.trim();
                }

                if ((doctorTitle) != null) {
                    // read model.appointmentInfo.getValue().getDoctor().getTitle().trim()
                    doctorTitleTrim = doctorTitle.trim();
                }
                // read (model.appointmentInfo.getValue().getDoctor().getNationality()).trim()
                doctorNationalityTrim = null;

                if ((doctorNationality) != null) {
                    doctorNationalityTrim = doctorNationality.trim();
                }
                // read (model.appointmentInfo.getValue().getDoctor().getLangName()).trim()
                doctorLangNameTrim = null;

                if ((langName) != null) {
                    doctorLangNameTrim = langName.trim();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.visitDateFormatted
                        modelVisitDateFormatted = model.getVisitDateFormatted();
                    }
                    updateLiveDataRegistration(3, modelVisitDateFormatted);


                    if (modelVisitDateFormatted != null) {
                        // read model.visitDateFormatted.getValue()
                        modelVisitDateFormattedGetValue = modelVisitDateFormatted.getValue();
                    }
            }
            // deptDoctorTips drives both the tips text and the visibility flag; TextUtils.isEmpty
            // treats null and "" alike, so either one gives false to setVisible.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.deptDoctorTips
                        modelDeptDoctorTips = model.getDeptDoctorTips();
                    }
                    updateLiveDataRegistration(4, modelDeptDoctorTips);


                    if (modelDeptDoctorTips != null) {
                        // read model.deptDoctorTips.getValue()
                        modelDeptDoctorTipsGetValue = modelDeptDoctorTips.getValue();
                    }


                    // read !TextUtils.isEmpty(model.deptDoctorTips.getValue())
                    doctorTitleModelDeptDoctorTipsIsNotEmpty = !android.text.TextUtils.isEmpty(modelDeptDoctorTipsGetValue);
                }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.submitEnabled
                        modelSubmitEnabled = model.getSubmitEnabled();
                    }
                    // Slot 5 ties submitEnabled changes back to onChangeModelSubmitEnabled and bit
                    // 0x20.
                    updateLiveDataRegistration(5, modelSubmitEnabled);


                    if (modelSubmitEnabled != null) {
                        // read model.submitEnabled.getValue()
                        modelSubmitEnabledGetValue = modelSubmitEnabled.getValue();
                    }

                if((dirtyFlags & 0xe0L) != 0) {
                    // safeUnbox turns a null Boolean into false, so until submitEnabled holds a
                    // value the card takes the color_ffE6E9ED branch rather than theme_color.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(modelSubmitEnabledGetValue)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.submitEnabled.getValue()) ? @color/theme_color : @color/color_ffE6E9ED
                colorMainLine = androidx.databinding.ViewDataBinding.safeUnbox(modelSubmitEnabledGetValue) ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView13, R.color.theme_color) : androidx.databinding.ViewDataBinding.getColorFromResource(mboundView13, R.color.color_ffE6E9ED);
            }
            // Each write section runs after all values are computed and uses the same mask as the
            // section that computed its inputs; 0xc4 covers everything derived from
            // appointmentInfo.
            if ((dirtyFlags & 0xc4L) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.loadImageUrl(this.doctorAvatar, doctorAvatar);
                com.dalriro.health.app.di.BindingAdaptersKt.loadNationalityFlag(this.doctorNationalityIcon, doctorNationalityTrim);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelAppointmentInfoGetValueApptNameTrim);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, doctorDeptNameTrim);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelAppointmentInfoGetValuePatientPatientName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.langText, doctorLangNameTrim);
                // Name and title go into one TextView through setNameAndTitle; the name is passed
                // as read, the title trimmed, and the remaining arguments are passed through as
                // written here.
                com.dalriro.health.app.di.BindingAdaptersKt.setNameAndTitle(this.doctorTitleText, doctorName, doctorTitleTrim, 17, 12, null, null, false, false);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                // The tips layout's visibility and its text are written under the same 0xd0 mask,
                // so they always change together.
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.tipsLayout, doctorTitleModelDeptDoctorTipsIsNotEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, modelDeptDoctorTipsGetValue);
            }
            // Only the full-rebind bit reaches this section, so the rounded background and click
            // listener are applied once per invalidateAll, not on every model or data change.
            if ((dirtyFlags & 0x80L) != 0) {

                com.dalriro.health.app.di.BindingAdaptersKt.setRoundedBackground(this.tipsLayout, 9.0f, "#12F05B5B", null, null);
                    // mCallback1 sends the card's clicks to _internalCallbackOnClick, which calls
                    // commitModify on whichever model is current at click time.
                    com.dalriro.health.app.di.BindingAdaptersKt.setClickListener(this.mboundView13, mCallback1);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelVisitDateFormattedGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, selectedScheduleTimeText);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                // colorMainLine was resolved against the card's own context above, so the card
                // shows one of two colors depending on submitEnabled.
                com.dalriro.health.app.di.BindingAdaptersKt.setCardBackgroundColor(this.mboundView13, colorMainLine);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                // The clinic name is written under 0xc1, the same mask under which it was read and
                // trimmed.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelClinicNameGetValueTrim);
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): model.clinicName
        flag 1 (0x2L): model.selectedScheduleTime
        flag 2 (0x4L): model.appointmentInfo
        flag 3 (0x8L): model.visitDateFormatted
        flag 4 (0x10L): model.deptDoctorTips
        flag 5 (0x20L): model.submitEnabled
        flag 6 (0x40L): model
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(model.submitEnabled.getValue()) ? @color/theme_color : @color/color_ffE6E9ED
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(model.submitEnabled.getValue()) ? @color/theme_color : @color/color_ffE6E9ED
    flag mapping end*/
}
