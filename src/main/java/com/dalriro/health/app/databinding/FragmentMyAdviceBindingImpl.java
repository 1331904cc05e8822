/*
 * Drives the advice screen's visibility from three Boolean LiveData on the view model: hasFamily,
 * authorized and emptyData. setViewModel, invalidateAll and LiveData changes each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, reads only the
 * LiveData whose value matters, registers them for observation and shows or hides views. The
 * content layout, patient list and v2 follow hasFamily, emptyFamilyView follows its opposite, and
 * v1 shows only when a family exists, authorized is true and the data is not empty.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class FragmentMyAdviceBindingImpl extends FragmentMyAdviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding tags are found by id and stored at indexes 6 to 8 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in emptyData, hasFamily and authorized, 0x8 a new view
     * model and 0x10 a full invalidate; -1 makes the binding pending from creation.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyAdviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyAdviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots: 0 emptyData, 1 hasFamily, 2 authorized.
        super(bindingComponent, root, 3
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[5]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[2]
            , (com.dalriro.health.app.widget.ZYTabLayout) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clears the binding tags that mapBindings read, so the views carry no leftover tag.
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.patientSelectList.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 43 is the variable id this binding handles, the same one setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (43 == variableId) {
            setViewModel((com.dalriro.health.app.ui.mine.advice.AdviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.ui.mine.advice.AdviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both the 0x1a and 0x1f masks in executeBindings, so a new view
            // model refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; in each handler only fieldId 0
        // marks a bit dirty and returns true, and other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onThirdLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FirstLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SecondLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ThirdLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving during the update
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseStateViewModel viewModel = mViewModel;
        // Any of the five change bits forces hasFamily to be read again, because every view
        // depends on it.
        long allFlags = dirtyFlags & 0x1fL;
        boolean shadowVisible = false;
        boolean hasFamily;
        boolean noFamily;
        if (allFlags != 0) {
            // read viewModel.hasFamily
            LiveData<Boolean> hasFamilyData = viewModel != null ? viewModel.getHasFamily() : null;
            updateLiveDataRegistration(1, hasFamilyData);
            // safeUnbox turns a missing view model, LiveData or value into false.
            hasFamily = ViewDataBinding.safeUnbox(hasFamilyData != null ? hasFamilyData.getValue() : null);
            if (allFlags != 0) {
                // Bits 0x100 and 0x80 record which branch hasFamily took, so the next step knows
                // whether authorized is needed.
                if (hasFamily) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Only computed when hasFamily, the view model or a full invalidate changed, the same
            // 0x1a mask that guards the view updates.
            noFamily = (dirtyFlags & 0x1aL) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!hasFamily)) : false;
        } else {
            noFamily = false;
            hasFamily = false;
        }
        boolean authorized;
        // authorized is read and observed only when hasFamily is true; with no family it stays
        // false.
        if ((dirtyFlags & 0x100L) != 0) {
            // read viewModel.authorized
            LiveData<Boolean> authorizedData = viewModel != null ? viewModel.getAuthorized() : null;
            updateLiveDataRegistration(2, authorizedData);
            authorized = ViewDataBinding.safeUnbox(authorizedData != null ? authorizedData.getValue() : null);
        } else {
            authorized = false;
        }
        long familyFlags = dirtyFlags & 0x1fL;
        if (familyFlags != 0) {
            // authorized only counts when a family exists
            if (!hasFamily) {
                authorized = false;
            }
            if (familyFlags != 0) {
                // 0x40 means emptyData must be consulted; 0x20 means v1 stays hidden without
                // reading it. Example: hasFamily true and authorized false set 0x100 then 0x20, so
                // emptyData is skipped.
                if (authorized) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            authorized = false;
        }
        boolean hasData;
        if ((dirtyFlags & 0x40L) != 0) {
            // read viewModel.emptyData
            LiveData<Boolean> emptyData = viewModel != null ? viewModel.getEmptyData() : null;
            updateLiveDataRegistration(0, emptyData);
            // hasData is the inverse of emptyData, so a null value counts as having data.
            hasData = !ViewDataBinding.safeUnbox(emptyData != null ? emptyData.getValue() : null);
        } else {
            hasData = false;
        }
        long shadowFlags = 0x1fL & dirtyFlags;
        // Example: hasFamily true, authorized true and emptyData false give hasData true, so v1
        // becomes visible.
        if (shadowFlags != 0 && authorized) {
            shadowVisible = hasData;
        }
        // A change in only authorized or emptyData skips these four views, since none of them
        // depend on those values.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdaptersKt.setGoneVisible(this.contentLayout, hasFamily);
            BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, noFamily);
            BindingAdaptersKt.setGoneVisible(this.patientSelectList, hasFamily);
            BindingAdaptersKt.setGoneVisible(this.v2, hasFamily);
        }
        // v1 is updated on any change bit, because it depends on all three values.
        if (shadowFlags != 0) {
            BindingAdaptersKt.setGoneVisible(this.v1, shadowVisible);
        }
    }
}
