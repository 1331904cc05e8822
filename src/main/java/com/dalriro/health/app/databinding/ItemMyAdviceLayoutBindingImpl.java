/*
 * Looks up the views of the my-advice item layout into fixed slots but binds no data. Twelve views
 * are found by id in slots 1 to 12, and the root ConstraintLayout by tag in slot 0. The
 * constructor hands the id-mapped views to the base class and calls invalidateAll. The resulting
 * pass only clears the single flag, so callers set texts and listeners on the exposed views
 * themselves.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class ItemMyAdviceLayoutBindingImpl extends ItemMyAdviceLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers 1 to 12 here must match the bindings indices cast in the constructor below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bill_item_up, 1);
        sViewsWithIds.put(R.id.tv_episode_type, 2);
        sViewsWithIds.put(R.id.tv_bill_cost, 3);
        sViewsWithIds.put(R.id.tv_hospital_name, 4);
        sViewsWithIds.put(R.id.tv_department_name, 5);
        sViewsWithIds.put(R.id.tv_bill_name, 6);
        sViewsWithIds.put(R.id.tv_bill_number, 7);
        sViewsWithIds.put(R.id.tv_arrow_right, 8);
        sViewsWithIds.put(R.id.bill_item_down, 9);
        sViewsWithIds.put(R.id.if_time, 10);
        sViewsWithIds.put(R.id.tv_visit_date, 11);
        sViewsWithIds.put(R.id.tv_go_pay, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyAdviceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: root in slot 0 plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Only the root carried a binding tag, so it alone has its tag cleared. The other views are
     * passed on as looked up.
     */
    private ItemMyAdviceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dalriro.health.app.widget.IconFont) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id, known or not, gets true
        // back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    // the layout has no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false once the pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
