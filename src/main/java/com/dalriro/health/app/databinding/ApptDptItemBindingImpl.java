/*
 * Concrete binding for the appt_dpt_item variant without a divider. It maps three views and copies
 * detail's title and content into the title and subtitle text views. hidden is accepted and stored
 * but drives no view, so only detail changes and invalidateAll trigger rebinding. Setters set
 * dirty bits, and executeBindings consumes them under the object lock.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApptDptItemBindingImpl extends ApptDptItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ApptDptItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped here: the root at index 0 and the two text views at indexes 1 and
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ApptDptItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for the divider, since this layout has no such view.
        super(bindingComponent, root, 0
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidateAll bit; the 0x5 mask below includes it, so both text
                // views are refreshed.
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
        if (19 == variableId) {
            setHidden((boolean) variable);
        }
        else if (9 == variableId) {
            setDetail((com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity.ReservationDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHidden(boolean Hidden) {
        // Only stores the value; no dirty bit or rebind is raised because nothing in this layout
        // is bound to hidden.
        this.mHidden = Hidden;
    }
    public void setDetail(@Nullable com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity.ReservationDetailItem Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Here detail owns bit 0x1, unlike the divider variant where it is 0x2; the masks in
            // executeBindings follow this numbering.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity.ReservationDetailItem detail = mDetail;
        java.lang.String detailTitle = null;
        java.lang.String detailSubtitle = null;

        // Example: calling setDetail after the first pass gives flags 0x1, and 0x1 & 0x5 is
        // nonzero, so title and content are read and pushed to the views.
        if ((dirtyFlags & 0x5L) != 0) {


            if (detail != null) {
                // read detail title
                detailTitle = detail.getTitle();
                // read detail subtitle
                detailSubtitle = detail.getContent();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, detailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, detailSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): hidden
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
