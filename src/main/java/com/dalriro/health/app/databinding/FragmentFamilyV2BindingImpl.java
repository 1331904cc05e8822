/*
 * Turns an inflated Me tab layout into a binding. The static id table maps each view id to an
 * array slot, mapBindings walks the root once to fill a 29-slot array, and the private constructor
 * casts each slot to its field type for the base constructor. Because no view is bound to data,
 * the dirty-flag cycle only records that a pass is pending, and executeBindings clears it without
 * touching any view.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalriro.health.app.R;

/**
 * The Me tab's layout has no bound expressions: every view is found by its id (slots 1 to 28),
 * slot 0 is the tagged root.
 */
public class FragmentFamilyV2BindingImpl extends FragmentFamilyV2Binding {

    /**
     * The layout has no include tags, so this stays null and mapBindings gets no table of included
     * layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every slot number must be below the count of 29 passed to mapBindings and must match the
        // index the private constructor reads that view from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.copy_mrn_container, 1);
        sViewsWithIds.put(R.id.family_patient_view, 2);
        sViewsWithIds.put(R.id.iv_amount_visible, 3);
        sViewsWithIds.put(R.id.iv_enterprise, 4);
        sViewsWithIds.put(R.id.iv_settings, 5);
        sViewsWithIds.put(R.id.iv_vip_level, 6);
        sViewsWithIds.put(R.id.layout_consultation, 7);
        sViewsWithIds.put(R.id.layout_coupons, 8);
        sViewsWithIds.put(R.id.layout_customer_service, 9);
        sViewsWithIds.put(R.id.layout_points, 10);
        sViewsWithIds.put(R.id.layout_vip, 11);
        sViewsWithIds.put(R.id.recycler_follow_doctor, 12);
        sViewsWithIds.put(R.id.recycler_order_service, 13);
        // refresh_layout is the root (bindings[0]), found by its layout tag.
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.test_debug, 15);
        sViewsWithIds.put(R.id.text_common_services, 16);
        sViewsWithIds.put(R.id.text_coupons, 17);
        sViewsWithIds.put(R.id.text_family_manager, 18);
        sViewsWithIds.put(R.id.text_follow_doctor, 19);
        sViewsWithIds.put(R.id.text_follow_more, 20);
        sViewsWithIds.put(R.id.text_medical_service, 21);
        sViewsWithIds.put(R.id.text_money, 22);
        sViewsWithIds.put(R.id.text_my_appt, 23);
        sViewsWithIds.put(R.id.text_my_report, 24);
        sViewsWithIds.put(R.id.text_points, 25);
        sViewsWithIds.put(R.id.text_qr_code, 26);
        sViewsWithIds.put(R.id.text_register_login, 27);
        sViewsWithIds.put(R.id.viewpager_remind, 28);
    }

    /**
     * Bit 0x1 marks a pending pass; the initial -1 sets every bit until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentFamilyV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is the size of the bindings array: the root at slot 0 plus the 28 id slots filled
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast throws ClassCastException if the inflated layout gives one of these ids a view of
     * another class, so the layout and the field types must agree.
     */
    private FragmentFamilyV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[1],
            (com.dalriro.health.app.widget.FamilyPatientView) bindings[2],
            (android.widget.ImageView) bindings[3],
            (android.widget.ImageView) bindings[4],
            (android.widget.ImageView) bindings[5],
            (android.widget.ImageView) bindings[6],
            (android.widget.LinearLayout) bindings[7],
            (android.widget.LinearLayout) bindings[8],
            (android.widget.LinearLayout) bindings[9],
            (android.widget.LinearLayout) bindings[10],
            (android.widget.LinearLayout) bindings[11],
            (androidx.recyclerview.widget.RecyclerView) bindings[12],
            (androidx.recyclerview.widget.RecyclerView) bindings[13],
            (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0],
            (android.widget.TextView) bindings[15],
            (android.widget.TextView) bindings[16],
            (android.widget.TextView) bindings[17],
            (android.widget.TextView) bindings[18],
            (android.widget.TextView) bindings[19],
            (android.widget.TextView) bindings[20],
            (android.widget.TextView) bindings[21],
            (android.widget.TextView) bindings[22],
            (android.widget.TextView) bindings[23],
            (android.widget.TextView) bindings[24],
            (android.widget.TextView) bindings[25],
            (android.widget.TextView) bindings[26],
            (android.widget.TextView) bindings[27],
            (androidx.viewpager2.widget.ViewPager2) bindings[28]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can later be retrieved from the view instead of
        // being mapped again.
        setRootTag(root);
        // Sets the flag and schedules the first pass, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on the binding so that this write and the read-and-clear in executeBindings
        // cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused with false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so no change can arrive here and
        // none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no expressions to evaluate; a
        // later invalidateAll sets the flag again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
