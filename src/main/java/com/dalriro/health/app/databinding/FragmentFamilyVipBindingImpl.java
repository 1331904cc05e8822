/*
 * Builds the VIP screen's binding from an inflated root and puts the view model's adapters into
 * it. The constructor maps the views into a 27-slot array, casts slots 1 to 26 into the base
 * fields and calls invalidateAll. setViewModel, or setVariable with the viewModel id, stores a
 * model, sets the dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * and, if a model is set, gives the title RecyclerView and the department ViewPager2 their
 * adapters.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.BR;
import com.dalriro.health.app.R;

/** Views found by id; the view model's department adapters fill the title strip and the pager. */
public class FragmentFamilyVipBindingImpl extends FragmentFamilyVipBinding {

    /**
     * The layout has no include tags, so mapBindings gets no table of included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The single bit 0x1 stands for both the first pass and a changed view model; the field starts
     * with every bit set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;
    static {
        // Id slots run from 1 to 26 and must match the indexes the private constructor reads; slot
        // 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_add, 1);
        sViewsWithIds.put(R.id.img_angle045, 2);
        sViewsWithIds.put(R.id.img_angle105, 3);
        sViewsWithIds.put(R.id.img_angle165, 4);
        sViewsWithIds.put(R.id.img_angle225, 5);
        sViewsWithIds.put(R.id.img_angle285, 6);
        sViewsWithIds.put(R.id.img_angle345, 7);
        sViewsWithIds.put(R.id.img_arrow_tip01, 8);
        sViewsWithIds.put(R.id.img_arrow_tip02, 9);
        sViewsWithIds.put(R.id.recycler_departments_list, 10);
        sViewsWithIds.put(R.id.recycler_departments_title, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.text_coupons, 13);
        sViewsWithIds.put(R.id.text_medical_service, 14);
        sViewsWithIds.put(R.id.text_money, 15);
        sViewsWithIds.put(R.id.text_qr_code, 16);
        sViewsWithIds.put(R.id.text_register_login, 17);
        sViewsWithIds.put(R.id.text_relation, 18);
        sViewsWithIds.put(R.id.test_debug, 19);
        sViewsWithIds.put(R.id.settings_entry, 20);
        sViewsWithIds.put(R.id.vip_card_layout, 21);
        sViewsWithIds.put(R.id.coupon_layout, 22);
        sViewsWithIds.put(R.id.my_report_entry, 23);
        sViewsWithIds.put(R.id.my_appt_entry, 24);
        sViewsWithIds.put(R.id.family_manager_entry, 25);
        sViewsWithIds.put(R.id.my_bill_entry, 26);
    }

    public FragmentFamilyVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: the root at slot 0 plus the 26 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentFamilyVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.dalriro.health.app.ui.mine.v2.FlingImageView) bindings[2]
            , (com.dalriro.health.app.ui.mine.v2.FlingImageView) bindings[3]
            , (com.dalriro.health.app.ui.mine.v2.FlingImageView) bindings[4]
            , (com.dalriro.health.app.ui.mine.v2.FlingImageView) bindings[5]
            , (com.dalriro.health.app.ui.mine.v2.FlingImageView) bindings[6]
            , (com.dalriro.health.app.ui.mine.v2.FlingImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can later be retrieved from the view without
        // mapping it again.
        setRootTag(root);
        // Sets the flag and schedules the first pass, which fills the adapters only if a view
        // model has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The model is stored before the flag is set and the rebind requested, so the pass this
     * triggers reads the new value; notifyPropertyChanged tells listeners on this binding that
     * viewModel changed.
     */
    public void setViewModel(@Nullable com.dalriro.health.app.viewmodel.FamilyFragmentVIPModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted, and the cast throws ClassCastException for an object
        // of another type; false for any other id tells generic callers that the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalriro.health.app.viewmodel.FamilyFragmentVIPModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so changes inside the model only reach the
        // views after another setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a setViewModel made during this pass sets
            // the bit again and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model, the adapters are left as they are, not cleared: for example,
        // setViewModel(null) after a model was set keeps the old adapters on screen.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // The adapters are fetched from the model again on every pass that has the bit set.
            recyclerDepartmentsTitle.setAdapter(mViewModel.getDepartmentTitleAdapter());
            recyclerDepartmentsList.setAdapter(mViewModel.getDepartmentListAdapter());
        }
    }
}
