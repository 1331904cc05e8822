/*
 * Binds an AppointmentDoctorV2ViewModel to the doctor detail layout by observing one LiveData of
 * DoctorDetailModel. Its fields go into the avatar, nationality image, name and title, expertise,
 * follow state and language views. A LiveData change sets 0x1, a new view model sets 0x2 and a
 * full invalidate sets 0x4. executeBindings clears the flags and, since any of the three bits
 * selects its single block, rewrites all six bound views on every pass. Views in slots 7 to 19 are
 * only located, not bound.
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

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.appointment.DoctorDetailModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel;

/**
 * Concrete binding: the superclass holds the view fields and mViewModel, while this class holds
 * the dirty flags and the root layout.
 */
public class ActivityAppointmentDoctorV2BindingImpl extends ActivityAppointmentDoctorV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 19 of the bindings array hold views found by id that have no bound
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 7);
        sViewsWithIds.put(R.id.constraint_doctor, 8);
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.view_bg, 10);
        sViewsWithIds.put(R.id.fl_top, 11);
        sViewsWithIds.put(R.id.tv_about_doctor, 12);
        sViewsWithIds.put(R.id.ll_focus, 13);
        sViewsWithIds.put(R.id.rec_pinned, 14);
        sViewsWithIds.put(R.id.dragView, 15);
        sViewsWithIds.put(R.id.ig_language_bg, 16);
        sViewsWithIds.put(R.id.btn_language, 17);
        sViewsWithIds.put(R.id.ig_service_bg, 18);
        sViewsWithIds.put(R.id.btn_service, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAppointmentDoctorV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: slot 0 is the root, 1 to 6 are the bound views and 7 to 19 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentDoctorV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed LiveData slots, with the doctor detail in slot 0; each cast
        // must match the layout's view type.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.dalriro.health.app.widget.DraggableView) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[13]
            , (com.dalriro.health.app.ui.appointment.weight.RecyclerPinnedView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // Clears the tags mapBindings used to find the six bound views.
        this.doctorAvatar.setTag(null);
        this.nationalityImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doctorNameText.setTag(null);
        this.expertiseText.setTag(null);
        this.followText.setTag(null);
        this.langText.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, since the single data block runs for any bit in 0x7.
                mDirtyFlags = 0x4L;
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
        // Only variable id 4 is accepted, the same id setViewModel reports; any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel ViewModel) {
        // Null is allowed: the detail then stays null and the views get null values and false
        // flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 forces a full reread and moves the slot 0 observer to the new view model's
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the doctor detail, is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDoctorDetailChanged((androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.appointment.DoctorDetailModel>) object, fieldId);
        }
        return false;
    }
    private boolean onDoctorDetailChanged(androidx.lifecycle.MutableLiveData<com.dalriro.health.app.bean.appointment.DoctorDetailModel> DoctorDetail, int fieldId) {
        // fieldId 0 signals a new LiveData value, and setting 0x1 and returning true schedules a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during the pass
        // triggers a new one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDoctorDetailDoctorImageUrl = null;
        String viewModelDoctorDetailExpertDescribe = null;
        String viewModelDoctorDetailLangName = null;
        boolean viewModelDoctorDetailFollow = false;
        LiveData<DoctorDetailModel> viewModelDoctorDetail = null;
        String viewModelDoctorDetailNationality = null;
        boolean viewModelDoctorDetailExpertDescribeNotEmpty = false;
        DoctorDetailModel viewModelDoctorDetailValue = null;
        String viewModelDoctorDetailTitle = null;
        AppointmentDoctorV2ViewModel viewModel = mViewModel;
        String viewModelDoctorDetailDoctorName = null;

        // 0x7 covers all three bits, so every pass rereads the detail.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    viewModelDoctorDetail = viewModel.getDoctorDetailLiveData();
                }
                // Moves the observer to the current LiveData, or clears it when the view model is
                // null.
                updateLiveDataRegistration(0, viewModelDoctorDetail);


                if (viewModelDoctorDetail != null) {
                    // getValue is null until the LiveData is first set, and every field then keeps
                    // its default.
                    viewModelDoctorDetailValue = viewModelDoctorDetail.getValue();
                }


                if (viewModelDoctorDetailValue != null) {
                    viewModelDoctorDetailLangName = viewModelDoctorDetailValue.getLangName();
                    viewModelDoctorDetailTitle = viewModelDoctorDetailValue.getTitle();
                    viewModelDoctorDetailExpertDescribe = viewModelDoctorDetailValue.getExpertDescribe();
                    viewModelDoctorDetailFollow = viewModelDoctorDetailValue.getFollow();
                    viewModelDoctorDetailDoctorImageUrl = viewModelDoctorDetailValue.getDoctorImageUrl();
                    viewModelDoctorDetailNationality = viewModelDoctorDetailValue.getNationality();
                    viewModelDoctorDetailDoctorName = viewModelDoctorDetailValue.getDoctorName();
                }


                // The expertise line shows only for a non-empty description: null and an empty
                // string both give false.
                viewModelDoctorDetailExpertDescribeNotEmpty = !TextUtils.isEmpty(viewModelDoctorDetailExpertDescribe);
        }
        // Same mask as the block above, so each view is written in exactly the passes that
        // computed its value.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.loadHeadImage(this.doctorAvatar, viewModelDoctorDetailDoctorImageUrl);
            BindingAdaptersKt.setNationalityImage(this.nationalityImage, viewModelDoctorDetailNationality);
            BindingAdaptersKt.setNameTitleSpans(this.doctorNameText, viewModelDoctorDetailDoctorName, viewModelDoctorDetailTitle, 18, 12, null, null, false, true);
            BindingAdaptersKt.setGoneVisible(this.expertiseText, viewModelDoctorDetailExpertDescribeNotEmpty);
            // The i18n_expertise label and the description go to setTextTips as separate
            // arguments; visibility was already set from the same description.
            BindingAdaptersKt.setTextTips(this.expertiseText, this.expertiseText.getResources().getString(R.string.i18n_expertise), viewModelDoctorDetailExpertDescribe, null);
            // The follow state reaches followText through setFocusType and is false when no detail
            // is loaded.
            BindingAdaptersKt.setFocusType(this.followText, viewModelDoctorDetailFollow);
            TextViewBindingAdapter.setText(this.langText, viewModelDoctorDetailLangName);
        }
    }
    /*
     * dirty flags:
     * 0x1 doctorDetail, 0x2 viewModel, 0x4 invalidate all
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
