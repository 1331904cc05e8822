/*
 * Keeps the doctor detail screen's views in step with a DoctorDetailViewModel whose fields are
 * LiveData. Setters and the per-slot change callbacks only OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, rereads only the view-model values
 * whose bits are set, re-registers their observers and pushes the results through the app's
 * binding adapters. Bits 0x1 to 0x1000 stand for observed slots 0 to 12, 0x2000 for the view
 * model, 0x4000 for the click listener and 0x8000 for a full rebind. Taps on the expand text come
 * back through _internalCallbackOnClick, which asks the view model to toggle the introduction.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;
import com.dalriro.health.app.binding.callback.BindingClickAdapter;

/**
 * Implements the click-handler interface so the BindingClickAdapter built in the constructor can
 * route taps on tvExpand back into this binding.
 */
public class ActivityDoctorDetailBindingImpl extends ActivityDoctorDetailBinding implements BindingClickAdapter.ClickHandler {

    /**
     * This layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views that carry no binding expression, each paired with a fixed slot in the bindings
     * array. mapBindings uses it to place them at slots 19 to 35, after the 19 expression-bound
     * views at slots 0 to 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll, 19);
        sViewsWithIds.put(R.id.constraint_head, 20);
        sViewsWithIds.put(R.id.view_bg, 21);
        sViewsWithIds.put(R.id.fl_top, 22);
        sViewsWithIds.put(R.id.tv_share, 23);
        sViewsWithIds.put(R.id.ll_focus, 24);
        sViewsWithIds.put(R.id.tv_doctor_btn, 25);
        sViewsWithIds.put(R.id.bottom_appoint_group, 26);
        sViewsWithIds.put(R.id.bottom_appoint_card, 27);
        sViewsWithIds.put(R.id.bottom_advice_card, 28);
        sViewsWithIds.put(R.id.online_consult_text, 29);
        sViewsWithIds.put(R.id.online_consult_price_text, 30);
        sViewsWithIds.put(R.id.dragView, 31);
        sViewsWithIds.put(R.id.ig_language_bg, 32);
        sViewsWithIds.put(R.id.btn_language, 33);
        sViewsWithIds.put(R.id.ig_service_bg, 34);
        sViewsWithIds.put(R.id.btn_service, 35);
    }
    /**
     * Click listener for tvExpand, created once in the constructor and attached only during a full
     * rebind (bit 0x8000).
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Pending-change bits, read and written only inside synchronized(this). The field starts with
     * every bit set, and the constructor's invalidateAll then overwrites it with 0x8000 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * Walks the inflated root once, collecting 36 views into an array indexed by slot, then hands
     * that array to the private constructor.
     */
    public ActivityDoctorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityDoctorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed LiveData slots, matching cases 0 to 12 in onFieldChange.
        // The casts pull each view from its slot, so a layout view of a different type fails here
        // with ClassCastException.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[15]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.dalriro.health.app.widget.DraggableView) bindings[31]
            , (android.widget.FrameLayout) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[21]
            );
        // Clears the tags that mapBindings used to locate the 19 expression-bound views, so those
        // tags do not stay on the views.
        this.tvExpand.setTag(null);
        this.llAction.setTag(null);
        this.tvBottomButton.setTag(null);
        this.headerDefault.setTag(null);
        this.headerDoctor.setTag(null);
        this.clRoot.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivNationality.setTag(null);
        this.llIntroduce.setTag(null);
        this.rvDepart.setTag(null);
        this.rvHospital.setTag(null);
        this.tvNameTitle.setTag(null);
        this.tvFollow.setTag(null);
        this.tvExpertDescribe.setTag(null);
        this.tvExpertDescribeLabel.setTag(null);
        this.tvClinicLabel.setTag(null);
        this.tvIntroduce.setTag(null);
        this.tvIntroduceLabel.setTag(null);
        this.tvLanguage.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Built before invalidateAll so the first binding pass already has a listener to put on
        // tvExpand; this binding is passed in as the click handler.
        mCallback0 = new BindingClickAdapter(this, 1);
        // Schedules the first full pass; the views show no view-model data until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is made under the lock, so a bit set by a concurrent setter is seen.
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
        if (12 == variableId) {
            setViewModel((com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel) variable);
        }
        else if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2000, which every view-model mask (0xa...) includes. A new view model therefore
     * rereads all its LiveData, and the next pass moves each observer from the old instances to
     * the new ones.
     */
    public void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 12 changed; the view refresh itself waits
        // for the scheduled pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener Ln) {
        this.mListener = Ln;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeData3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeData4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeData5((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeData6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeData7((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeData8((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeData9((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeData10((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeData11((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeData12((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change a LiveData reports; slot 0 maps to bit 0x1. Returning
     * true asks the base class to schedule a rebind, and any other field id is ignored.
     */
    private boolean onChangeData0(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIntroduce, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which reruns the name-and-title read (0xa042) and also updates the header
     * text (0xa002).
     */
    private boolean onChangeData1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDoctorName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDoctorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpertDescribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which is part of the 0xa110 clinic mask, so a type change reruns the
     * clinic visibility logic.
     */
    private boolean onChangeData4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDoctorDetailType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData5(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOpenIntroduce, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which matches 0xa042 but not 0xa002, so a title change rebuilds
     * tvNameTitle and leaves headerDoctor's text alone.
     */
    private boolean onChangeData6(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData7(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepartEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, also in the 0xa110 mask, so clinic-list emptiness and doctor type are
     * re-evaluated together.
     */
    private boolean onChangeData8(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClinicEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData9(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLangName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData10(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBoolFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData11(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNationality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, the last LiveData bit; 0x2000 and the bits above it belong to the two
     * variables and to invalidateAll.
     */
    private boolean onChangeData12(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFollow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step. A change arriving during the pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0. These are the values pushed to the views when
        // the view model or one of its LiveData fields is missing.
        java.lang.String ViewModelIntroduce = null;
        java.lang.String ViewModelDoctorName = null;
        java.lang.String ViewModelDoctorImage = null;
        com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel ViewModel = mViewModel;
        android.view.View.OnClickListener Ln = mListener;
        java.lang.String ViewModelExpertDescribe = null;
        boolean ViewModelExpertDescribeGetValueJavaLangObjectNull = false;
        int ViewModelDoctorDetailTypeGetValueViews0 = 0;
        java.lang.Integer ViewModelDoctorDetailType = null;
        boolean showClinic = false;
        java.lang.String languageName = null;
        java.lang.String ViewModelTitle = null;
        java.lang.Boolean ViewModelOpenIntroduceValue = null;
        boolean ViewModelOpenIntroduceGetValue = false;
        java.lang.Boolean ViewModelBoolFlagValue = null;
        boolean ViewModelBoolFlagGetValue = false;
        boolean ViewModelBoolFlagNotGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOpenIntroduce = null;
        com.dalriro.health.app.ui.appointment.adapter.DoctorDetailHosAdapter ViewModelHospitalAdapter = null;
        com.dalriro.health.app.ui.appointment.adapter.DoctorDetailDepartAdapter ViewModelDepartAdapter = null;
        java.lang.Boolean ViewModelClinicEmptyGetValue1 = null;
        boolean ViewModelClinicEmptyGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIntroduce1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDoctorDetailType1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLangName = null;
        java.lang.Boolean ViewModelDepartEmptyValue = null;
        boolean ViewModelDepartEmptyGetValue = false;
        boolean ViewModelIntroduceGetValue = false;
        java.lang.String nationality = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpertDescribe1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNationality = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDoctorImage1 = null;
        java.lang.Boolean ViewModelFollowValue = null;
        boolean ViewModelFollowGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClinicEmpty = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepartEmpty = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFollow = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBoolFlag = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDoctorName1 = null;

        // 0xbfff covers every bit from 0x1 to 0x8000 except the listener bit 0x4000. When only the
        // listener is dirty, all the reads below are skipped.
        if ((dirtyFlags & 0xbfffL) != 0) {


            // 0xa001 means full rebind, new view model or changed introduce. For example, a new
            // introduce value sets 0x1, this branch rereads it, and the same mask later updates
            // llIntroduce, tvIntroduce and tvIntroduceLabel.
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.introduce
                        ViewModelIntroduce1 = ViewModel.getIntroduce();
                    }
                    // Runs even when the view model is null. Passing null drops the observer on
                    // slot 0, and a different LiveData instance replaces the old observer.
                    updateLiveDataRegistration(0, ViewModelIntroduce1);


                    if (ViewModelIntroduce1 != null) {
                        // read ViewModel.introduce.getValue()
                        ViewModelIntroduce = ViewModelIntroduce1.getValue();
                    }


                    // read !TextUtils.isEmpty(ViewModel.introduce.getValue())
                    ViewModelIntroduceGetValue = !android.text.TextUtils.isEmpty(ViewModelIntroduce);
            }
            // Name and title are read together because tvNameTitle needs both. Even when only 0x40
            // is set, the name is still reread.
            if ((dirtyFlags & 0xa042L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.doctorName
                        ViewModelDoctorName1 = ViewModel.getDoctorName();
                        // read ViewModel.title
                        ViewModelTitle1 = ViewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, ViewModelDoctorName1);
                    updateLiveDataRegistration(6, ViewModelTitle1);


                    if (ViewModelDoctorName1 != null) {
                        // read ViewModel.doctorName.getValue()
                        ViewModelDoctorName = ViewModelDoctorName1.getValue();
                    }
                    if (ViewModelTitle1 != null) {
                        // read ViewModel.title.getValue()
                        ViewModelTitle = ViewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0xa004L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.doctorImage
                        ViewModelDoctorImage1 = ViewModel.getDoctorImage();
                    }
                    updateLiveDataRegistration(2, ViewModelDoctorImage1);


                    if (ViewModelDoctorImage1 != null) {
                        // read ViewModel.doctorImage.getValue()
                        ViewModelDoctorImage = ViewModelDoctorImage1.getValue();
                    }
            }
            if ((dirtyFlags & 0xa008L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.expertDescribe
                        ViewModelExpertDescribe1 = ViewModel.getExpertDescribe();
                    }
                    updateLiveDataRegistration(3, ViewModelExpertDescribe1);


                    if (ViewModelExpertDescribe1 != null) {
                        // read ViewModel.expertDescribe.getValue()
                        ViewModelExpertDescribe = ViewModelExpertDescribe1.getValue();
                    }


                    // read !TextUtils.isEmpty(ViewModel.expertDescribe.getValue())
                    ViewModelExpertDescribeGetValueJavaLangObjectNull = !android.text.TextUtils.isEmpty(ViewModelExpertDescribe);
            }
            if ((dirtyFlags & 0xa020L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.openIntroduce
                        ViewModelOpenIntroduce = ViewModel.getOpenIntroduce();
                    }
                    updateLiveDataRegistration(5, ViewModelOpenIntroduce);


                    if (ViewModelOpenIntroduce != null) {
                        // read ViewModel.openIntroduce.getValue()
                        ViewModelOpenIntroduceValue = ViewModelOpenIntroduce.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.openIntroduce.getValue())
                    ViewModelOpenIntroduceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelOpenIntroduceValue);
            }
            // The adapters are plain values, not LiveData, so they are refreshed only on a new
            // view model or a full rebind and no observer is registered for them.
            if ((dirtyFlags & 0xa000L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.hospitalAdapter
                        ViewModelHospitalAdapter = ViewModel.getHospitalAdapter();
                        // read ViewModel.departAdapter
                        ViewModelDepartAdapter = ViewModel.getDepartAdapter();
                    }
            }
            // A null departEmpty unboxes to false and is then negated, so the department list is
            // shown unless the value is exactly true. The last safeUnbox leaves the boolean
            // unchanged.
            if ((dirtyFlags & 0xa080L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.departEmpty
                        ViewModelDepartEmpty = ViewModel.getDepartEmpty();
                    }
                    updateLiveDataRegistration(7, ViewModelDepartEmpty);


                    if (ViewModelDepartEmpty != null) {
                        // read ViewModel.departEmpty.getValue()
                        ViewModelDepartEmptyValue = ViewModelDepartEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.departEmpty.getValue())
                    ViewModelDepartEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDepartEmptyValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.departEmpty.getValue())
                    ViewModelDepartEmptyGetValue = !(ViewModelDepartEmptyGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.departEmpty.getValue()))
                    ViewModelDepartEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDepartEmptyGetValue);
            }
            // 0xa110 means clinic emptiness, doctor type, new view model or full rebind.
            // ViewModelClinicEmptyGetValue is true when the list is not empty, and a null value
            // counts as not empty.
            if ((dirtyFlags & 0xa110L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.clinicEmpty
                        ViewModelClinicEmpty = ViewModel.getClinicEmpty();
                    }
                    updateLiveDataRegistration(8, ViewModelClinicEmpty);


                    if (ViewModelClinicEmpty != null) {
                        // read ViewModel.clinicEmpty.getValue()
                        ViewModelClinicEmptyGetValue1 = ViewModelClinicEmpty.getValue();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.clinicEmpty.getValue())
                    ViewModelClinicEmptyGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(ViewModelClinicEmptyGetValue1);
                // Bits above 0x8000 live only in this local copy. 0x20000 marks the non-empty case
                // and triggers the doctor-type read below, while 0x10000 marks the empty case.
                if((dirtyFlags & 0xa110L) != 0) {
                    if(ViewModelClinicEmptyGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa200L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.langName
                        ViewModelLangName = ViewModel.getLangName();
                    }
                    updateLiveDataRegistration(9, ViewModelLangName);


                    if (ViewModelLangName != null) {
                        // read ViewModel.langName.getValue()
                        languageName = ViewModelLangName.getValue();
                    }
            }
            // A null boolFlag unboxes to false. The flag goes to headerDoctor and its negation to
            // headerDefault, so the two headers always receive opposite values.
            if ((dirtyFlags & 0xa400L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.boolFlag
                        ViewModelBoolFlag = ViewModel.getBoolFlag();
                    }
                    updateLiveDataRegistration(10, ViewModelBoolFlag);


                    if (ViewModelBoolFlag != null) {
                        // read ViewModel.boolFlag.getValue()
                        ViewModelBoolFlagValue = ViewModelBoolFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.boolFlag.getValue())
                    ViewModelBoolFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelBoolFlagValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.boolFlag.getValue()))
                    ViewModelBoolFlagNotGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!ViewModelBoolFlagGetValue);
            }
            if ((dirtyFlags & 0xa800L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.nationality
                        ViewModelNationality = ViewModel.getNationality();
                    }
                    updateLiveDataRegistration(11, ViewModelNationality);


                    if (ViewModelNationality != null) {
                        // read ViewModel.nationality.getValue()
                        nationality = ViewModelNationality.getValue();
                    }
            }
            // 0xb000 means follow changed, new view model or full rebind; a null value is passed
            // on as false.
            if ((dirtyFlags & 0xb000L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.follow
                        ViewModelFollow = ViewModel.getFollow();
                    }
                    updateLiveDataRegistration(12, ViewModelFollow);


                    if (ViewModelFollow != null) {
                        // read ViewModel.follow.getValue()
                        ViewModelFollowValue = ViewModelFollow.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.follow.getValue())
                    ViewModelFollowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFollowValue);
            }
        }

        // Reached only when the clinic list is non-empty, so both the doctor type read and the
        // refresh of its slot-4 observer happen only in that case.
        if ((dirtyFlags & 0x20000L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.doctorDetailType
                ViewModelDoctorDetailType1 = ViewModel.getDoctorDetailType();
            }
            updateLiveDataRegistration(4, ViewModelDoctorDetailType1);


            if (ViewModelDoctorDetailType1 != null) {
                // read ViewModel.doctorDetailType.getValue()
                ViewModelDoctorDetailType = ViewModelDoctorDetailType1.getValue();
            }
                // getValue can be null even when the LiveData exists. In that case the int stays
                // 0, which is not 1, so the clinic views stay shown.
                if(ViewModelDoctorDetailType != null) {
                    // read ViewModel.doctorDetailType.getValue().intValue()
                    ViewModelDoctorDetailTypeGetValueViews0 = ViewModelDoctorDetailType.intValue();
                }


                // read ViewModel.doctorDetailType.getValue().intValue() != 1
                showClinic = ViewModelDoctorDetailTypeGetValueViews0 != 1;
        }
        // the clinic views only show while the clinic list is not empty
        if ((dirtyFlags & 0xa110L) == 0 || !ViewModelClinicEmptyGetValue) {
            // Traced: an empty list gives false here; a non-empty list with type 1 gives false
            // from the check above; a non-empty list with type 2 or a null type gives true.
            showClinic = false;
        }

        // Runs only on a full rebind. tvExpand's click goes to mCallback0 and tvBottomButton gets
        // its corner shape; neither depends on the view model.
        if ((dirtyFlags & 0x8000L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setSingleClick(this.tvExpand, this.mCallback0);
                com.dalriro.health.app.di.BindingAdaptersKt.applyCornerShape(this.tvBottomButton, 100.0f, "#00000000", 1.0f, "#FF45D4A8");
        }
        // 0xc000 means listener changed or full rebind. The same listener, possibly null, is set
        // on both views.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.llAction.setOnClickListener(Ln);
            this.tvBottomButton.setOnClickListener(Ln);
        }
        if ((dirtyFlags & 0xa400L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.headerDefault, ViewModelBoolFlagNotGetValue);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.headerDoctor, ViewModelBoolFlagGetValue);
        }
        // The header text depends only on the name bit (0xa002), so a title change does not touch
        // it.
        if ((dirtyFlags & 0xa002L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setCenterCommonText(this.headerDoctor, ViewModelDoctorName, null);
        }
        if ((dirtyFlags & 0xa004L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setHeadImage(this.ivAvatar, ViewModelDoctorImage);
        }
        if ((dirtyFlags & 0xa800L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setNationalityImage(this.ivNationality, nationality);
        }
        // An empty or null introduce hides llIntroduce and its label, while tvIntroduce still
        // receives the value as HTML.
        if ((dirtyFlags & 0xa001L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.llIntroduce, ViewModelIntroduceGetValue);
            com.dalriro.health.app.di.BindingAdaptersKt.setHtmlContent(this.tvIntroduce, ViewModelIntroduce);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.tvIntroduceLabel, ViewModelIntroduceGetValue);
        }
        // With no view model both adapters are null, and setting a null adapter empties both
        // lists.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.rvDepart.setAdapter(ViewModelDepartAdapter);
            this.rvHospital.setAdapter(ViewModelHospitalAdapter);
        }
        if ((dirtyFlags & 0xa080L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.rvDepart, ViewModelDepartEmptyGetValue);
        }
        // Both clinic views get the same showClinic result.
        if ((dirtyFlags & 0xa110L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.rvHospital, showClinic);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.tvClinicLabel, showClinic);
        }
        // Rebuilt whenever either the name or the title changes.
        if ((dirtyFlags & 0xa042L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setNameTitleSpans(this.tvNameTitle, ViewModelDoctorName, ViewModelTitle, 18, 12, null, null, false, true);
        }
        if ((dirtyFlags & 0xb000L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setFocusType(this.tvFollow, ViewModelFollowGetValue);
        }
        // An empty or null description hides both the text and its label, though the text is still
        // set first.
        if ((dirtyFlags & 0xa008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpertDescribe, ViewModelExpertDescribe);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.tvExpertDescribe, ViewModelExpertDescribeGetValueJavaLangObjectNull);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.tvExpertDescribeLabel, ViewModelExpertDescribeGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xa020L) != 0) {

            // Uses the unboxed openIntroduce value, so null is passed as false.
            com.dalriro.health.app.di.BindingAdaptersKt.setTextExpanded(this.tvIntroduce, ViewModelOpenIntroduceGetValue);
        }
        if ((dirtyFlags & 0xa200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLanguage, languageName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel ViewModel = mViewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.toggleIntroduce();
        }
    }
}
