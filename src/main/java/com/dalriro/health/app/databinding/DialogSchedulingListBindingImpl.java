/*
 * Concrete binding for dialog_scheduling_list. The constructor maps the views into six slots,
 * passes four of them to the superclass, keeps the root and a hint text privately, clears the
 * binding tags and requests the first rebind. executeBindings applies setFakeBold with true to the
 * hint text whenever the single dirty bit is set. No variables or observables are declared, so in
 * this class only invalidateAll sets that bit again.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalriro.health.app.R;

public class DialogSchedulingListBindingImpl extends DialogSchedulingListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids map to slots 2 to 5; slot 0 is the root LinearLayout and slot 1 the hint text,
        // so mapBindings is given 6 slots.
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_appt_add_sign, 3);
        sViewsWithIds.put(R.id.rv_schedule, 4);
        sViewsWithIds.put(R.id.tv_no_data, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView tvHintPop;

    public DialogSchedulingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSchedulingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot numbers, so slot 4 precedes
        // slot 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHintPop = (AppCompatTextView) bindings[1];
        // Tags are cleared after mapping so the views' tags stay available for other use.
        this.tvHintPop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the one bit executeBindings checks.
                mDirtyFlags = 0x1L;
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
        // No variable is stored; true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bit is taken and reset under the lock invalidateAll also holds, so a concurrent
        // invalidation is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Runs on the first pass and again after each invalidateAll.
            com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.tvHintPop, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
