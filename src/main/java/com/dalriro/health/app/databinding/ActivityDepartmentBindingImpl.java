/*
 * Implements the department binding. It builds tables that map included layouts and view ids to
 * slots, maps the tree once in the constructor, and keeps a dirty-flag bitmask that it changes
 * only inside synchronized blocks. The only observed local field is the included icd_ctl_ly
 * binding; a change it reports sets a bit in the mask. Each run of executeBindings clears the mask
 * and then runs the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also act on the included binding, so the two stay in step.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public class ActivityDepartmentBindingImpl extends ActivityDepartmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: 0 and 1 are the root and the CoordinatorLayout, 2 is the included
        // layout, and 3 to 8 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Inside the view in slot 1, the include tagged icd_ctl_ly is bound into slot 2 using the
        // icd_ctl_ly layout.
        sIncludes.setIncludes(1, 
            new String[] {"icd_ctl_ly"},
            new int[] {2},
            new int[] {R.layout.icd_ctl_ly});
        // Maps view ids to slots 3 to 8; mapBindings puts each matching view into its slot, and
        // the private constructor reads the slots by these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.rv_department_title, 5);
        sViewsWithIds.put(R.id.rv_department_detail, 6);
        sViewsWithIds.put(R.id.layout_notice, 7);
        sViewsWithIds.put(R.id.iv_notice_finger, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slots 0 and 1 of the mapped array; the constructor clears their tags.
     */
    @NonNull
    private final CoordinatorLayout mboundView1;

    public ActivityDepartmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a 9-element array by slot, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDepartmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because the included binding is local field 0, the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (CommonHeader) bindings[3]
            , (IcdCtlLyBinding) bindings[2]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that was used to map this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Must run after ctlLy is set by the super constructor; it replaces the all-ones starting
        // value of mDirtyFlags with 0x4 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask; executeBindings clears the whole mask
                // regardless of which bits are set.
                mDirtyFlags = 0x4L;
        }
        // Marks the included binding dirty as well, so its views rebind on the same pass.
        ctlLy.invalidateAll();
        // Schedules the pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; a pending change inside the included layout also
        // counts as pending here.
        if (ctlLy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted; any other id returns false and changes nothing.
        if (21 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here.
            setLn((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLn(@Nullable View.OnClickListener Ln) {
        // Stores the listener, which getLn then returns.
        this.mLn = Ln;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle.
        ctlLy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIcdCtlLy((IcdCtlLyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcdCtlLy(IcdCtlLyBinding IcdCtlLy, int fieldId) {
        // Field id 0 stands for the included binding as a whole; this sets bit 0x1 and returns
        // true so the change counts as needing a rebind, while any other field id returns false.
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
        synchronized(this) {
            // The mask is cleared first, under the lock, so a change that arrives while bindings
            // run sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included layout as part of this pass.
        executeBindingsOn(ctlLy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
