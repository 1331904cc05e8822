/*
 * Binds the department-choice screen's views to four variables (doctor info, a click listener, a
 * department limit and an appointment view model), to the view model's loading and empty-data
 * LiveData, and to an included control layout. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. LiveData changes set bits the same way through onFieldChange.
 * executeBindings then takes and clears the flags and derives visibility, text and rotation only
 * for the groups whose bits are set. It writes those values to the views and finally runs the
 * included binding. Every read and update of mDirtyFlags outside its initializer happens inside
 * synchronized(this).
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.DepartmentLimitBean;
import com.dalriro.health.app.bean.request.DoctorInfoBean;
import com.dalriro.health.app.bean.request.HospitalInfoBean;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;

/**
 * Bits of mDirtyFlags: 0x1 is the empty-data LiveData, 0x2 the loading LiveData, 0x4 the included
 * control binding, 0x8 doctorInfo, 0x10 the click listener, 0x20 departmentLimit, 0x40
 * appointmentViewModel and 0x80 a full invalidation. Bits from 0x100 upward are set only inside
 * executeBindings, to record which side of each condition was taken.
 */
public class FragmetDepartmentChooseLayoutBindingImpl extends FragmetDepartmentChooseLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include, the icd_ctl_ly layout, whose binding goes into
        // slot 10 of the 18-entry bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"icd_ctl_ly"},
            new int[] {10},
            new int[] {com.dalriro.health.app.R.layout.icd_ctl_ly});
        // Views that have an id but no binding expression are mapped to slots 11 to 17, so
        // mapBindings can find them and pass them to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 11);
        sViewsWithIds.put(R.id.time_choose_part, 12);
        sViewsWithIds.put(R.id.spite_line, 13);
        sViewsWithIds.put(R.id.top_pop_part, 14);
        sViewsWithIds.put(R.id.pop_hospital, 15);
        sViewsWithIds.put(R.id.pop_appoint_way, 16);
        sViewsWithIds.put(R.id.mdc_content_part_divider, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView hospitalNameText;
    @NonNull
    private final android.widget.TextView distanceText;

    public FragmetDepartmentChooseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 18 slots, which the private
        // constructor then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmetDepartmentChooseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the localFieldId cases 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[11]
            , (com.dalriro.health.app.databinding.IcdCtlLyBinding) bindings[10]
            , (com.dalriro.health.app.widget.filter.LoadingView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[17]
            , (com.dalriro.health.app.widget.filter.DropFilterView) bindings[16]
            , (com.dalriro.health.app.widget.filter.DropFilterView) bindings[15]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.dalriro.health.app.widget.IconFont) bindings[7]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.backgroundImage.setTag(null);
        this.loadingView.setTag(null);
        this.recyclerList.setTag(null);
        this.filterLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hospitalNameText = (android.widget.TextView) bindings[5];
        this.hospitalNameText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[6];
        this.distanceText.setTag(null);
        this.closeIcon.setTag(null);
        this.emptyView.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll marks every group
        // dirty so the first executeBindings pass fills all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 alone is enough, because every group mask in executeBindings (0x88, 0xa0, 0xc3,
        // 0x90, 0xc2) includes it, and it also gates the empty-view status call.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated as well.
        icdControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (icdControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id goes to its setter and returns true; any other id leaves all state
        // untouched and returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setDoctorInfo((com.dalriro.health.app.bean.request.DoctorInfoBean) variable);
        }
        else if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setDepartmentLimit((com.dalriro.health.app.bean.DepartmentLimitBean) variable);
        }
        else if (43 == variableId) {
            setAppointmentViewModel((com.dalriro.health.app.ui.appointment.AppointmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoctorInfo(@Nullable com.dalriro.health.app.bean.request.DoctorInfoBean DoctorInfo) {
        this.doctorInfo = DoctorInfo;
        synchronized(this) {
            // Only the doctorInfo bit is set, so the 0x88 mask in executeBindings recomputes the
            // hospital name, the distance and the arrow rotation and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x10 makes executeBindings set the listener again on backgroundImage and
            // filterLayout and do nothing more.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setDepartmentLimit(@Nullable com.dalriro.health.app.bean.DepartmentLimitBean DepartmentLimit) {
        this.departmentLimit = DepartmentLimit;
        synchronized(this) {
            // Bit 0x20 recomputes only the visibility of the limit title.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setAppointmentViewModel(@Nullable com.dalriro.health.app.ui.appointment.AppointmentViewModel AppointmentViewModel) {
        this.appointmentViewModel = AppointmentViewModel;
        synchronized(this) {
            // Bit 0x40 makes executeBindings read the view model's LiveData again, register on it
            // again, and update the loading, list, filter and empty-view visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarding the owner ties the included binding's LiveData observation to the same
        // lifecycle.
        icdControl.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 and 1 match the
        // updateLiveDataRegistration calls in executeBindings, and 2 is the included binding. An
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIcdControlEmptyDataLiveData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeIcdControlLoadingLiveData((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeIcdControl((com.dalriro.health.app.databinding.IcdCtlLyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcdControlEmptyDataLiveData(MutableLiveData<Boolean> object, int fieldId) {
        // Only fieldId 0 marks the value dirty and returns true. Any other field id returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcdControlLoadingLiveData(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcdControl(com.dalriro.health.app.databinding.IcdCtlLyBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs while the views are
        // being updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every branch below sees the same values.
        DoctorInfoBean doctorInfo = this.doctorInfo;
        View.OnClickListener clickListener = this.clickListener;
        DepartmentLimitBean departmentLimit = this.departmentLimit;
        BaseStateViewModel appointmentViewModel = this.appointmentViewModel;
        long doctorInfoDirty = dirtyFlags & 0x88L;
        boolean limitVisible = false;
        HospitalInfoBean hospitalInfoBean;
        int arrowRotation;
        boolean hasHospital;
        // Example: a doctorInfo with expend true and a non-null hospitalInfoBean gives
        // arrowRotation 180 and adds bits 0x200, 0x800, 0x8000 and 0x80000, which later allow the
        // hospital name, distance and km text to be read. A null doctorInfo is treated as expend
        // false with no hospital.
        if (doctorInfoDirty != 0L) {
            boolean expend;
            if (doctorInfo != null) {
                expend = doctorInfo.expend;
                hospitalInfoBean = doctorInfo.hospitalInfoBean;
            } else {
                expend = false;
                hospitalInfoBean = null;
            }
            if (doctorInfoDirty != 0L) {
                dirtyFlags |= expend ? 0x200L : 0x100L;
            }
            // the arrow points up while the doctor details are expanded
            arrowRotation = expend ? 180 : 0;
            hasHospital = hospitalInfoBean != null;
            if ((dirtyFlags & 0x88L) != 0L) {
                if (hasHospital) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L | 0x40000L;
                }
            }
        } else {
            arrowRotation = 0;
            hasHospital = false;
            hospitalInfoBean = null;
        }
        // 0xa0 is the departmentLimit bit plus the full-invalidation bit. 0x200000 records a
        // non-null limit and gates reading its introduce text below.
        long limitDirty = dirtyFlags & 0xa0L;
        boolean hasLimit;
        if (limitDirty != 0L) {
            hasLimit = departmentLimit != null;
            if (limitDirty != 0L) {
                if (hasLimit) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            hasLimit = false;
        }
        // 0xc3 covers the view model, full invalidation and both LiveData bits, so a change in
        // either LiveData value alone runs this whole block again.
        long stateDirty = dirtyFlags & 0xc3L;
        boolean empty;
        boolean loading;
        boolean notLoading;
        if (stateDirty != 0L) {
            LiveData loadingLiveData;
            LiveData emptyDataLiveData;
            if (appointmentViewModel != null) {
                emptyDataLiveData = appointmentViewModel.getEmptyData();
                loadingLiveData = appointmentViewModel.getLoading();
            } else {
                loadingLiveData = null;
                emptyDataLiveData = null;
            }
            // Registering on each pass moves the observers to the current view model's LiveData,
            // passing null when there is no view model. Missing values unbox to false through
            // safeUnbox.
            updateLiveDataRegistration(0, emptyDataLiveData);
            updateLiveDataRegistration(1, loadingLiveData);
            Boolean emptyDataValue = emptyDataLiveData != null ? (Boolean) emptyDataLiveData.getValue() : null;
            Boolean loadingValue = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
            empty = ViewDataBinding.safeUnbox(emptyDataValue);
            loading = ViewDataBinding.safeUnbox(loadingValue);
            if (stateDirty != 0L) {
                dirtyFlags |= empty ? 0x2000L : 0x1000L;
            }
            notLoading = !loading;
            if ((dirtyFlags & 0xc3L) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            loading = false;
            empty = false;
            notLoading = false;
        }
        // Each value below is fetched only when its branch bit was set, so a getter is called only
        // on the path that needs its result.
        String kmDistance = (dirtyFlags & 0x80000L) != 0L && hospitalInfoBean != null ? hospitalInfoBean.kmDistance() : null;
        boolean notEmpty = (dirtyFlags & 0x20000L) != 0L ? !empty : false;
        long stateFlags = dirtyFlags & 0xc3L;
        // The condition reads (stateFlags != 0 && empty), so the empty view shows only when the
        // data is empty and nothing is loading. Example: empty true and loading false give
        // emptyVisible true and contentVisible false, while loading true hides both the list and
        // the empty view.
        boolean emptyVisible = stateFlags != 0L && empty ? notLoading : false;
        // The distance counts only when there is a hospital and its getDistance() is above 0; a
        // distance of zero or less hides distanceText.
        boolean hasDistance = (dirtyFlags & 0x8000L) != 0L && (hospitalInfoBean != null ? hospitalInfoBean.getDistance() : 0L) > 0L;
        String limitIntroduce = (dirtyFlags & 0x200000L) != 0L && departmentLimit != null ? departmentLimit.getLimitIntroduce() : null;
        String hospitalName = (0x800L & dirtyFlags) != 0L && hospitalInfoBean != null ? hospitalInfoBean.getCmsHospitalName() : null;
        long doctorInfoFlags = 0x88L & dirtyFlags;
        String distance;
        boolean distanceVisible;
        if (doctorInfoFlags != 0L) {
            // With no hospital, the name text becomes a single space, and the distance text is
            // cleared and hidden.
            if (!hasHospital) {
                hospitalName = String.valueOf(' ');
            }
            distance = !hasHospital ? null : kmDistance;
            distanceVisible = !hasHospital ? false : hasDistance;
        } else {
            distanceVisible = false;
            hospitalName = null;
            distance = null;
        }
        boolean contentVisible;
        if (stateFlags != 0L) {
            // The list and the filter show only when nothing is loading and the data is not empty.
            contentVisible = !notLoading ? false : notEmpty;
        } else {
            contentVisible = false;
        }
        long limitFlags = dirtyFlags & 0xa0L;
        if (limitFlags != 0L) {
            // titleText is visible only when a limit bean exists and TextUtils.isEmpty is false
            // for its introduce text. A null bean or a null introduce text hides it.
            limitVisible = !TextUtils.isEmpty(hasLimit ? limitIntroduce : null);
        }
        // Mask 0x90 is the listener bit or full invalidation; the same listener, which may be
        // null, goes on both views.
        if ((dirtyFlags & 0x90L) != 0L) {
            this.backgroundImage.setOnClickListener(clickListener);
            this.filterLayout.setOnClickListener(clickListener);
        }
        // Mask 0xc2 leaves out the empty-data bit, because loadingView depends only on the loading
        // value.
        if ((0xc2L & dirtyFlags) != 0L) {
            BindingAdaptersKt.setGoneVisible(this.loadingView, loading);
        }
        if (stateFlags != 0L) {
            BindingAdaptersKt.setGoneVisible(this.recyclerList, contentVisible);
            BindingAdaptersKt.setGoneVisible(this.filterLayout, contentVisible);
            BindingAdaptersKt.setGoneVisible(this.emptyView, emptyVisible);
        }
        if (limitFlags != 0L) {
            BindingAdaptersKt.setGoneVisible(this.titleText, limitVisible);
        }
        if (doctorInfoFlags != 0L) {
            TextViewBindingAdapter.setText(this.hospitalNameText, hospitalName);
            BindingAdaptersKt.setGoneVisible(this.distanceText, distanceVisible);
            TextViewBindingAdapter.setText(this.distanceText, distance);
            // setRotation needs API 11, so it sits behind the SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.closeIcon.setRotation(arrowRotation);
            }
        }
        // This runs only with the full-invalidation bit, so the empty view's fixed status 5 is
        // applied after construction and after each invalidateAll, not on data changes.
        if ((dirtyFlags & 0x80L) != 0L) {
            EmptyFamilyStatusBindingAdapter.setStatus(this.emptyView, 5);
        }
        // The included control binding is flushed last, after this layout's own views.
        ViewDataBinding.executeBindingsOn(icdControl);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
