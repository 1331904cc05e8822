/*
 * Finds the root view and one TextView through binding tags, and stores the three variables. On
 * each binding pass it writes the department name of item into the TextView and picks the text
 * color from selected. Every setter sets a dirty bit and calls requestRebind, and executeBindings
 * clears all bits before rebuilding the view from the current values. Flag updates happen inside
 * synchronized(this), so a setter and a binding pass on different threads do not lose each other's
 * bits.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * Binds the department name of the item into the tab text, highlighted when the tab is selected.
 */
public class ItemAppointmentDoctorTabViewBindingImpl extends ItemAppointmentDoctorTabViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because both bound views are found through the binding tags written into the
        // layout, not by view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemAppointmentDoctorTabViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: index 0 holds the root and index 1 the tagged
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAppointmentDoctorTabViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (View) bindings[0];
        // Removes the binding-tag string that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The variables use bits 0x1 (selected), 0x2 (unusedTimes) and 0x4 (item), so 0x8
                // sits one bit above them and marks a full rebind. executeBindings does not test
                // individual bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter or invalidateAll call until the next executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 36 is routed, and it is the id setSelected announces. Any other id,
        // including those for item and unusedTimes, returns false and stores nothing, so those two
        // values reach the binding only through their own setters.
        if (36 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that property 36 changed.
        // This is the only setter here that does so.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setUnusedTimes(@Nullable java.lang.Integer unusedTimes) {
        this.mUnusedTimes = unusedTimes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable java.lang.Object item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the values are read. A setter that runs during this
            // pass therefore sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.Object item = mItem;
        // Boolean.TRUE.equals treats null as not selected, so both null and FALSE produce the
        // unselected color.
        boolean selected = java.lang.Boolean.TRUE.equals(mSelected);
        // Any item that is not a DepartmentVOModel, including null, yields a null name, which is
        // passed to the text view unchanged.
        String name = item instanceof com.dalriro.health.app.bean.appointment.DepartmentVOModel
                ? ((com.dalriro.health.app.bean.appointment.DepartmentVOModel) item).getCmsDepartmentName() : null;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        // Both colors are opaque ARGB literals: selected true uses 0xFF45D4A8, and anything else
        // uses 0xFF37454F.
        this.mboundView1.setTextColor(selected ? 0xFF45D4A8 : 0xFF37454F);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
