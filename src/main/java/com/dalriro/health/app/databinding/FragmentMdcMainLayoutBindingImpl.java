/*
 * Shows or hides the empty-family view, the footer and the count text from the model's family and
 * authorized LiveData, sets the count text on full passes, and runs the nested content binding in
 * the same pass. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings clears those bits, re-registers the LiveData it reads, writes only the views
 * whose input bits are dirty, then runs the nested binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner forward to the nested binding, so both trees stay in step.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public class FragmentMdcMainLayoutBindingImpl extends FragmentMdcMainLayoutBinding {

    /**
     * The root at index 0 includes fragment_mdc_content_layout in slot 4 of a seven-slot array;
     * the header and the patient list are mapped by id into slots 5 and 6, and slots 0 to 3 are
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_mdc_content_layout"},
            new int[] {4},
            new int[] {R.layout.fragment_mdc_content_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 5);
        sViewsWithIds.put(R.id.patient_recycler, 6);
    }

    public FragmentMdcMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMdcMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are slot 0 for the nested binding, slot 1 for the family LiveData
        // and slot 2 for the authorized LiveData, matching the registrations in executeBindings.
        super(bindingComponent, root, 3
            , (CommonHeader) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (EmptyFamilyView) bindings[3]
            , (FragmentMdcContentLayoutBinding) bindings[4]
            , (PatientSelectRecyclerView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (LinearLayoutCompat) bindings[1]
            );
        this.rootContainer.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.countText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested below, so the next pass redraws all views,
                // including the count text that is set only on a full pass; the nested binding is
                // invalidated as well.
                mDirtyFlags = 0x20L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because it is executed from
        // this binding's pass.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((BaseStateViewModel) variable);
        }
        else if (21 == variableId) {
            setLn((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x2e and 0x2a but not in 0x20, so a new model updates
            // visibility without setting the count text again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable View.OnClickListener ClickListener) {

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot 0 sets 0x1, slot 1 (family) sets 0x2 and slot 2 (authorized) sets 0x4;
        // only fieldId 0, a whole-value change, marks anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((FragmentMdcContentLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedState((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDataState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(FragmentMdcContentLayoutBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedState(MutableLiveData<Boolean> ViewModelSelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataState(MutableLiveData<Boolean> ViewModelDataState, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseStateViewModel viewModel = mViewModel;
        // Mask 0x2e covers family (0x2), authorized (0x4), the model (0x8) and a full pass (0x20);
        // outside it, family and empty-family visibility fall back to false.
        long hasFamilyFlags = dirtyFlags & 0x2eL;
        boolean countVisible = false;
        boolean hasFamily;
        boolean emptyFamilyVisible;
        if (hasFamilyFlags != 0) {
            LiveData<Boolean> hasFamilyLiveData;
            if (viewModel != null) {
                hasFamilyLiveData = viewModel.getHasFamily();
            } else {
                hasFamilyLiveData = null;
            }
            updateLiveDataRegistration(1, hasFamilyLiveData);
            hasFamily = ViewDataBinding.safeUnbox(hasFamilyLiveData != null ? hasFamilyLiveData.getValue() : null);
            if (hasFamilyFlags != 0) {
                if (hasFamily) {
                    // 0x80 marks a present family and is the only path that reads authorized; with
                    // no family, the authorized LiveData is not registered in this pass.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Empty-family visibility is the inverse of the family flag, taken only when 0x2a
            // (family, model or full pass) is dirty.
            emptyFamilyVisible = (dirtyFlags & 0x2aL) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!hasFamily)) : false;
        } else {
            emptyFamilyVisible = false;
            hasFamily = false;
        }
        boolean authorized;
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Boolean> authorizedLiveData;
            if (viewModel != null) {
                authorizedLiveData = viewModel.getAuthorized();
            } else {
                authorizedLiveData = null;
            }
            updateLiveDataRegistration(2, authorizedLiveData);
            authorized = ViewDataBinding.safeUnbox(authorizedLiveData != null ? authorizedLiveData.getValue() : null);
        } else {
            authorized = false;
        }
        // The count text is only shown for an authorized family
        long countFlags = dirtyFlags & 0x2eL;
        if (countFlags != 0 && hasFamily) {
            countVisible = authorized;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            BindingAdaptersKt.setVisible(this.emptyFamilyView, emptyFamilyVisible);
            BindingAdaptersKt.setVisible(this.footerLayout, hasFamily);
        }
        // Only a full pass sets the text: the resource string with its variable replaced by "1"
        // through StringUtils.replaceVar.
        if ((dirtyFlags & 0x20L) != 0) {
            TextView countText = this.countText;
            TextViewBindingAdapter.setText(countText,
                    StringUtils.replaceVar(countText.getResources().getString(R.string.i18n_Cprolbqd_1637308408878_info), String.valueOf(1)));
        }
        if (countFlags != 0) {
            BindingAdaptersKt.setHideVisible(this.countText, countVisible);
        }
        // Runs the nested binding's pending work at the end of this pass, after this binding's own
        // views are updated.
        executeBindingsOn(contentBinding);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x20 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
