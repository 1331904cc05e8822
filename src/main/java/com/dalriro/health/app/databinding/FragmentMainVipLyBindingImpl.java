package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.BR;
import com.dalriro.health.app.R;

/** Views found by id; variables are stored only. */
public class FragmentMainVipLyBindingImpl extends FragmentMainVipLyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_head_part, 1);
        sViewsWithIds.put(R.id.patient_recycler, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.max_container, 4);
        sViewsWithIds.put(R.id.vip_content_list, 5);
        sViewsWithIds.put(R.id.vip_more_tips, 6);
        sViewsWithIds.put(R.id.more_vip_list, 7);
    }

    public FragmentMainVipLyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMainVipLyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[1]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[2]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public void setViewModel(@Nullable com.dalriro.health.app.ui.mine.vip.VipBusinessViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.dalriro.health.app.ui.mine.vip.VipBusinessViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
