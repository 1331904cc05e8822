/*
 * Concrete binding for a variant of appt_dpt_item that includes a divider. It maps four views,
 * copies detail's title and content into the two text views, shows the divider from the negated
 * hidden flag, and applies a fake-bold setting to the subtitle. Setters record a dirty bit and
 * request a rebind. executeBindings later reads and clears those bits under the object lock and
 * updates only the views whose inputs changed.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class ApptDptItemBindingEnRUSImpl extends ApptDptItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ApptDptItemBindingEnRUSImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array, indexed 0 to 3 as the
        // constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApptDptItemBindingEnRUSImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the binding tags left on the views once they have been mapped.
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Schedules the first full binding so the fake-bold setting and initial values are
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the invalidateAll bit instead of OR-ing it in;
                // every mask below includes 0x4, so all views are still rebound.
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
        // Routes a generic variable id to its typed setter and returns false for any id this
        // layout does not declare.
        if (19 == variableId) {
            // Unboxing a null variable here throws NullPointerException.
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
        this.mHidden = Hidden;
        synchronized(this) {
            // Marks only the hidden bit, so the next executeBindings updates the divider and skips
            // the text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setDetail(@Nullable com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity.ReservationDetailItem Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Snapshots and clears the flags under the lock, so setters called during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hidden = mHidden;
        com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity.ReservationDetailItem detail = mDetail;
        java.lang.String detailTitle = null;
        boolean notHidden = false;
        java.lang.String detailSubtitle = null;

        // 0x5 covers hidden and invalidateAll; e.g. after setHidden(true) the flags are 0x1, 0x1 &
        // 0x5 is nonzero, notHidden becomes false and setHideVisible receives false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read !hidden
                notHidden = !hidden;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null detail leaves both strings null, and null is what the text views are then
            // given.
            if (detail != null) {
                // read detail title
                detailTitle = detail.getTitle();
                // read detail subtitle
                detailSubtitle = detail.getContent();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, detailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, detailSubtitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setHideVisible(this.divider, notHidden);
        }
        // Only a full rebind reapplies fake bold, reading the enableFakeBold boolean resource.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.subtitle, this.subtitle.getResources().getBoolean(R.bool.enableFakeBold));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hidden
        flag 1 (0x2L): detail
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
